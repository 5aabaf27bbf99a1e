/*
 * Holds the photo view of a recommendation row, and the photo field is filled by the view binding.
 */
package com.obdanix.date.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obdanix.date.R;

class TuiJianAdapter$RecommendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photo)
    ImageView photo;
    protected TuiJianAdapter$RecommendViewHolder(View itemView) {
        super(itemView);
    }
}
