/*
 * Binds a list of ZimDynamicBean posts to item_dynamic rows in a RecyclerView. Each bind fills in
 * the author and the text, and turns the comma-separated photo URLs and an optional video frame
 * into tiles for a three-column ZimShowImgAdapter5 grid. It also attaches listeners that capture
 * that row's post: the row and any tile open ZimDynamicDetailsActivity with the post, and the name
 * or the avatar opens ZimMyDynamicActivity for its author.
 */
package com.obdanix.date.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.ui.activity.ZimDynamicDetailsActivity;
import com.obdanix.date.ui.activity.ZimMyDynamicActivity;
import com.obdanix.date.ui.entity.ShowImgVideoBean;
import com.obdanix.date.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's rows: one post each, with its author, text and photos or video frame. Tapping a post opens its
 * detail; tapping its author opens the author's posts.
 */
public class ZimDynamicAdapter extends RecyclerView.Adapter<ZimDynamicAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Must not be null, because getItemCount and the binding read it directly.
     */
    private List<ZimDynamicBean> data;

    /** The boolean is not used by the rows; the feed passes false. */
    public ZimDynamicAdapter(Activity activity, List<ZimDynamicBean> data, boolean mine, Activity context) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<ZimDynamicBean> data) {
        // Only swaps the list reference; the rows change when the adapter is next notified.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listeners below keep this row's post; rebinding the holder
        // replaces all of them.
        final ZimDynamicBean item = data.get(position);
        holder.name.setText(item.getNickName());
        holder.content.setText(item.getContent());
        ImageLoader.load(activity, item.getHeadPic(), holder.head);
        List<ShowImgVideoBean> media = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            // For example, "a.jpg,b.jpg" yields two photo tiles; an empty or null value skips the
            // loop.
            for (String photo : item.getPhotoUrl().split(",")) {
                media.add(new ShowImgVideoBean(photo, null));
            }
        }
        // A frame or a video URL adds one more tile, always the last, which shows the frame; that
        // frame may be empty when only the URL is set.
        if (!TextUtils.isEmpty(item.getVideoFrame()) || !TextUtils.isEmpty(item.getVideoUrl())) {
            media.add(new ShowImgVideoBean(null, item.getVideoFrame()));
        }
        final View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ZimDynamicDetailsActivity.class).putExtra("data", item));
            }
        };
        // A new inner adapter is made on each bind, so a recycled holder never shows tiles from a
        // previous post.
        ZimShowImgAdapter5 photos = new ZimShowImgAdapter5(media);
        photos.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail.onClick(view);
            }
        });
        holder.photos.setAdapter(photos);
        holder.itemView.setOnClickListener(openDetail);
        View.OnClickListener openAuthor = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author screen receives the poster's id, name and avatar URL as extras.
                Intent intent = new Intent(activity, ZimMyDynamicActivity.class);
                intent.putExtra("anchorId", item.getUserid());
                intent.putExtra("name", item.getNickName());
                intent.putExtra("headPic", item.getHeadPic());
                activity.startActivity(intent);
            }
        };
        holder.name.setOnClickListener(openAuthor);
        holder.head.setOnClickListener(openAuthor);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView content;
        final RecyclerView photos;

        ViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.iv_head);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_content);
            photos = view.findViewById(R.id.rv_photos);
            // Three columns, set once per holder and kept across rebinds.
            photos.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        }
    }
}
