/*
 * RecyclerView adapter that shows one row per ZimCommonBean, with name, age, height, emotion
 * state, visit time and photo. The list starts empty and is swapped by setData, which does not
 * notify the RecyclerView, so callers must trigger a refresh themselves. onCreateViewHolder
 * inflates item_relate and onBindViewHolder fills the row. Bind also attaches click handlers that
 * check the clickable flag when tapped. A tap on the chat frame starts ZimMessageActivity with the
 * row's user data as extras.
 */
package com.obdanix.date.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimCommonBean;
import com.obdanix.date.ui.activity.ZimMessageActivity;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.weight.SocketClient;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.DateLabelUtils;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ZimRelateAdapter2 extends RecyclerView.Adapter<ZimRelateAdapter2.BlackListViewHolder> {

    private static final String TAG = ZimChatAdapter.class.getName();
    private Context context;


    //数据
    private List<ZimCommonBean> data;

    /**
     * Defaults to false, so taps do nothing until setClickable(true) is called.
     */
    private boolean clickable;


    /**
     * Starting with an empty list lets getItemCount return 0 before setData is called.
     */
    public ZimRelateAdapter2(Context context, String type) {
        data = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in the next bind.
     */
    public void setData(List<ZimCommonBean> data) {
        this.data = data;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the most recently created
     * holder.
     */
    BlackListViewHolder viewHolder;

    @Override
    public BlackListViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        viewHolder = new BlackListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_relate, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BlackListViewHolder viewHolder, final int position) {
        // position must be below data.size(), which holds as long as the list is not changed
        // without notifying the RecyclerView.
        final ZimCommonBean zimCommonBean = data.get(position);
        viewHolder.name.setText(zimCommonBean.getName());
        // The socket URL ends with the current user's id from ActivityUtils. This call runs each
        // time a row is bound.
        SocketClient.connect("ws://chat.example/chatserver/robot/chat/"+ActivityUtils.getUserId(ZimChatApplication.getInstance()));
        viewHolder.fl_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at tap time, so calling setClickable after binding still
                // affects rows already on screen.
                if (clickable) {
                    // Falls back to "" when no user id is stored.
                    String uid = SpUtils.getString(context, "userid", "");
                    Intent intent = new Intent(context, ZimMessageActivity.class);
                    intent.putExtra("chatMode", true);
                    intent.putExtra("targetName", zimCommonBean.getName());
                    intent.putExtra("userId", uid);
                    // The long id is turned into text for the extra, e.g. 1024 becomes "1024".
                    intent.putExtra("friendId", "" + zimCommonBean.getUid());
                    intent.putExtra("photoUrl", zimCommonBean.getPhotoUrl());
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable) {
                    String zimMessageSpecialIds = SpUtils.getString(ZimChatApplication.getInstance(),
                            zimCommonBean.getUid() + "MessageSpecialIds",
                            String.valueOf(zimCommonBean.getUid()));
                    boolean isSpecialId = TextUtils.equals(zimMessageSpecialIds, String.valueOf(zimCommonBean.getUid()));

                    long uid=zimCommonBean.getUid();
                }
            }
        });

        // Age is suffixed with 岁 and height is formatted with a separator, e.g. 170 gives "|
        // 170cm".
        viewHolder.tv_age.setText(zimCommonBean.getAge() + "岁");
        viewHolder.tv_height.setText("|  " + zimCommonBean.getHeight() + "cm");
        viewHolder.tv_emotion.setText("|  " + zimCommonBean.getEmotionState());
        // lookTime is converted to milliseconds, formatted by DateLabelUtils and prefixed with the
        // visit-time label.
        viewHolder.tv_time.setText("访问时间：" + DateLabelUtils.formatTime(DateLabelUtils
                .toMillis(zimCommonBean.getLookTime())));
        ImageLoader.load(ZimChatApplication.getInstance(), zimCommonBean.getPhotoUrl(), viewHolder.photo, 8);
        Log.d(TAG, "position : " + position);
    }

    /**
     * Each position becomes its own view type, so RecyclerView only reuses a holder for the same
     * position and creates a new holder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Fields are filled by ButterKnife from the ids in item_relate.
     */
    class BlackListViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.hi)
        TextView hi;
        @BindView(R.id.tvSayHi)
        TextView tvSayHi;
        @BindView(R.id.fl_chat)
        FrameLayout fl_chat;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_height)
        TextView tv_height;
        @BindView(R.id.tv_emotion)
        TextView tv_emotion;
        @BindView(R.id.tv_time)
        TextView tv_time;


        public BlackListViewHolder(View view) {
            super(view);
            // Runs after super so that every bound field is set before onBindViewHolder uses it.
            ButterKnife.bind(this, view);
        }
    }

}
