/*
 * Binds and releases the views of a DynamicFragment. The constructor looks up each of the seven
 * views by id in source through finder, checks its type and stores it in the matching target
 * field. unbind nulls the same seven fields and drops target, so a bind and an unbind come in
 * pairs.
 */
package com.obdanix.date.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdanix.date.R;

/** Binds the views of a DynamicFragment (its @BindView fields). */
public class DynamicFragment_Unbinder<T extends DynamicFragment> implements Unbinder {
  protected T target;

  public DynamicFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view's type does not match, with the
    // quoted field name in the message.
    target.layout_top = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.rl_sameCity = finder.findRequiredViewAsType(source, R.id.rl_sameCity, "field 'rl_sameCity'", RelativeLayout.class);
    target.rl_all = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.tv_sameCity = finder.findRequiredViewAsType(source, R.id.tv_sameCity, "field 'tv_sameCity'", TextView.class);
    target.tv_all = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    // img_sameCity and img_all are bound as TextView, so their layout views must be TextViews.
    target.img_sameCity = finder.findRequiredViewAsType(source, R.id.img_sameCity, "field 'img_sameCity'", TextView.class);
    target.img_all = finder.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_top = null;
    target.rl_sameCity = null;
    target.rl_all = null;
    target.tv_sameCity = null;
    target.tv_all = null;
    target.img_sameCity = null;
    target.img_all = null;

    // Clearing target is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
