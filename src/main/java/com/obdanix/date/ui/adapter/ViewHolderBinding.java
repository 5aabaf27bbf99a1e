/*
 * Binds nine views of a ZimRelateAdapter2.BlackListViewHolder row by id and nulls them all on
 * unbind(): name, photo, the two greeting views, the chat frame and four detail text views.
 */
package com.obdanix.date.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

/**
 * Despite its general name, this class serves only that one holder type; T is the holder or a
 * subclass of it.
 */
public class ViewHolderBinding<T extends ZimRelateAdapter2.BlackListViewHolder> implements Unbinder {
  protected T target;

  public ViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.hi = finder.findRequiredViewAsType(source, R.id.hi, "field 'hi'", TextView.class);
    target.tvSayHi = finder.findRequiredViewAsType(source, R.id.tvSayHi, "field 'tvSayHi'", TextView.class);
    // fl_chat is cast to FrameLayout, so the row layout must use that class for this id.
    target.fl_chat = finder.findRequiredViewAsType(source, R.id.fl_chat, "field 'fl_chat'", FrameLayout.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_emotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tv_emotion'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target left by a first unbind() makes a repeat call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.photo = null;
    target.hi = null;
    target.tvSayHi = null;
    target.fl_chat = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_emotion = null;
    target.tv_time = null;

    this.target = null;
  }
}
