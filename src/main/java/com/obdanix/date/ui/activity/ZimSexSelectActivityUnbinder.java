/*
 * Binds the nine view fields of a ZimSexSelectActivity, or of a subclass, from the given source by
 * id, and clears them again when unbind() is called.
 */
package com.obdanix.date.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class ZimSexSelectActivityUnbinder<T extends ZimSexSelectActivity> implements Unbinder {
  /**
   * Set from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  protected T target;

  public ZimSexSelectActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.img_boy = finder.findRequiredViewAsType(source, R.id.img_boy, "field 'img_boy'", ImageView.class);
    target.img_girl = finder.findRequiredViewAsType(source, R.id.img_girl, "field 'img_girl'", ImageView.class);
    target.tv_boy = finder.findRequiredViewAsType(source, R.id.tv_boy, "field 'tv_boy'", TextView.class);
    target.tv_girl = finder.findRequiredViewAsType(source, R.id.tv_girl, "field 'tv_girl'", TextView.class);
    target.tv_next = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.ly_boy = finder.findRequiredViewAsType(source, R.id.ly_boy, "field 'ly_boy'", LinearLayout.class);
    target.ly_girl = finder.findRequiredViewAsType(source, R.id.ly_girl, "field 'ly_girl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_boy = null;
    target.img_girl = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.tv_next = null;
    target.back = null;
    target.setting = null;
    target.ly_boy = null;
    target.ly_girl = null;

    // The target is dropped last, so the check above catches any repeat call.
    this.target = null;
  }
}
