/*
 * Builds RecyclerView rows for the OrderInfo items in the inherited mData list. Each row shows
 * when the payment was made and a line built from the recharge_log string with the amount.
 */
package com.learning.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.OrderInfo;
import com.subcontracting.core.b.o;
import com.subcontracting.core.ui.a.b_2;

public class RechargeHistoryAdapter extends b_2<OrderInfo, RechargeHistoryAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        OrderInfo log = mData.get(position);

        long time = log.getTime_pay();
        // time is a long, so time * 1000 is computed in long arithmetic. For example, 1500000000
        // becomes 1500000000000 before o.a formats it.
        vh.mTimeTv.setText(o.a(time * 1000));
        // The amount is passed as the format argument to the recharge_log string resource.
        vh.mContentTv.setText(vh.itemView.getContext().getString(R.string.recharge_log, log.getAmount()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_recharte_history_item, parent, false));
    }

    /**
     * ButterKnife.bind in the constructor fills both annotated fields from itemView before any
     * bind call reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTimeTv;

        @BindView(R.id.tv_content)
        TextView mContentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
