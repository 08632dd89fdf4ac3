/*
 * Shows exercise categories as rows with a logo, title and description, and opens a category when
 * its row is tapped. onCreateViewHolder inflates the row layout into a ViewHolder whose
 * constructor binds its views through ButterKnife. onBindViewHolder then takes the category at
 * that position from mData and fills those views.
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

public class HomeListAdapter extends b_2<ExercisesCategory, RecyclerView.ViewHolder> {
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_home_list_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final ExercisesCategory exercisesCategory = mData.get(position);
		// The cast holds because onCreateViewHolder only creates this ViewHolder type.
		final ViewHolder holder = (ViewHolder) viewHolder;
		TinyImageLoader.create(exercisesCategory.getLogo())
				.b(7)
				.a(R.drawable.icon_simulation)
				.a(holder.mLogoIv);
		holder.mTitleTv.setText(exercisesCategory.getName());
		holder.mDescTv.setText(exercisesCategory.getDescription());
		// The lambda captures this row's category, and each bind sets a new listener, so a
		// recycled row opens the category it now shows.
		holder.itemView.setOnClickListener(v -> UIJumpUtil.jump(v.getContext(), exercisesCategory));
		
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.iv_logo)
		ImageView mLogoIv;
		
		@BindView(R.id.tv_title)
		TextView mTitleTv;
		
		@BindView(R.id.tv_desc)
		TextView mDescTv;
		
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
