/*
 * Binds the views of one family chat message row, ZimFamilyMessageAdapter.MyViewHolder, by id and
 * clears them on unbind(). The row has one set of layout, avatar, name, text, call, voice and
 * media views with _r ids and a mirror set with _l ids. It also has single reminder, read, time,
 * parent and progress views.
 */
package com.obdanix.date.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obdanix.date.R;
import com.obdanix.date.widget.ZimRoundRectImageView;

public class ZimFamilyMessageAdapter$MyViewHolder_ViewBinding<T extends ZimFamilyMessageAdapter.MyViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it so that a second call is refused.
   */
  protected T target;

  public ZimFamilyMessageAdapter$MyViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Field names often differ from ids: layoutRight comes from item_layout_r and textViewSelfMsg
    // from item_msg_r. When editing the layout, match views by id, not by field name.
    target.layoutRight = finder.findRequiredViewAsType(source, R.id.item_layout_r, "field 'layoutRight'", RelativeLayout.class);
    target.photo_r = finder.findRequiredViewAsType(source, R.id.item_photo_r, "field 'photo_r'", ImageView.class);
    target.name_r = finder.findRequiredViewAsType(source, R.id.item_name_r, "field 'name_r'", TextView.class);
    target.textViewSelfMsg = finder.findRequiredViewAsType(source, R.id.item_msg_r, "field 'textViewSelfMsg'", TextView.class);
    target.call_r = finder.findRequiredViewAsType(source, R.id.item_call_r, "field 'call_r'", TextView.class);
    target.layoutLeft = finder.findRequiredViewAsType(source, R.id.item_layout_l, "field 'layoutLeft'", RelativeLayout.class);
    target.photo_l = finder.findRequiredViewAsType(source, R.id.item_photo_l, "field 'photo_l'", ImageView.class);
    target.name_l = finder.findRequiredViewAsType(source, R.id.item_name_l, "field 'name_l'", TextView.class);
    target.textViewOtherMsg = finder.findRequiredViewAsType(source, R.id.item_msg_l, "field 'textViewOtherMsg'", TextView.class);
    target.call_l = finder.findRequiredViewAsType(source, R.id.item_call_l, "field 'call_l'", TextView.class);
    // voice_l and voice_r are text views; the item_voice_*_image views bound below are separate
    // ImageViews.
    target.voice_l = finder.findRequiredViewAsType(source, R.id.item_voice_l, "field 'voice_l'", TextView.class);
    target.voice_r = finder.findRequiredViewAsType(source, R.id.item_voice_r, "field 'voice_r'", TextView.class);
    // rightGiftLogo reads the id item_call_r_gift and has no left-side counterpart.
    target.rightGiftLogo = finder.findRequiredViewAsType(source, R.id.item_call_r_gift, "field 'rightGiftLogo'", ImageView.class);
    target.mTextReminder = finder.findRequiredViewAsType(source, R.id.text_reminder, "field 'mTextReminder'", TextView.class);
    target.item_voice_l_image = finder.findRequiredViewAsType(source, R.id.item_voice_l_image, "field 'item_voice_l_image'", ImageView.class);
    target.item_voice_r_image = finder.findRequiredViewAsType(source, R.id.item_voice_r_image, "field 'item_voice_r_image'", ImageView.class);
    // The ids fl_voice_l and fl_voice_r are cast to LinearLayout despite their fl prefix; the
    // layout must declare LinearLayout there, or binding throws.
    target.ll_voice_l = finder.findRequiredViewAsType(source, R.id.fl_voice_l, "field 'll_voice_l'", LinearLayout.class);
    target.ll_voice_r = finder.findRequiredViewAsType(source, R.id.fl_voice_r, "field 'll_voice_r'", LinearLayout.class);
    // readImage is bound as a TextView, not as an image view.
    target.readImage = finder.findRequiredViewAsType(source, R.id.readImage, "field 'readImage'", TextView.class);
    target.sendTime = finder.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.fl_container_r = finder.findRequiredViewAsType(source, R.id.fl_container_r, "field 'fl_container_r'", FrameLayout.class);
    target.fl_container_l = finder.findRequiredViewAsType(source, R.id.fl_container_l, "field 'fl_container_l'", FrameLayout.class);
    // The media views are cast to the app's ZimRoundRectImageView, so a plain ImageView under
    // these ids would fail the type check.
    target.image_and_video_r = finder.findRequiredViewAsType(source, R.id.image_and_video_r, "field 'image_and_video_r'", ZimRoundRectImageView.class);
    target.image_and_video_l = finder.findRequiredViewAsType(source, R.id.image_and_video_l, "field 'image_and_video_l'", ZimRoundRectImageView.class);
    target.play_r = finder.findRequiredViewAsType(source, R.id.play_r, "field 'play_r'", ImageView.class);
    target.play_l = finder.findRequiredViewAsType(source, R.id.play_l, "field 'play_l'", ImageView.class);
    target.rlParent = finder.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    // ly_video_progress is bound as an ImageView, whatever its ly prefix suggests.
    target.ly_video_progress = finder.findRequiredViewAsType(source, R.id.ly_video_progress, "field 'ly_video_progress'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each of the 28 fields set above is nulled below, so the holder keeps no view references
    // after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutRight = null;
    target.photo_r = null;
    target.name_r = null;
    target.textViewSelfMsg = null;
    target.call_r = null;
    target.layoutLeft = null;
    target.photo_l = null;
    target.name_l = null;
    target.textViewOtherMsg = null;
    target.call_l = null;
    target.voice_l = null;
    target.voice_r = null;
    target.rightGiftLogo = null;
    target.mTextReminder = null;
    target.item_voice_l_image = null;
    target.item_voice_r_image = null;
    target.ll_voice_l = null;
    target.ll_voice_r = null;
    target.readImage = null;
    target.sendTime = null;
    target.fl_container_r = null;
    target.fl_container_l = null;
    target.image_and_video_r = null;
    target.image_and_video_l = null;
    target.play_r = null;
    target.play_l = null;
    target.rlParent = null;
    target.ly_video_progress = null;

    // Cleared last so that the guard above catches a repeat call.
    this.target = null;
  }
}
