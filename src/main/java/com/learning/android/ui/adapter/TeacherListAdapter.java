/*
 * Shows a list of teachers, one row layout per item. Each bind sets the name, title, info text,
 * answer count and formatted coin price, and loads the avatar at a fixed size. Tapping a row opens
 * the teacher screen with the teacher's id and the cid set on the adapter.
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
import com.learning.android.bean.Teacher;
import com.learning.android.ui.TeacherInfoActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class TeacherListAdapter extends b_2<Teacher, TeacherListAdapter.ViewHolder> {
    /**
     * The click lambda reads this field when the row is tapped, so a later setCid also applies to
     * rows already bound. Before setCid is called it is null.
     */
    private String cid;

    /**
     * Computed once per adapter and passed as both avatar dimensions.
     */
    private int size = (int) k.a(40);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Teacher teacher = mData.get(position);
        holder.mNameTv.setText(teacher.getName());
        holder.mPostTv.setText(teacher.getTitle());
        holder.mUniversityTv.setText(teacher.getInfo1());
        holder.mQACountTv.setText(teacher.getCount_answer());
        // The coin value is passed as the format argument of the coin string resource.
        holder.mPriceTv.setText(holder.itemView.getResources().getString(R.string.coin, teacher.getCoin()));
        TinyImageLoader.create(teacher.getHeadimg())
                .a(size, size)
                .b(7)
                .a(new ColorDrawable(0xffe0dedc))
                .a(holder.mAvatarIv);

        // Rebinding a reused holder replaces this listener, so a tap always uses the teacher at
        // the row's current position.
        holder.itemView.setOnClickListener(v -> TeacherInfoActivity.launch(v.getContext(), teacher.getId(), cid));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_teacher_item, parent, false);
        return new ViewHolder(view);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_university)
        TextView mUniversityTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_post)
        TextView mPostTv;
        @BindView(R.id.tv_qa_count)
        TextView mQACountTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
