/*
 * Shows selectable Tag rows and toggles a tag's selection on click, keeping the tag's own flag,
 * the InterestSelectModel and an optional OnTagSelectedListener in step. Deselecting always
 * succeeds. Selecting happens only when mViewModel.addSelectedTag returns true, so the model can
 * refuse a tag. Each change calls notifyDataSetChanged, so every row redraws from its isSelected
 * flag.
 */
package com.learning.android.ui.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.data.model.InterestSelectModel;
import com.subcontracting.core.ui.a.b_2;

public class InterestChildSelectAdapter extends b_2<Tag, InterestChildSelectAdapter.ViewHolder> {

    private OnTagSelectedListener mListener;
    /**
     * Must be non-null before any row is clicked, because the click handler calls it
     * unconditionally. It is set by the constructor or by setViewModel.
     */
    private InterestSelectModel mViewModel;

    public InterestChildSelectAdapter(InterestSelectModel viewModel){
        mViewModel = viewModel;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tag tag = mData.get(position);
        Resources resources = holder.itemView.getContext().getResources();
        // The marker visibility and the title color both come from the tag's own selected flag,
        // not from the model.
        int color = tag.isSelected() ? resources.getColor(R.color.themes_main) : resources
                .getColor(R.color.black_45);

        holder.mSelectedIv.setVisibility(tag.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.mTitleTv.setTextColor(color);
        holder.mTitleTv.setText(tag.getName());

        holder.itemView.setOnClickListener(view -> {
            if(tag.isSelected()){
                // The listener sees the tag while it is still flagged as selected, before the flag
                // and the model are cleared.
                if(mListener != null)
                    mListener.onUnSelected(tag);
                tag.setSelected(false);
                mViewModel.unSelectTag(tag);
                notifyDataSetChanged();
                // The return stops a deselected tag from falling through into the select branch
                // and being re-added.
                return;
            }
            // When the model returns false, the flag, the listener and the display all stay
            // unchanged.
            if(mViewModel.addSelectedTag(tag)){
                if(mListener != null)
                    mListener.onTagSelected(tag);

                tag.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_interest_child_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_selected)
        ImageView mSelectedIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnTagSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTagSelectedListener {

        void onTagSelected(Tag tag);
        void onUnSelected(Tag tag);
    }

    public void setViewModel(InterestSelectModel viewModel) {
        mViewModel = viewModel;
    }
}
