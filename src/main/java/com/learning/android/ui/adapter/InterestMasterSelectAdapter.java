/*
 * Shows a single-choice column of tags, drawing the selected tag as white text on light blue and
 * the others as black on white. Selection is held in two places: each Tag's selected flag and the
 * currentSelected index. A tap on another row moves the flag, refreshes the whole list and reports
 * the newly chosen tag to the listener. The colors are recomputed on every bind from the flag.
 */
package com.learning.android.ui.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.subcontracting.core.ui.a.b_2;

public class InterestMasterSelectAdapter extends b_2<Tag, InterestMasterSelectAdapter.ViewHolder> {

    private OnMasterItemClickListener mListener;

    /**
     * Index of the selected row. It starts at 0 and is updated both when a bind meets a selected
     * tag and on a click, so before any selected tag is bound it assumes row 0.
     */
    private int currentSelected = 0;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tag tag = mData.get(position);
        Resources resources = holder.itemView.getContext().getResources();
        if (tag.isSelected()) {
            this.currentSelected = position;
        }
        int textColor = tag.isSelected() ? resources.getColor(R.color.text_color_white) : resources.getColor(R.color.black_87);
        int bgColor = tag.isSelected() ? 0xff80d7ff : resources.getColor(R.color.text_color_white);
        holder.mContentTv.setTextColor(textColor);
        holder.mContentTv.setBackgroundColor(bgColor);
        String name = tag.getName();
        // Names of four or more characters are broken after the second character, so "ABCD" is
        // shown as "AB" over "CD"; shorter names are shown unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 4) {
            StringBuilder sb = new StringBuilder(name);
            sb.insert(2, "\n");
            name = sb.toString();
        }
        holder.mContentTv.setText(name);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row that is already selected does nothing, and the listener is not
            // called.
            if (this.currentSelected != position) {
                // The old row's flag is cleared before the new one is set, so the previously
                // selected tag is unmarked.
                mData.get(this.currentSelected).setSelected(false);
                mData.get(position).setSelected(true);
                this.currentSelected = position;
                // A full refresh is used because both the old row and the new row must be
                // recolored.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onMasterItemClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_interest_master_item, parent, false));
    }

    public void setListener(OnMasterItemClickListener listener) {
        this.mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root is itself the TextView, so the cast fails if the root of
            // that layout is anything else.
            mContentTv = (TextView) itemView;
        }
    }

    public interface OnMasterItemClickListener {
        void onMasterItemClick(Tag tag);
    }
}
