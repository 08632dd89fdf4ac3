/*
 * Builds RecyclerView rows for the Question items in the inherited mData list. Each row shows the
 * question text and its read count, along with the name, title, info line and avatar of the
 * teacher it was asked to. onCreateViewHolder inflates vw_question_list_item, and the ViewHolder
 * binds its views with ButterKnife. A tap anywhere on the row opens the question detail screen for
 * that question's id.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Question;
import com.learning.android.bean.Teacher;
import com.learning.android.ui.QuestionDetailsActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class QuestionListAdapter extends b_2<Question, QuestionListAdapter.ViewHolder> {

    /**
     * Computed once when the adapter is created and then used as both the width and the height of
     * every avatar request.
     */
    private int size = (int) k.a(40.0F);

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        Question question = mData.get(position);
        // All of the row's person fields come from this one Teacher object.
        Teacher teacher = question.getAskto();

        vh.mTitleTv.setText(question.getQuestion());
        vh.mNameTv.setText(teacher.getName());
        vh.mPostTv.setText(teacher.getTitle());
        vh.mUniversityTv.setText(teacher.getInfo1());
        vh.mViewCountTv.setText(question.getCount_read());

        // A solid ColorDrawable is passed as the placeholder image for the avatar.
        TinyImageLoader.create(teacher.getHeadimg()).a(size, size).b(7).a(new ColorDrawable(0xFFE0DEDC)).a(vh.mAvatarIv);
        // The listener is replaced on each bind, so a recycled row opens the question bound to it
        // now, not the question it showed before.
        vh.itemView.setOnClickListener((view) -> QuestionDetailsActivity.launch(view.getContext(), question.getId()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_question_list_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_university)
        TextView mUniversityTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_post)
        TextView mPostTv;
        @BindView(R.id.tv_view_count)
        TextView mViewCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
