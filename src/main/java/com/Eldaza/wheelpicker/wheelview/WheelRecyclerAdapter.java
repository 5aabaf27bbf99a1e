/*
 * Builds the WheelView's rows as single-line centred TextViews, one per value plus blank padding
 * rows, and styles them. Row position p maps to value index p - halfItemCount. WheelItemDecoration
 * calls setChecked during its update to mark the centred row, and each bind resets a row to the
 * normal style.
 */
package com.Eldaza.wheelpicker.wheelview;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of a WheelView: halfItemCount blank rows above and below the values, so the first and the
 * last value can reach the centre.
 */
public class WheelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WheelAttrs attrs;
    WheelAdapter wheelAdapter;

    public WheelRecyclerAdapter(WheelAttrs attrs) {
        this.attrs = attrs;
    }

    @Override
    public int getItemCount() {
        // With no WheelAdapter set there are no rows, not even padding rows.
        if (wheelAdapter == null) return 0;
        return wheelAdapter.getItemCount() + attrs.getHalfItemCount() * 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, attrs.getItemSize()));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With halfItemCount 3 and 10 values, positions 0 to 2 are blank, positions 3 to 12 show
        // values 0 to 9, and positions 13 to 15 are blank again.
        int index = position - attrs.getHalfItemCount();
        String text = "";
        if (index >= 0 && index < wheelAdapter.getItemCount()) {
            Object item = wheelAdapter.getItem(index);
            text = attrs.getFormatter() != null ? attrs.getFormatter().format(item) : String.valueOf(item);
        }
        TextView textView = (TextView) holder.itemView;
        textView.setText(text);
        // A rebound row may have been the checked one, so its style is reset here; the next
        // decoration update marks the centre row again.
        setChecked(textView, false);
    }

    /**
     * Applies the checked or the normal text style, changing only what differs.
     */
    void setChecked(TextView textView, boolean checked) {
        int color = checked ? attrs.getCheckedTextColor() : attrs.getTextColor();
        float size = checked ? attrs.getCheckedTextSize() : attrs.getTextSize();
        Typeface typeface = (checked ? attrs.isCheckedTextBold() : attrs.isTextBold()) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        // Each setter runs only when its value differs, which avoids needless updates on every
        // scroll step.
        if (textView.getCurrentTextColor() != color) textView.setTextColor(color);
        if (textView.getTextSize() != size) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        if (textView.getTypeface() != typeface) textView.setTypeface(typeface);
    }
}
