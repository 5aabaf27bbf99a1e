package com.obdanix.date.ui.adapter;

import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class TuiJianRecommendViewHolderUnbinder<T extends TuiJianAdapter$RecommendViewHolder> implements Unbinder {
  protected T target;

  public TuiJianRecommendViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;

    this.target = null;
  }
}
