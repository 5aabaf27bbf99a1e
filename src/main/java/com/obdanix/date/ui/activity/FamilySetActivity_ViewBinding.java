/*
 * Binds a FamilySetActivity to its layout: the constructor stores five views on the target and
 * routes clicks on back, rl_clearMsg, rl_exitFamily and rl_knowfamily to one onClick, which tells
 * them apart by the view passed in. The three rows are held both as target fields and as private
 * click sources. unbind nulls the fields, detaches each of the four listeners and drops the
 * target.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class FamilySetActivity_ViewBinding<T extends FamilySetActivity> implements Unbinder {
  protected T target;

  private View view_back;

  private View view_rl_clearMsg;

  private View view_rl_exitFamily;

  private View view_rl_knowfamily;

  public FamilySetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_family = finder.findRequiredViewAsType(source, R.id.recycler_family, "field 'recycler_family'", RecyclerView.class);
    target.tv_familymember = finder.findRequiredViewAsType(source, R.id.tv_familymember, "field 'tv_familymember'", TextView.class);
    // The rows are typed as RelativeLayout, so declaring them as another view class in the layout
    // makes this lookup throw.
    target.rl_knowfamily = finder.findRequiredViewAsType(source, R.id.rl_knowfamily, "field 'rl_knowfamily'", RelativeLayout.class);
    target.rl_exitFamily = finder.findRequiredViewAsType(source, R.id.rl_exitFamily, "field 'rl_exitFamily'", RelativeLayout.class);
    target.rl_clearMsg = finder.findRequiredViewAsType(source, R.id.rl_clearMsg, "field 'rl_clearMsg'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each click lookup throws on a missing id, and listeners attached before the failure stay on
    // their views.
    view = finder.findRequiredView(source, R.id.rl_clearMsg, "method 'onClick'");
    view_rl_clearMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exitFamily, "method 'onClick'");
    view_rl_exitFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_knowfamily, "method 'onClick'");
    view_rl_knowfamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_family = null;
    target.tv_familymember = null;
    target.rl_knowfamily = null;
    target.rl_exitFamily = null;
    target.rl_clearMsg = null;

    // Each private view reference is cleared after its listener is removed, so nothing here keeps
    // the anonymous listeners or the target alive.
    view_back.setOnClickListener(null);
    view_back = null;
    view_rl_clearMsg.setOnClickListener(null);
    view_rl_clearMsg = null;
    view_rl_exitFamily.setOnClickListener(null);
    view_rl_exitFamily = null;
    view_rl_knowfamily.setOnClickListener(null);
    view_rl_knowfamily = null;

    this.target = null;
  }
}
