/*
 * Binds family chat messages into RecyclerView rows by parsing each message body as a JSON record
 * whose type picks text, picture, video, voice, call or "reverse" content. onBindViewHolder hands
 * each position to bindMessage, which hides stat-1 rows and otherwise has initMessage fill the
 * bubble for the message's side before setBubbleSide shows that side. Video thumbnails are decoded
 * on worker threads and posted back through frameHandler, which caches each frame by position and
 * fills any view still waiting for it. Image, avatar and call taps leave the adapter through
 * listeners or activity starts, and releasePlayer frees the shared voice player.
 */
package com.obdanix.date.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.obdanix.date.common.util.SpanHelper;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimFamilyMessageBean;
import com.obdanix.date.ui.activity.AnchorDetailsActivity;
import com.obdanix.date.ui.activity.VideoActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.GiftIconHelper;
import com.obdanix.date.ui.entity.message.ZimMsgRuleRecord;
import com.obdanix.date.utils.RadiusTransformation;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.widget.ZimRoundRectImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Adapter for family chat rows. Every row uses one layout with a left and a right bubble, and
 * binding shows one of them. All voice rows play through a single MediaPlayer field, so at most one
 * clip plays at a time.
 */
public class ZimFamilyMessageAdapter extends RecyclerView.Adapter<ZimFamilyMessageAdapter.MyViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes show up
     * after the adapter is notified; getItemCount and bindMessage read it directly.
     */
    private List<ZimFamilyMessageBean> messages;
    private Activity activity;
    /**
     * Opened by avatar taps on received messages as the "userid" extra; the value "1" makes the
     * avatar tap do nothing.
     */
    private String peerId;
    private String selfPhotoUrl;
    /**
     * anchorName and anchorPhotoUrl stay null until setAnchor is called, and they only feed the
     * details screen opened from a received avatar.
     */
    private String anchorName;
    private String anchorPhotoUrl;
    /**
     * Both listeners may be null; every call site checks for null first, so a tap with no listener
     * set does nothing.
     */
    private ImageClickListener imageClickListener;
    private CallListener callListener;
    /**
     * Maps an adapter position to the image view still waiting for that position's decoded video
     * frame; the handler fills it and bindMessage drops a view when its holder is rebound.
     */
    private HashMap<Integer, ImageView> videoImageViews=new HashMap<>();
    /**
     * Decoded video frames keyed by adapter position, so a rebind at the same position reuses the
     * frame instead of starting another decode thread.
     */
    private HashMap<Integer, Bitmap> frameBitmaps=new HashMap<>();
    /**
     * The one player used for tapped voice clips; a tap sets it to null when it stops a playing
     * clip, and a failed prepare also sets it to null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The animation of the voice icon started by the last tap; the stop path and the completion
     * listener both stop this one object.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * True from the moment a tapped clip starts until it completes or a later tap stops it; it
     * decides whether a tap stops playback or starts a clip.
     */
    private boolean voicePlaying = false;


    /**
     * Created with the looper of the thread that builds the adapter, so frames decoded on worker
     * threads are applied on that thread; msg.what carries the position and the "msg" parcelable
     * carries the bitmap.
     */
    private Handler frameHandler=new Handler((msg) -> {
        Bitmap bitmap  = msg.getData().getParcelable("msg");
        if (videoImageViews.get(msg.what) != null) {
            videoImageViews.get(msg.what).setImageBitmap(bitmap);
        }
        // The frame is cached even if no view is waiting for it, and a null bitmap is stored as
        // null, which leaves the position uncached so the next bind decodes it again.
        frameBitmaps.put(msg.what,bitmap);
        // Returning false lets Handler.handleMessage run as well after this callback.
        return false;
    });
    /**
     * The inflater is taken from the activity once and reused for every row.
     */
    public ZimFamilyMessageAdapter(Activity activity, List<ZimFamilyMessageBean> zimMessageBeanList, String peerId, String selfPhotoUrl) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.messages = zimMessageBeanList;
        this.peerId = peerId;
        this.selfPhotoUrl = selfPhotoUrl;
    }

    /**
     * viewType is ignored: every row inflates the same layout holding both bubbles, and binding
     * decides which parts show.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.familymsg_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * Clears any pending frame wait for this holder's view before anything else, so that a stat-1
     * row also leaves the wait map.
     */
    private void bindMessage(MyViewHolder holder, int position) {
        ZimFamilyMessageBean bean = messages.get(position);
        // a recycled holder's view no longer waits for the frame of its former position
        videoImageViews.values().remove(holder.image_and_video_l);
        // messages with stat 1 are not shown
        if (1 == bean.getStat()) {
            holder.rlParent.setVisibility(View.GONE);
            holder.sendTime.setVisibility(View.GONE);
            holder.mTextReminder.setVisibility(View.GONE);
            return;
        }
        initMessage(holder, position, bean);
        setBubbleSide(holder, bean);
    }

    /**
     * Only isBeSelf decides the side: sent messages show the right bubble and received ones the
     * left.
     */
    private void setBubbleSide(MyViewHolder holder, ZimFamilyMessageBean bean) {
        holder.layoutRight.setVisibility(bean.isBeSelf() ? View.VISIBLE : View.GONE);
        holder.layoutLeft.setVisibility(bean.isBeSelf() ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills only the bubble matching the message's side; the other side's views keep their old
     * contents, and setBubbleSide hides them afterwards.
     */
    private void initMessage(MyViewHolder holder, int position, ZimFamilyMessageBean bean) {
        Log.i("2021年4月15日", "适配器 " + bean.getMessage());
        Log.d("zml", "MessageAdapter--------initMessage------" + bean.getMessage());
        // These resets undo what an earlier binding of a recycled holder did: a stat-1 row hid
        // rlParent, a "reverse" row showed sendTime, and a gift or tip row showed the gift icon or
        // reminder.
        holder.mTextReminder.setVisibility(View.GONE);
        holder.rlParent.setVisibility(View.VISIBLE);
        holder.sendTime.setVisibility(View.GONE);
        holder.rightGiftLogo.setVisibility(View.GONE);
        if (bean.isBeSelf()) {
            /**
             * 展示自己发的消息
             */
            ImageLoader.load(activity, selfPhotoUrl, holder.photo_r);
            // The sender name is read from preferences on every bind under "userName", and the
            // name is empty when nothing is stored.
            holder.name_r.setText(SpUtils.getString(activity, "userName", ""));
            Log.d("zml", "MessageAdapter--------353------" + holder.name_r.getText());
            // Sent messages count as records if they are JSON. Any other message leaves the
            // bubble's content views as they were.
            if (JsonUtils.isJson(bean.getMessage())) {
                ZimMsgRuleRecord zim = com.alibaba.fastjson.JSON.parseObject(bean.getMessage(), ZimMsgRuleRecord.class);
                // Only "word", "pic" and "voice" are handled for sent records; any other type
                // leaves the right bubble's views as the holder's last binding set them.
                switch (zim.getType()) {
                    case "word":
                        Log.d("zml", "MessageAdapter--------word------");
                        String str;
                        // A word record whose content is itself a JSON record is unwrapped one
                        // level; for example content {"content":"hi"} shows "hi", and plain
                        // content shows as it is.
                        if (zim.getContent().startsWith("{") && JsonUtils.isJson(zim.getContent())) {
                            ZimMsgRuleRecord innerRecord = com.alibaba.fastjson.JSON.parseObject(zim.getContent(), ZimMsgRuleRecord.class);
                            str = innerRecord.getContent();
                        } else {
                            str = zim.getContent();
                        }

                        // Each branch sets all four right-side content views, because a recycled
                        // holder may still show another type's view.
                        holder.fl_container_r.setVisibility(View.GONE);
                        holder.call_r.setVisibility(View.GONE);
                        holder.ll_voice_r.setVisibility(View.GONE);
                        holder.textViewSelfMsg.setVisibility(View.VISIBLE);
                        SpannableString spannableString = SpanHelper.toSpannable(activity, str);
                        holder.textViewSelfMsg.setText(spannableString);
                        // The reminder was hidden at the start of initMessage, so only records
                        // with showTips turned on show it.
                        if (zim.getShowTips()) {
                            holder.mTextReminder.setVisibility(View.VISIBLE);
                        }
                        // For gifts the text gets the "赠送一个" prefix, and the icon is chosen from
                        // the whole raw message, not from the unwrapped text.
                        if (zim.getIsGift()) {
                            holder.textViewSelfMsg.setText("赠送一个" + str);
                            holder.rightGiftLogo.setVisibility(View.VISIBLE);
                            holder.rightGiftLogo.setImageResource(
                                    GiftIconHelper.getGiftIcon(bean.getMessage()));
                            // The 35 dp left padding leaves room for the gift icon inside the
                            // bubble; the else branch puts back the 15 dp used by plain text,
                            // because a recycled view may still carry the wider padding.
                            holder.textViewSelfMsg.setPadding(RadiusTransformation.dpToPx(activity, 35.0F),
                                    RadiusTransformation.dpToPx(activity, 8.0F),
                                    RadiusTransformation.dpToPx(activity, 15.0F),
                                    RadiusTransformation.dpToPx(activity, 8.0F));
                        } else {
                            holder.rightGiftLogo.setVisibility(View.GONE);
                            holder.textViewSelfMsg.setPadding(RadiusTransformation.dpToPx(activity, 15.0F),
                                    RadiusTransformation.dpToPx(activity, 8.0F),
                                    RadiusTransformation.dpToPx(activity, 15.0F),
                                    RadiusTransformation.dpToPx(activity, 8.0F));
                        }
                        break;
                    // The picture URL is the whole content, loaded with a corner radius argument
                    // of 8, and a tap reports the image's screen bounds through setImageClick.
                    case "pic":
                        holder.fl_container_r.setVisibility(View.VISIBLE);
                        ImageLoader.load(activity, zim.getContent(), holder.image_and_video_r, 8);
                        setImageClick(holder.image_and_video_r, zim.getContent());
                        holder.play_r.setVisibility(View.GONE);
                        holder.textViewSelfMsg.setVisibility(View.GONE);
                        holder.call_r.setVisibility(View.GONE);
                        holder.ll_voice_r.setVisibility(View.GONE);
                        break;
                    case "voice":
                        // Binding prepares a player of its own only to read the clip length, so a
                        // clip that plays in the shared player goes on playing.
                        String content = zim.getContent();
                        holder.ll_voice_r.setVisibility(View.VISIBLE);
                        // prepare() runs on the binding thread and waits until the clip's source
                        // has been read, so a slow URL holds up the bind.
                        MediaPlayer lengthPlayer = new MediaPlayer();
                        int duration = 0;
                        try {
                            lengthPlayer.setDataSource(content);
                            lengthPlayer.prepare();
                            duration = lengthPlayer.getDuration();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        lengthPlayer.release();
                        // getDuration gives milliseconds and integer division drops the rest: 4500
                        // shows "4''", and a failed prepare leaves 0, which shows "0''".
                        holder.voice_r.setText(duration / 1000 + "''");
                        holder.textViewSelfMsg.setVisibility(View.GONE);
                        holder.call_r.setVisibility(View.GONE);
                        holder.fl_container_r.setVisibility(View.GONE);
                        // Each tap first releases whatever the shared player holds. A tap while
                        // any clip is playing only stops it and resets this row's icon, and a tap
                        // while nothing plays starts this row's clip.
                        holder.ll_voice_r.setOnClickListener(v -> {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                if (voicePlaying) {
                                    voicePlaying = false;
                                    mediaPlayer = null;
                                    voiceAnimation.stop();
                                    holder.item_voice_r_image.setBackgroundResource(R.drawable.rc_ic_voice_receive_play3);
                                    return;
                                }
                            }
                            // A fresh player is built for every start, because the one before it
                            // was released above.
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(content);
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                                return;
                            }
                            if (mediaPlayer != null) {
                                voicePlaying = true;
                                holder.item_voice_r_image.setBackgroundResource(R.drawable.voice_progress);
                                voiceAnimation = (AnimationDrawable) holder.item_voice_r_image.getBackground();
                                voiceAnimation.start();
                                mediaPlayer.start();
                            }
                            // The completion listener only resets the icon and the flag; the
                            // finished player stays in the field until the next tap releases it.
                            mediaPlayer.setOnCompletionListener(mp -> {
                                voiceAnimation.stop();
                                holder.item_voice_r_image.setBackgroundResource(R.drawable.rc_ic_voice_receive_play3);
                                voicePlaying = false;
                                Log.d("ZimMessageAdapter", "play completion");
                            });
                        });
                        break;
                }
            }
        } else {
            // The avatar is shown again because a "reverse" record hides it, and a recycled holder
            // may carry that state.
            holder.photo_l.setVisibility(View.VISIBLE);
            Log.d("zml", "MessageAdapter--------970------");
            /**
             * 展示消息接收方的消息
             */
            if (bean.getMessage().startsWith("{") && bean.getMessage().endsWith("}")) {
                Log.d("zml", "MessageAdapter--------1470------");
                ZimMsgRuleRecord zimMsgRuleRecord = com.alibaba.fastjson.JSON.parseObject(bean.getMessage(), ZimMsgRuleRecord.class);
                ImageLoader.load(activity, zimMsgRuleRecord.getAvatar(), holder.photo_l);
                holder.name_l.setText(zimMsgRuleRecord.getNickName());
                // The avatar opens the details screen for the conversation's peer, not for the
                // sender named in the record, and it uses the anchor values given to setAnchor.
                holder.photo_l.setOnClickListener(view -> {
                    if (peerId.equals("1")) {
                        return;
                    }
                    Intent intent = new Intent(activity, AnchorDetailsActivity.class);
                    intent.putExtra("userid", "" + peerId);
                    intent.putExtra("name", anchorName);
                    intent.putExtra("anchorType", "video");
                    intent.putExtra("photoUrl", anchorPhotoUrl);
                    DecimalFormat df = new DecimalFormat("0.0");
                    // nextInt(15) gives 0 to 14, so the stored value runs from "8.0km" to
                    // "22.0km", for example 5 + 8 gives "13.0" and then "13.0km", saved under
                    // "video_" + anchorName + "km".
                    String format = df.format((float) ((new Random().nextInt(15) + 8)));
                    SpUtils.putString(ZimChatApplication.getInstance(), "video_" + anchorName + "km", format + "km");
                    activity.startActivity(intent);
                });
                switch (zimMsgRuleRecord.getType()) {
                    case "call":
                        // A null content becomes "" so the contains checks below cannot fail on
                        // null.
                        if (zimMsgRuleRecord.getContent() == null) {
                            zimMsgRuleRecord.setContent("");
                        }
                        // Content is tested for nine markers; the branches below test for
                        // cancelled, then rejected, then duration, in that order, so content with
                        // two markers gets the first label that matches.
                        if (zimMsgRuleRecord.getContent().contains("#取消y#")
                                || zimMsgRuleRecord.getContent().contains("#拒绝y#")
                                || zimMsgRuleRecord.getContent().contains("#通话时长y#")
                                || zimMsgRuleRecord.getContent().contains("#取消s#")
                                || zimMsgRuleRecord.getContent().contains("#拒绝s#")
                                || zimMsgRuleRecord.getContent().contains("#通话时长s#")
                                || zimMsgRuleRecord.getContent().contains("#通话时长#")
                                || zimMsgRuleRecord.getContent().contains("#未接听s#")
                                || zimMsgRuleRecord.getContent().contains("#未接听y#")
                        ) {

                            // Only call records with a known marker get a click action that calls
                            // the call listener.
                            holder.call_l.setVisibility(View.VISIBLE);
                            if (zimMsgRuleRecord.getContent().contains("#取消y#") ||
                                    zimMsgRuleRecord.getContent().contains("#取消s#")) {
                                holder.call_l.setText("  已取消");
                            } else if (zimMsgRuleRecord.getContent().contains("#拒绝y#") ||
                                    zimMsgRuleRecord.getContent().contains("#拒绝s#")) {
                                holder.call_l.setText("  已拒绝");
                            } else if (zimMsgRuleRecord.getContent().contains("#通话时长y#")
                                    || zimMsgRuleRecord.getContent().contains(
                                    "#通话时长s#")
                                    || zimMsgRuleRecord.getContent().contains("#通话时长#")
                                    || bean.getMessage().contains("通话时长#")) {
                                // Everything after the marker's closing '#' is the duration. For
                                // example, "#通话时长s#02:15" shows "  通话时长 02:15" when the marker comes first.
                                holder
                                        .call_l
                                        .setText("  通话时长 " + zimMsgRuleRecord
                                                .getContent()
                                                .substring(zimMsgRuleRecord.getContent().lastIndexOf("#") + 1));
                            } else {
                                // Content has reached this branch only through a #未接听s# or #未接听y#
                                // marker, and the label is then decided by a second check on the
                                // raw message.
                                if (bean.getMessage().contains("#") && bean.getMessage().
                                        contains("未接听")) {
                                    holder.call_l.setText("  未接听");
                                } else {
                                    holder.call_l.setText("  已拒绝");
                                }
                            }
                            holder.call_l.setOnClickListener(v -> {
                                if (callListener != null) {
                                    callListener.call();
                                }
                            });
                        } else {
                            // Content without any known marker still shows a call label, and its
                            // click action is cleared so a recycled view keeps no old one.
                            holder.call_l.setVisibility(View.VISIBLE);
                            holder.call_l.setText("  已拒绝");
                            holder.call_l.setOnClickListener(null);
                        }
                        holder.fl_container_l.setVisibility(View.GONE);
                        holder.textViewOtherMsg.setVisibility(View.GONE);
                        holder.ll_voice_l.setVisibility(View.GONE);
                        break;
                    // A word record that carries an answer shows no content at all; without one
                    // the content is shown as plain text, without the emoji spans used for sent
                    // text.
                    case "word":
                        Log.e("------1", "" + zimMsgRuleRecord.getAnswer());
                        if (zimMsgRuleRecord.getAnswer() == null) {
                            holder.fl_container_l.setVisibility(View.GONE);
                            holder.call_l.setVisibility(View.GONE);
                            holder.ll_voice_l.setVisibility(View.GONE);
                            holder.textViewOtherMsg.setVisibility(View.VISIBLE);
                            holder.textViewOtherMsg.setText(zimMsgRuleRecord.getContent());
                        } else {
                            holder.fl_container_l.setVisibility(View.GONE);
                            holder.call_l.setVisibility(View.GONE);
                            holder.ll_voice_l.setVisibility(View.GONE);
                            holder.textViewOtherMsg.setVisibility(View.GONE);
                        }

                        break;
                    case "pic":
                        // "a.mp4;b.jpg" splits into two parts and takes this video branch, while
                        // "a.mp4;" splits into one part because split drops trailing empty parts,
                        // so it takes the plain-image branch below.
                        if (zimMsgRuleRecord.getContent().split(";").length > 1) {
                            holder.fl_container_l.setVisibility(View.VISIBLE);
                            holder.play_l.setVisibility(View.VISIBLE);
                            if (zimMsgRuleRecord.getContent().contains(";")) {
                                holder.play_l.setOnClickListener(v -> {
                                    openVideo(zimMsgRuleRecord.getContent().split(";")[0]);
                                });
                                // The first part is both the video opened by the play button and
                                // the source of the frame; a cached frame is shown at once, and
                                // otherwise this view is registered to receive the frame when its
                                // thread finishes.
                                if (frameBitmaps.get(position)==null){
                                    videoImageViews.put(position,holder.image_and_video_l);
                                    loadVideoFrame(zimMsgRuleRecord.getContent().split(";")[0],position);
                                }else {
                                    holder.image_and_video_l.setImageBitmap(frameBitmaps.get(position));
                                }
                                // The decoder asks for the frame at 6000 * 1000 microseconds, six
                                // seconds into the clip, and Glide applies it to the second part
                                // of the content, loaded as a bitmap into the same view.
                                VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(6000 * 1000);
                                BitmapPool bitmapPool = Glide.get(activity).getBitmapPool();
                                FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);
                                Glide.with(activity).load(zimMsgRuleRecord.getContent().split(";")[1]).asBitmap()//强制Glide返回一个Bitmap对象
                                        .videoDecoder(fileDescriptorBitmapDecoder)
                                        .into(holder.image_and_video_l);
                            }
                            holder.textViewOtherMsg.setVisibility(View.GONE);
                            holder.call_l.setVisibility(View.GONE);
                            holder.ll_voice_l.setVisibility(View.GONE);
                        } else {
                            holder.fl_container_l.setVisibility(View.VISIBLE);
                            ImageLoader.load(activity, zimMsgRuleRecord.getContent(), holder.image_and_video_l, 8);
                            setImageClick(holder.image_and_video_l, zimMsgRuleRecord.getContent());
                            holder.play_l.setVisibility(View.GONE);
                            holder.textViewOtherMsg.setVisibility(View.GONE);
                            holder.call_l.setVisibility(View.GONE);
                            holder.ll_voice_l.setVisibility(View.GONE);
                        }
                        break;
                    // Here the order is the reverse of "pic": "f.jpg;v.mp4" takes frame "f.jpg"
                    // and video "v.mp4", split at the first ';', so "f.jpg;v.mp4;x" plays
                    // "v.mp4;x". Content without a ';' sets neither the image nor the play action.
                    case "video":
                        holder.fl_container_l.setVisibility(View.VISIBLE);
                        holder.play_l.setVisibility(View.VISIBLE);
                        ZimMsgRuleRecord zim = com.alibaba.fastjson.JSON.parseObject(bean.getMessage(), ZimMsgRuleRecord.class);
                        if (zim.getContent().contains(";")) {
                            String frameUrl = zim.getContent().substring(0, zim.getContent().indexOf(";"));
                            String videoUrl = zim.getContent().substring(zim.getContent().indexOf(";") + 1);
                            Log.d("zml", "MessageAdapter--------frameUrl------" + frameUrl);
                            Log.d("zml", "MessageAdapter--------videoUrl------" + videoUrl);
                            ImageLoader.load(activity, frameUrl, holder.image_and_video_l, 8);
                            holder.play_l.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openVideo(videoUrl);
                                }
                            });
                        }
                        holder.textViewOtherMsg.setVisibility(View.GONE);
                        holder.call_l.setVisibility(View.GONE);
                        holder.ll_voice_l.setVisibility(View.GONE);
                        break;
                    // Same length reading and tap toggle as the sent voice case, using the
                    // left-side icon and the shared player.
                    case "voice":
                        holder.ll_voice_l.setVisibility(View.VISIBLE);
                        MediaPlayer lengthPlayer = new MediaPlayer();
                        int duration1 = 0;
                        try {
                            lengthPlayer.setDataSource(zimMsgRuleRecord.getContent());
                            lengthPlayer.prepare();
                            duration1 = lengthPlayer.getDuration();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        lengthPlayer.release();
                        holder.voice_l.setText(duration1 / 1000 + "''");
                        holder.ll_voice_l.setOnClickListener(v -> {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                if (voicePlaying) {
                                    voicePlaying = false;
                                    mediaPlayer = null;
                                    voiceAnimation.stop();
                                    holder.item_voice_l_image.setBackgroundResource(R.drawable.rc_ic_voice_receive_play3);
                                    return;
                                }
                            }
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(zimMsgRuleRecord.getContent());
                                mediaPlayer.prepare();
                            } catch (IOException e) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                                return;
                            }
                            if (mediaPlayer != null) {
                                voicePlaying = true;
                                holder.item_voice_l_image.setBackgroundResource(R.drawable.voice_progress);
                                voiceAnimation = (AnimationDrawable) holder.item_voice_l_image.getBackground();
                                voiceAnimation.start();
                                mediaPlayer.start();
                            }
                            mediaPlayer.setOnCompletionListener(mp -> {
                                voiceAnimation.stop();
                                holder.item_voice_l_image.setBackgroundResource(R.drawable.rc_ic_voice_receive_play3);
                                voicePlaying = false;
                                Log.d("ZimMessageAdapter", "play completion");
                            });
                        });
                        holder.textViewOtherMsg.setVisibility(View.GONE);
                        holder.call_l.setVisibility(View.GONE);
                        holder.fl_container_l.setVisibility(View.GONE);
                        break;
                    // A "reverse" record shows only sendTime and hides the avatar and every
                    // content view; initMessage hides sendTime again on the next bind.
                    case "reverse":
                        holder.fl_container_l.setVisibility(View.GONE);
                        holder.call_l.setVisibility(View.GONE);
                        holder.ll_voice_l.setVisibility(View.GONE);
                        holder.textViewOtherMsg.setVisibility(View.GONE);
                        holder.sendTime.setVisibility(View.VISIBLE);
                        holder.photo_l.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Rows bound before this call still reach the listener, because the click lambdas read the
     * field when they run.
     */
    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Used only when a received avatar is tapped, as the "name" and "photoUrl" extras and as part
     * of the stored distance key.
     */
    public void setAnchor(String anchorName, String anchorPhotoUrl) {
        this.anchorName = anchorName;
        this.anchorPhotoUrl = anchorPhotoUrl;
    }

    /**
     * The URL goes to VideoActivity as the "url" extra.
     */
    private void openVideo(String url) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Reports the tapped view's size and screen position so the listener can open the image from
     * where it sits on screen; with no listener set the tap does nothing.
     */
    private void setImageClick(ImageView imageView, String photoUrl) {
        imageView.setOnClickListener(v -> {
            int[] screenLocation = new int[2];
            int height = 0;
            // From KitKat on, the top of the visible display frame (the status bar height) is
            // added to y; below it the raw screen position is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Rect rect = new Rect();
                Window window = activity.getWindow();
                //获取状态栏高度
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                height = rect.top;
                //获取View在屏幕中的位置
                v.getLocationOnScreen(screenLocation);
                // For example, a view whose top is at 400 on screen with a status bar of 72 is
                // reported at y = 472.
                screenLocation[1] += height;
            } else {
                v.getLocationOnScreen(screenLocation);
            }
            v.invalidate();
            int width = v.getWidth();
            // height is reused here: after holding the status bar offset it now holds the view's
            // height.
            height = v.getHeight();
            if (imageClickListener != null) {
                // This is the only caller of onImageClick here, and it always passes alpha 0 and
                // center true.
                imageClickListener.onImageClick(photoUrl, width, height, screenLocation[0], screenLocation[1], 0,
                        true);
            }
        });
    }
    /**
     * Starts one new thread per call; the frame comes back through frameHandler tagged with
     * position, so the caller must have put the waiting view into videoImageViews under the same
     * position.
     */
    private void loadVideoFrame(String url,int position){
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // An empty header map is passed with the URL.
                retriever.setDataSource(url, new HashMap());
                // The no-argument getFrameAtTime returns a representative frame of the clip, and
                // the bitmap travels to the handler inside a Bundle as a Parcelable.
                Bitmap bitmap = retriever.getFrameAtTime();
                Message msg=new Message();
                msg.what=position;
                Bundle bundle=new Bundle();
                bundle.putParcelable("msg",bitmap);
                msg.setData(bundle);
                frameHandler.sendMessage(msg);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Stops and releases the shared player when one exists; the field is not set to null here.
     */
    public void releasePlayer(){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Ids equal positions, so an item's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds both the left and right bubble views of one row; each bind shows one side and leaves
     * the other side's views with whatever they last held.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout_r)
        RelativeLayout layoutRight;
        @BindView(R.id.item_photo_r)
        ImageView photo_r;
        @BindView(R.id.item_name_r)
        TextView name_r;
        @BindView(R.id.item_msg_r)
        TextView textViewSelfMsg;
        @BindView(R.id.item_call_r)
        TextView call_r;
        @BindView(R.id.item_layout_l)
        RelativeLayout layoutLeft;
        @BindView(R.id.item_photo_l)
        ImageView photo_l;
        @BindView(R.id.item_name_l)
        TextView name_l;
        @BindView(R.id.item_msg_l)
        TextView textViewOtherMsg;
        @BindView(R.id.item_call_l)
        TextView call_l;
        @BindView(R.id.item_voice_l)
        TextView voice_l;
        @BindView(R.id.item_voice_r)
        TextView voice_r;

        @BindView(R.id.item_call_r_gift)
        ImageView rightGiftLogo;
        @BindView(R.id.text_reminder)
        TextView mTextReminder;

        @BindView(R.id.item_voice_l_image)
        ImageView item_voice_l_image;
        @BindView(R.id.item_voice_r_image)
        ImageView item_voice_r_image;
        @BindView(R.id.fl_voice_l)
        LinearLayout ll_voice_l;
        @BindView(R.id.fl_voice_r)
        LinearLayout ll_voice_r;


        @BindView(R.id.readImage)
        TextView readImage;
        @BindView(R.id.send_time)
        TextView sendTime;

        @BindView(R.id.fl_container_r)
        FrameLayout fl_container_r;
        @BindView(R.id.fl_container_l)
        FrameLayout fl_container_l;

        @BindView(R.id.image_and_video_r)
        ZimRoundRectImageView image_and_video_r;
        @BindView(R.id.image_and_video_l)
        ZimRoundRectImageView image_and_video_l;

        @BindView(R.id.play_r)
        ImageView play_r;
        @BindView(R.id.play_l)
        ImageView play_l;

        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;

        @BindView(R.id.ly_video_progress)
        ImageView ly_video_progress;

        public MyViewHolder(View itemView) {
            super(itemView);
            RadiusTransformation mRadiusTransformation = new RadiusTransformation(activity, RadiusTransformation
                    .dpToPx(activity, 5.0F));
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * x and y are the view's screen position, with the status bar height added on KitKat and
     * later, and width and height are the view's own size.
     */
    public interface ImageClickListener {
        void onImageClick(String url, int width, int height, int x, int y, int alpha, boolean center);
    }
    /**
     * Called when the label of a received call record with a known marker is tapped, if a listener
     * is set.
     */
    public interface CallListener {
        void call();
    }
}
