/*
 * Shows a list of ErrorItem rows, each a checkbox icon beside a content text. Tapping a row flips
 * that item's selected flag and redraws only that row. The selection is kept on the item objects
 * themselves, so whoever owns the list can read the choices back from them.
 */
package com.learning.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ErrorItem;
import com.subcontracting.core.ui.a.b_2;

public class ErrorReportAdapter extends b_2<ErrorItem, ErrorReportAdapter.ViewHolder> {


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ErrorItem item = mData.get(position);
        // The icon is set from the item's state on every bind, so a recycled holder never keeps
        // another row's checkbox.
        holder.mCheckboxIv.setImageResource(item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_default);
        holder.mContentTv.setText(item.getContent());

        holder.itemView.setOnClickListener(v -> {
            // The flag is flipped before notifyItemChanged so that the rebind draws the new icon.
            item.setSelected(!item.isSelected());
            notifyItemChanged(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_error_type_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_checkbox)
        ImageView mCheckboxIv;
        @BindView(R.id.tv_content)
        TextView mContentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
