/*
 * Renders one comment row of a post's detail list through BaseQuickAdapter's convert callback.
 * Rows flagged as the viewer's own show the real message, the full name and a normal photo. Other
 * rows get a fixed placeholder message, a half-hidden name and a blurred circular photo. Time,
 * name, floor number and message are then written in one chained call. Tapping another user's
 * photo only shows a notice.
 */
package com.obdanix.date.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.ui.entity.ZimCommentTalkEntity;
import com.obdanix.date.utils.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ZimDynamicDetailsAdapter extends BaseQuickAdapter<ZimCommentTalkEntity, BaseViewHolder> {

    public ZimDynamicDetailsAdapter() {
        super(R.layout.item_dynamic_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZimCommentTalkEntity item) {
        // Placeholder text for other users' rows; only the viewer's own rows overwrite it with the
        // actual message.
        String msg = "对Ta说了悄悄话";
        String name = item.getTalkName();
        ImageView ivTalkPhoto = helper.getView(R.id.ivTalkPhoto);
        if (item.isSelf()) {
            msg = item.getMsg();
            ImageLoader.load(mContext, item.getTalkPhoto(), ivTalkPhoto);
        } else {
            // Keeps the first half of the name, rounded down, and masks the rest: "Alice" (5
            // chars) becomes "Al***", and a one-char name becomes just "***".
            name = name.substring(0, name.length() / 2) + "***";
            Glide.with(mContext)
                    .load(item.getTalkPhoto())
                    .asBitmap()
                    .centerCrop()
                    .transform(new BlurTransformation(mContext, 14, 4))
                    .into(new BitmapImageViewTarget(ivTalkPhoto) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivTalkPhoto.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        helper.setText(R.id.tvTalkTime, item.getDate())
                .setText(R.id.tvTalkName, name)
                .setText(R.id.tvTalkNumber, item.getTalkCount() + "楼")
                .setText(R.id.msg, msg);
        // Tapping the viewer's own photo does nothing; for any other user only a short toast
        // appears.
        ivTalkPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isSelf()) {
                    Toast.makeText(mContext, "你无权查看对方空间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
