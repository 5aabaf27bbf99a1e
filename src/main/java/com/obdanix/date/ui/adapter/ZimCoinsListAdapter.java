/*
 * Lists coin packages and highlights one row as the current choice. The host supplies the packages
 * through setCoins and a click callback through setItemClickListener. Tapping a row reports its
 * position to that callback. setSelectedPosition stores the choice and redraws every row, which
 * moves the highlight. Each bind picks a promo label by position, a highlighted or plain
 * background, and the amount and price text.
 */
package com.obdanix.date.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.model.entity.PriceBean;

import java.util.ArrayList;
import java.util.List;

public class ZimCoinsListAdapter extends RecyclerView.Adapter<ZimCoinsListAdapter.CoinsListViewHolder> {
    private List<PriceBean.Coin> coins = new ArrayList<>();
    CoinsListViewHolder viewHolder;
    private Context context;
    private ZimBlackListAdapter.OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first package is marked until
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public ZimCoinsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and makes no notify call, so rows change only on the next
     * refresh, such as one from setSelectedPosition.
     */
    public void setCoins(List<PriceBean.Coin> coins){
        this.coins = coins;
    }

    public void setItemClickListener(ZimBlackListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public CoinsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewHolder = new CoinsListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coins_layout, viewGroup, false));
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final CoinsListViewHolder holder, final int position) {
        PriceBean.Coin coin = coins.get(position);
        // Promo labels depend on position, not on the coin. Only positions 0 to 5 get one; later
        // rows keep the layout's own text.
        if (position == 0){
            holder.tv_Discount.setText("新人尝鲜");
        }else if (position == 1){
            holder.tv_Discount.setText("赠送5%钻石");
        }else if (position == 2){
            holder.tv_Discount.setText("赠送10%钻石");
        }else if (position == 3){
            holder.tv_Discount.setText("赠送20%钻石");
        }else if (position == 4){
            holder.tv_Discount.setText("赠送30%钻石");
        }else if (position == 5){
            holder.tv_Discount.setText("赠送百分之40%钻石");
        }

        if (selectedPosition == position) {
            holder.ll_dynamic.setBackgroundResource(R.drawable.bg_item_coins_select);
            holder.img_select.setVisibility(View.VISIBLE);
        } else {
            holder.ll_dynamic.setBackgroundResource(R.drawable.bg_item_coins);
            holder.img_select.setVisibility(View.GONE);
        }
        // The shown amount is the coin count divided by ten in integer math, so 600 gives "60" and
        // 15 gives "1".
        holder.tv_nums.setText(coin.getCoin().intValue() / 10+"");
        holder.tv_prices.setText("￥ " + coin.getMoney());
        // The listener captures the position from this bind. It does not change the selection
        // itself; the callback must call setSelectedPosition for the highlight to move.
        holder.ll_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    class CoinsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.tv_Discount)
        TextView tv_Discount;
        @BindView(R.id.tv_nums)
        TextView tv_nums;
        @BindView(R.id.tv_prices)
        TextView tv_prices;
        @BindView(R.id.ll_dynamic)
        LinearLayout ll_dynamic;

        public CoinsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
