/*
 * Connects an AnchorDetailsActivity to its layout through ButterKnife. The constructor looks up
 * each view by id with the Finder, stores it in the activity's field, and gives five views a click
 * listener that forwards to the activity's onViewClick. unbind() reverses all of this by nulling
 * every field and removing each listener, so it must run once, after the constructor; a second
 * call throws. The five view_ fields exist so that unbind can reach the clickable views again.
 */
package com.obdanix.date.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.obdanix.date.R;
import com.obdanix.date.widget.DiCarQuestionTypeView;
import com.youth.banner.Banner;

/**
 * T lets the same binding serve AnchorDetailsActivity or a subclass of it, since every field and
 * method used here is inherited.
 */
public class AnchorDetailsActivityUnbinder<T extends AnchorDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value afterwards marks the
   * bindings as gone.
   */
  protected T target;

  private View view_iv_back;

  private View view_iv_accost;

  private View view_show_menu;

  private View view_iv_chat;

  private View view_tv_more;

  /**
   * Each findRequired call throws when its id is missing from the layout or, for the typed form,
   * when the view has another class; the quoted text names the field or method in that error.
   */
  public AnchorDetailsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // show_menu and iv_accost are bound twice, as fields here and again below as click targets, so
    // both references point to the same view.
    target.imShowMenu = finder.findRequiredViewAsType(source, R.id.show_menu, "field 'imShowMenu'", ImageView.class);
    target.banner_top = finder.findRequiredViewAsType(source, R.id.banner_top, "field 'banner_top'", Banner.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_accost = finder.findRequiredViewAsType(source, R.id.tv_accost, "field 'tv_accost'", TextView.class);
    target.iv_avatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_ID = finder.findRequiredViewAsType(source, R.id.tv_ID, "field 'tv_ID'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = finder.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // ll_video and rv_dynamic are both read as LinearLayout; changing either view's class in the
    // layout makes this lookup fail when the binding is made.
    target.ll_video = finder.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.rv_dynamic = finder.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", LinearLayout.class);
    target.tv_info_age = finder.findRequiredViewAsType(source, R.id.tv_info_age, "field 'tv_info_age'", TextView.class);
    target.tv_info_height = finder.findRequiredViewAsType(source, R.id.tv_info_height, "field 'tv_info_height'", TextView.class);
    target.tv_info_weight = finder.findRequiredViewAsType(source, R.id.tv_info_weight, "field 'tv_info_weight'", TextView.class);
    target.tv_info_job = finder.findRequiredViewAsType(source, R.id.tv_info_job, "field 'tv_info_job'", TextView.class);
    target.ly_label = finder.findRequiredViewAsType(source, R.id.ly_label, "field 'ly_label'", DiCarQuestionTypeView.class);
    target.ly_foot = finder.findRequiredViewAsType(source, R.id.ly_foot, "field 'ly_foot'", DiCarQuestionTypeView.class);
    target.iv_accost = finder.findRequiredViewAsType(source, R.id.iv_accost, "field 'iv_accost'", LinearLayout.class);
    target.mLayoutBg = finder.findRequiredViewAsType(source, R.id.layout_bg, "field 'mLayoutBg'", RelativeLayout.class);
    target.videoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.ll_dt = finder.findRequiredViewAsType(source, R.id.ll_dt, "field 'll_dt'", LinearLayout.class);
    target.tv_intimacy = finder.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tv_intimacy'", TextView.class);
    target.tv_dis = finder.findRequiredViewAsType(source, R.id.tv_dis, "field 'tv_dis'", TextView.class);
    target.mText1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'mText1'", TextView.class);
    target.mText2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'mText2'", TextView.class);
    // Reused for each clickable view in turn; the matching view_ field keeps each view before the
    // variable moves on.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view_iv_back = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread has run again, so a fast double tap on back calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClick tells them
        // apart by the view's id.
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_accost, "method 'onViewClick'");
    view_iv_accost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_menu, "method 'onViewClick'");
    view_show_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat, "method 'onViewClick'");
    view_iv_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onViewClick'");
    view_tv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local, then checked: a null target means unbind already ran, and the exception
    // stops a second pass from calling methods on null view_ fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields makes the activity let go of its views, so they can be collected once
    // the activity is done with them.
    target.imShowMenu = null;
    target.banner_top = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_sign = null;
    target.tv_accost = null;
    target.iv_avatar = null;
    target.tv_ID = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_address = null;
    target.ll_video = null;
    target.rv_dynamic = null;
    target.tv_info_age = null;
    target.tv_info_height = null;
    target.tv_info_weight = null;
    target.tv_info_job = null;
    target.ly_label = null;
    target.ly_foot = null;
    target.iv_accost = null;
    target.mLayoutBg = null;
    target.videoContainer = null;
    target.viewPager = null;
    target.ll_dt = null;
    target.tv_intimacy = null;
    target.tv_dis = null;
    target.mText1 = null;
    target.mText2 = null;

    // Each listener holds the target, so removing it keeps a surviving view from keeping the
    // activity alive; the field is nulled afterwards so the view isn't held here either.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_accost.setOnClickListener(null);
    view_iv_accost = null;
    view_show_menu.setOnClickListener(null);
    view_show_menu = null;
    view_iv_chat.setOnClickListener(null);
    view_iv_chat = null;
    view_tv_more.setOnClickListener(null);
    view_tv_more = null;

    // Done last, so the check at the top makes any later unbind throw.
    this.target = null;
  }
}
