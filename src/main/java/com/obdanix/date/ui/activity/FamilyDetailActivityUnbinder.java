/*
 * Wires a FamilyDetailActivity to its layout: the constructor fills ten view fields on the target
 * and routes clicks on back, tv_showall and bt_join to the target's single onClick, which must
 * tell them apart by the view it receives. The listener views are also kept privately so that
 * unbind can detach them. unbind reverses both steps and may run only once per binding.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class FamilyDetailActivityUnbinder<T extends FamilyDetailActivity> implements Unbinder {
  protected T target;

  private View view_back;

  private View view_tv_showall;

  private View view_bt_join;

  public FamilyDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given class, so the
    // layout and the field types must stay in step.
    target.img_photo = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_familyCount = finder.findRequiredViewAsType(source, R.id.tv_familyCount, "field 'tv_familyCount'", TextView.class);
    target.tv_familyNo = finder.findRequiredViewAsType(source, R.id.tv_familyNo, "field 'tv_familyNo'", TextView.class);
    target.tv_familymember = finder.findRequiredViewAsType(source, R.id.tv_familymember, "field 'tv_familymember'", TextView.class);
    target.recycler_member = finder.findRequiredViewAsType(source, R.id.recycler_member, "field 'recycler_member'", RecyclerView.class);
    target.recycler_label = finder.findRequiredViewAsType(source, R.id.recycler_label, "field 'recycler_label'", RecyclerView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_showall and bt_join are stored as fields here and bound again below as click sources, and
    // both routes reach the same view objects.
    target.tv_showall = finder.findRequiredViewAsType(source, R.id.tv_showall, "field 'tv_showall'", TextView.class);
    target.bt_join = finder.findRequiredViewAsType(source, R.id.bt_join, "field 'bt_join'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    // Each listener captures the final target, so unbind must remove it before the binding lets go
    // of the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_showall, "method 'onClick'");
    view_tv_showall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_join, "method 'onClick'");
    view_bt_join = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding; code that reads
    // them afterwards gets null.
    target.img_photo = null;
    target.tv_name = null;
    target.tv_familyCount = null;
    target.tv_familyNo = null;
    target.tv_familymember = null;
    target.recycler_member = null;
    target.recycler_label = null;
    target.tv_content = null;
    target.tv_showall = null;
    target.bt_join = null;

    view_back.setOnClickListener(null);
    view_back = null;
    view_tv_showall.setOnClickListener(null);
    view_tv_showall = null;
    view_bt_join.setOnClickListener(null);
    view_bt_join = null;

    this.target = null;
  }
}
