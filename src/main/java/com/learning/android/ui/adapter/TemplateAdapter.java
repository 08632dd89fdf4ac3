/*
 * Shows exercise categories as rows with a logo, a name, an item count and, when extra data
 * exists, a click total. onCreateViewHolder inflates the row layout into a ViewHolder whose fields
 * ButterKnife fills. onBindViewHolder reads the category at that position from mData, fills the
 * row and forwards taps to the listener set through setOnItemClickListener.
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
import com.learning.android.bean.ExercisesCategory;
import com.learning.android.bean.ExercisesExtra;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class TemplateAdapter extends b_2<ExercisesCategory, RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ExercisesCategory category);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExercisesCategory category = mData.get(position);
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        TinyImageLoader.create(category.getLogo()).b(7).a(R.drawable.icon_simulation).a(vh.mLogoIv);
        vh.mTitleTv.setText(category.getName());
        vh.mDescTv.setText(holder.itemView.getContext().getString(R.string.content_count, category.getCount()));
        ExercisesExtra extra = category.getExtra();
        // Rows are recycled, so both branches set visibility explicitly. Without the VISIBLE call,
        // a row that once showed a category with no extra would keep its click count hidden.
        if (extra != null) {
            vh.mClickNumTv.setVisibility(View.VISIBLE);
            vh.mClickNumTv.setText(holder.itemView.getContext().getString(R.string.click_num, extra.getTotal_click()));
        } else {
            vh.mClickNumTv.setVisibility(View.GONE);
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after rows are bound still gets
                // their taps. If no listener is set, the tap is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(category);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_template_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView mLogoIv;

        @BindView(R.id.tv_title)
        TextView mTitleTv;

        @BindView(R.id.tv_desc)
        TextView mDescTv;

        @BindView(R.id.tv_click_num)
        TextView mClickNumTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView by their ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
