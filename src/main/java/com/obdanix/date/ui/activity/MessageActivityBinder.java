/*
 * Binds a ZimMessageActivity to its chat layout: tv_title, rv_msg, et_msg and tv_intimacy go on
 * the target, and clicks on back, send and tv_intimacy reach its onClick through debounced
 * listeners. unbind clears the four fields, detaches the three listeners and drops the target.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class MessageActivityBinder<T extends ZimMessageActivity> implements Unbinder {
  protected T target;

  private View view_back;

  private View view_send;

  private View view_tv_intimacy;

  public MessageActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_msg = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    // et_msg must be an EditText in the layout, or the lookup throws.
    target.et_msg = finder.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    // tv_intimacy is both a stored field and, below, a click source; both routes reach the same
    // view.
    target.tv_intimacy = finder.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tv_intimacy'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // send is only a click source and is not stored on the target.
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intimacy, "method 'onClick'");
    view_tv_intimacy = view;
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
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv_msg = null;
    target.et_msg = null;
    target.tv_intimacy = null;

    // Each listener holds the target, so it is detached before the reference is nulled.
    view_back.setOnClickListener(null);
    view_back = null;
    view_send.setOnClickListener(null);
    view_send = null;
    view_tv_intimacy.setOnClickListener(null);
    view_tv_intimacy = null;

    this.target = null;
  }
}
