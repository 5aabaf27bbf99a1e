/*
 * Binds a ZimReportFamilyActivity to its report layout by assigning eight views to the target; the
 * ids differ from the field names, so report_sure becomes sure, for example. No click listeners
 * are set here. unbind nulls all eight fields and then the target.
 */
package com.obdanix.date.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;

public class ReportFamilyActivityBinder<T extends ZimReportFamilyActivity> implements Unbinder {
  protected T target;

  public ReportFamilyActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Field names and ids are paired only in these calls, so renaming an id means changing the
    // matching line here.
    target.sure = finder.findRequiredViewAsType(source, R.id.report_sure, "field 'sure'", TextView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.addIv = finder.findRequiredViewAsType(source, R.id.report_add_image, "field 'addIv'", ImageView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.report_rv, "field 'rv'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.editv = finder.findRequiredViewAsType(source, R.id.report_editv, "field 'editv'", EditText.class);
    target.commit = finder.findRequiredViewAsType(source, R.id.report_commit, "field 'commit'", TextView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.report_ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sure = null;
    target.back = null;
    target.addIv = null;
    target.rv = null;
    target.progressBar = null;
    target.editv = null;
    target.commit = null;
    target.linearLayout = null;

    // Dropping the target means the binding no longer references the activity.
    this.target = null;
  }
}
