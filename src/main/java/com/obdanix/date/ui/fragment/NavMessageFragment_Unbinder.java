/*
 * Binds ZimNavMessageFragment's list, count label and two tabs with their labels and markers from
 * a view source, and later clears them. Each lookup is required, so binding fails when a view is
 * missing. Clicks on the contact view go through a debouncing listener to the target's onClick.
 * unbind nulls the same fields, detaches that listener and drops the target.
 */
package com.obdanix.date.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class NavMessageFragment_Unbinder<T extends ZimNavMessageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View contactView;

  public NavMessageFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.mUnderTv = finder.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mUnderTv'", TextView.class);
    target.rl_recommend = finder.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    target.rl_nearby = finder.findRequiredViewAsType(source, R.id.rl_nearby, "field 'rl_nearby'", RelativeLayout.class);
    target.tv_recommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_nearby = finder.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tv_nearby'", TextView.class);
    target.img_recommend = finder.findRequiredViewAsType(source, R.id.img_recommend, "field 'img_recommend'", TextView.class);
    target.img_nearby = finder.findRequiredViewAsType(source, R.id.img_nearby, "field 'img_nearby'", TextView.class);
    contactView = finder.findRequiredView(source, R.id.msg_contact, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before it re-enables
    // itself.
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this guard makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mUnderTv = null;
    target.rl_recommend = null;
    target.rl_nearby = null;
    target.tv_recommend = null;
    target.tv_nearby = null;
    target.img_recommend = null;
    target.img_nearby = null;

    contactView.setOnClickListener(null);
    contactView = null;

    this.target = null;
  }
}
