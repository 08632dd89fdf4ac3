/*
 * Renders a list of Column names and highlights the row whose index equals mSelected with bold
 * theme-colored text and a visible indicator. onBindViewHolder styles each row from mSelected and
 * installs a click listener that stores the clicked position in mSelected and forwards the click
 * to the OnItemClickListener. setSelected sets the index directly. Neither path calls a notify
 * method, so other rows are only restyled when the caller triggers a rebind.
 */
package com.learning.android.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Column;
import com.subcontracting.core.ui.a.b_2;

public class HomeTitleAdapter extends b_2<Column, HomeTitleAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until setSelected or a click changes it.
     */
    private int mSelected;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Column column = mData.get(position);

        // Stores the bound position as the view's tag; nothing in this class reads it back.
        holder.itemView.setTag(position);
        if (mSelected == position) {
            holder.mTitle.getPaint().setFakeBoldText(true);
            holder.mTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.themes_main));
            holder.mIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mTitle.getPaint().setFakeBoldText(false);
            // Unselected rows get a fixed ARGB color instead of a resource color.
            holder.mTitle.setTextColor(0xFF818181);
            holder.mIndicator.setVisibility(View.INVISIBLE);
        }
        holder.mTitle.setText(column.getName());

        // The listener captures the position from this bind, so it reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            // Without a listener a click does nothing, not even updating mSelected.
            if (this.mOnItemClickListener != null) {
                mSelected = position;
                this.mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_home_title_item, parent,
                false));
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    /**
     * The fields are filled by the generated view binding that ButterKnife.bind finds for this
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_title_text)
        TextView mTitle;
        @BindView(R.id.home_title_indicator)
        TextView mIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
