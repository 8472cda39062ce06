/*
 * Lists restock detail rows. Each getView fills an item_replenishment_sell_detail cell with the
 * goods name and style number, the interval, the sold count and weight, and the stock count. It
 * then points the cell's button at that row's VO.
 */
package com.peldeto.g3.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeto.g3.R;
import com.peldeto.g3.vo.ReplenishmentSellDetailVO;

import java.util.ArrayList;

/**
 * 补货明细: one cell per style and interval with its sales and stock; tapping the cell's "补货"
 * button hands the row to IReplenishmentSellDetailAdapterListener.onClickItem.
 */
public class ReplenishmentSellDetailAdapter extends BaseAdapter {
    /**
     * Receives the whole VO of the row whose button was tapped, not its position.
     */
    public interface IReplenishmentSellDetailAdapterListener {
        void onClickItem(ReplenishmentSellDetailVO obj);
    }

    private final Context mContext;
    private final ArrayList<ReplenishmentSellDetailVO> mListData;
    private final IReplenishmentSellDetailAdapterListener mListener;

    public ReplenishmentSellDetailAdapter(Context context, ArrayList<ReplenishmentSellDetailVO> listData, IReplenishmentSellDetailAdapterListener listener) {
        mContext = context;
        mListData = listData;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_replenishment_sell_detail, parent, false);
        }
        // The VO is final so the click lambda captures this row's item. Because the listener is
        // set again on every call, a recycled cell's button always reports the item it now shows.
        // Example: 3 pieces sold at 12.5 g read "销售3件 12.5g".
        final ReplenishmentSellDetailVO vo = mListData.get(position);
        ((TextView) convertView.findViewById(R.id.tvGoodsName)).setText(vo.getGoods_name() + " " + vo.getStyle_number());
        ((TextView) convertView.findViewById(R.id.tvInterval)).setText(vo.getInterval());
        ((TextView) convertView.findViewById(R.id.tvSell)).setText("销售" + vo.getSell_count() + "件 " + vo.getSell_weight() + "g");
        ((TextView) convertView.findViewById(R.id.tvStock)).setText("库存" + vo.getStock_count() + "件");
        // The listener is called without a null check, so taps need a non-null listener from the
        // constructor.
        convertView.findViewById(R.id.btnReplenish).setOnClickListener(v -> mListener.onClickItem(vo));
        return convertView;
    }
}
