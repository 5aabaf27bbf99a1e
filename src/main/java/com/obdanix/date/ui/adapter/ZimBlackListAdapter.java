/*
 * Shows a fixed list of thirty generated labels in a RecyclerView, each row with a name text and a
 * round avatar. The constructor fills the labels. onCreateViewHolder inflates a row, and
 * ButterKnife fills the holder's view fields. onBindViewHolder writes the label and starts an
 * asynchronous image load, and the loaded bitmap is wrapped in a circular drawable. The file also
 * declares the position click callback that the coins adapter takes.
 */
package com.obdanix.date.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obdanix.date.R;
import com.obdanix.date.ui.app.ZimChatApplication;

import java.util.ArrayList;
import java.util.List;

public class ZimBlackListAdapter extends RecyclerView.Adapter<ZimBlackListAdapter.BlackListViewHolder> {
    private List<String> labels = new ArrayList<>();
    BlackListViewHolder viewHolder;
    private Context context;
    private static final String TAG = ZimChatAdapter.class.getName();

    public ZimBlackListAdapter(Context context) {
        this.context = context;
        // Labels take the form group-index, where group is i/10 plus one in integer division: i=0
        // gives "1-0", i=15 gives "2-15" and i=29 gives "3-29".
        for (int i = 0; i < 30; i++) {
            labels.add(String.format("%s-%s", ((i / 10) + 1), i));
        }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public BlackListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The newest holder is also kept in the viewHolder field, which each creation overwrites.
        viewHolder = new BlackListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_black_list, viewGroup, false));
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final BlackListViewHolder holder, final int position) {
        holder.name.setText(String.format("神仙姐姐%s", labels.get(position)));
        Glide.with(ZimChatApplication.getInstance())
                .load("http://media.example/photo.jpg")
                .asBitmap().centerCrop().into(new BitmapImageViewTarget(holder.photo) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.photo.setImageDrawable(circularBitmapDrawable);
            }
        });

        Log.d(TAG, "position : " +position);
    }

    /**
     * Each position reports its own view type, so RecyclerView only hands a recycled holder back
     * to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class BlackListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;

        public BlackListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
