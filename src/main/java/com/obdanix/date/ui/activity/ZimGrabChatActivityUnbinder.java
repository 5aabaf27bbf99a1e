/*
 * Butter Knife style binder for ZimGrabChatActivity. The constructor looks up six required views
 * into the target's fields. It also puts debounced click listeners on the back and grab buttons,
 * and both listeners forward to target.onClick. It keeps those two views so that unbind can detach
 * them. unbind clears the fields and listeners and then drops the target, so it may run only once
 * per binder.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ZimGrabChatActivityUnbinder<T extends ZimGrabChatActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View view_back;

  /**
   * grab_btn is also stored in target.grabBtn, but unbind nulls that field on its own, apart from
   * this one.
   */
  private View view_grab_btn;

  public ZimGrabChatActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.photoBg = finder.findRequiredViewAsType(source, R.id.photo, "field 'photoBg'", ImageView.class);
    target.photoSmall = finder.findRequiredViewAsType(source, R.id.photo_small, "field 'photoSmall'", ImageView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mState = finder.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.grabBtn = finder.findRequiredViewAsType(source, R.id.grab_btn, "field 'grabBtn'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grab_btn, "method 'onClick'");
    view_grab_btn = view;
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
    // A second call to unbind fails here, because the first call sets this.target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoBg = null;
    target.photoSmall = null;
    target.mName = null;
    target.mState = null;
    target.tips = null;
    target.grabBtn = null;

    view_back.setOnClickListener(null);
    view_back = null;
    view_grab_btn.setOnClickListener(null);
    view_grab_btn = null;

    this.target = null;
  }
}
