/*
 * Butter Knife binding for ZimChatHouseActivity. It puts the join button and the name field into
 * the activity. unbind nulls both and then the target, which allows a single unbind.
 */
package com.obdanix.date.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ZimChatHouseActivityBinding<T extends ZimChatHouseActivity> implements Unbinder {
  protected T target;

  public ZimChatHouseActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bt_join = finder.findRequiredViewAsType(source, R.id.bt_join, "field 'bt_join'", Button.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_join = null;
    target.et_name = null;

    this.target = null;
  }
}
