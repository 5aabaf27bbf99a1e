/*
 * Binds five views of a coins list row holder by id, from its selection icon to its layout
 * container, and clears them on unbind(); a second unbind() throws.
 */
package com.obdanix.date.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class CoinsListViewHolderUnbinder<T extends ZimCoinsListAdapter.CoinsListViewHolder> implements Unbinder {
  protected T target;

  public CoinsListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.img_select = finder.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    // Ids and field names must match the row layout and the holder; an absent id or a view of
    // another class makes the binding throw.
    target.tv_Discount = finder.findRequiredViewAsType(source, R.id.tv_Discount, "field 'tv_Discount'", TextView.class);
    target.tv_nums = finder.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    target.tv_prices = finder.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_prices'", TextView.class);
    // ll_dynamic must be a LinearLayout in the layout, because the view found is cast to that
    // class.
    target.ll_dynamic = finder.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'll_dynamic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_select = null;
    target.tv_Discount = null;
    target.tv_nums = null;
    target.tv_prices = null;
    target.ll_dynamic = null;

    this.target = null;
  }
}
