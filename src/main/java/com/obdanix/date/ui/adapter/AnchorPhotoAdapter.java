/*
 * Shows one thumbnail per string item, with 5dp rounded corners, through ImageLoader. An item
 * holding a comma-separated list shows only its first entry, or a video placeholder when that
 * entry contains "mp4". setActivity must be called before items are bound, because the corner
 * transformation is built from that activity.
 */
package com.obdanix.date.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.RadiusTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnchorPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Activity activity;
    /**
     * Overwritten each time a comma-separated item is bound, so it holds only the latest split.
     */
    private List<String> photos = new ArrayList<>();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public AnchorPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Built before the empty check on each bind, using the activity field.
        RadiusTransformation transformation = new RadiusTransformation(activity, RadiusTransformation.dpToPx(activity, 5.0F));
        ImageView iv = helper.getView(R.id.iv);
        // An empty item returns without touching the image view.
        if(TextUtils.isEmpty(item)){
            return;
        }
        String imageList=item;
        // For "a.jpg,b.mp4" the first entry "a.jpg" is loaded. For "v.mp4,a.jpg" the placeholder
        // is shown instead.
        if(imageList.contains(",")){
            photos = Arrays.asList(imageList.split(","));
            Log.d("devA", "convert: "+new Gson().toJson(photos));
            if (photos != null && photos.size() > 0) {
                if (photos.get(0).contains("mp4")) {
                    iv.setImageResource(R.mipmap.video_play_bg);
                } else {
                    ImageLoader.load(mContext, transformation, photos.get(0), iv);
                }
            }
        }else {
            // Without a comma, the whole item is loaded as a single address, even if it names an
            // mp4.
            ImageLoader.load(mContext, transformation, item, iv);
        }
    }
}
