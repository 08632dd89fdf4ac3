/*
 * Lists exercise categories as rows showing a logo, a name and a description, and passes the
 * tapped category to UIJumpUtil.jump. The adapter is declared with RecyclerView.ViewHolder, so the
 * bind method casts to its own ViewHolder. That cast holds because onCreateViewHolder only ever
 * creates this class's ViewHolder.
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
import com.learning.android.utils.UIJumpUtil;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class Learning1Adapter extends b_2<ExercisesCategory, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExercisesCategory item = mData.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // icon_simulation is the placeholder drawable used while the logo is not available.
        TinyImageLoader.create(item.getLogo()).b(7).a(R.drawable.icon_simulation).a(vh.mLogoIv);
        vh.mTitleTv.setText(item.getName());
        vh.mDescTv.setText(item.getDescription());
        // The listener captures this bind's item, so each rebind points the tap at the category
        // currently shown.
        vh.itemView.setOnClickListener(v -> {
            UIJumpUtil.jump(v.getContext(), item);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_home_list_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView mLogoIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_desc)
        TextView mDescTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
