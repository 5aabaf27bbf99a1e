/*
 * Shows address levels as pages, each page a nested vertical RecyclerView listing that level's
 * items. The caller adds one page per level with addPage and trims deeper pages with keepPages,
 * and a page's position serves as its level number. A tap on an item reports the level and the
 * item to OnItemPickedListener. The optional style listener styles each page's list when the list
 * is created.
 */
package com.Eldaza.wheelpicker.picker_adress.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Eldaza.wheelpicker.listener.OnRecyclerviewStyleListener;
import com.Eldaza.wheelpicker.picker_adress.entity.AddressItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the address pager: one list per level (province, city, area).
 */
public class AddressPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * level is the page index, so 0 for the first page.
     */
    public interface OnItemPickedListener {
        void onItemPicked(int level, AddressItemEntity item);
    }

    private final List<List<AddressItemEntity>> pages = new ArrayList<>();
    private final OnRecyclerviewStyleListener styleListener;
    private final OnItemPickedListener pickedListener;

    public AddressPageAdapter(OnRecyclerviewStyleListener styleListener, OnItemPickedListener pickedListener) {
        this.styleListener = styleListener;
        this.pickedListener = pickedListener;
    }

    /**
     * Appends the list as the next level; the list is stored as given, not copied.
     */
    public void addPage(List<AddressItemEntity> items) {
        pages.add(items);
        notifyItemInserted(pages.size() - 1);
    }

    /**
     * Removes pages from the end until count remain, telling RecyclerView of each removal. With 3
     * pages and count 1, pages 2 and then 1 are removed; a count at or above the size removes
     * nothing.
     */
    public void keepPages(int count) {
        while (pages.size() > count) {
            pages.remove(pages.size() - 1);
            notifyItemRemoved(pages.size());
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Runs once per created page list, not per bind, so recycled pages keep their styling.
        if (styleListener != null) styleListener.onStyle(list);
        return new RecyclerView.ViewHolder(list) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new ItemAdapter(position, pages.get(position)));
    }

    /**
     * Lists one page's items; level is fixed from the page position when the page is bound.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int level;
        private final List<AddressItemEntity> items;

        ItemAdapter(int level, List<AddressItemEntity> items) {
            this.level = level;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // 12 density-independent pixels converted to pixels, e.g. 36 px at density 3.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final AddressItemEntity item = items.get(position);
            ((TextView) holder.itemView).setText(item.getName());
            // The click calls pickedListener without a check, so a non-null listener is needed
            // once items can be tapped.
            holder.itemView.setOnClickListener(v -> pickedListener.onItemPicked(level, item));
        }
    }
}
