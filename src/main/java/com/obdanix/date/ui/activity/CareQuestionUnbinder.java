/*
 * ButterKnife-style binding for the care question screen: the constructor finds the editor and two
 * buttons in source, stores the editor on the activity and routes both button clicks to its
 * onClick, and unbind reverses all of it.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obdanix.date.R;

public class CareQuestionUnbinder<T extends ZimCareQuestionActivity> implements Unbinder {
  protected T target;

  private View commpontView;

  private View cancleView;

  public CareQuestionUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.care_question_editor, "field 'mEditText'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.commpont, "method 'onClick'");
    commpontView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "method 'onClick'");
    cancleView = view;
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
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    commpontView.setOnClickListener(null);
    commpontView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;

    this.target = null;
  }
}
