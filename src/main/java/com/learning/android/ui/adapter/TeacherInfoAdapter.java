/*
 * Shows a teacher's page in one RecyclerView, with an optional header row placed before rows that
 * a wrapped QuestionListAdapter creates and binds. Item count, view types and bind positions are
 * all shifted by the header count. That count is 1 only once a teacher is set. setTeacher does not
 * notify, so the caller must refresh the list for the header to appear or change.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

/**
 * A teacher's page: a header row with the teacher (once set), then the teacher's questions. The
 * question rows are QuestionListAdapter's own, so they look and open exactly as in the question
 * list; this adapter keeps them in one and hands it the shifted positions.
 */
public class TeacherInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so it cannot collide with the question rows, which all get type 0 and are created
     * by the wrapped adapter.
     */
    private static final int TYPE_HEADER = -1;

    private final QuestionListAdapter mQuestionAdapter = new QuestionListAdapter();
    private Teacher mTeacher;

    public void setTeacher(Teacher teacher) {
        mTeacher = teacher;
    }

    public void setData(List<Question> data) {
        mQuestionAdapter.setData(data);
    }

    public void addData(List<Question> data) {
        mQuestionAdapter.addData(data);
    }

    /**
     * Empties the questions; the teacher header stays until the next setTeacher.
     */
    public void clear() {
        mQuestionAdapter.clear();
    }

    private int getHeaderCount() {
        // The header exists only while a teacher is set, so a page with questions but no teacher
        // starts directly with question 0.
        return mTeacher == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mQuestionAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only with a teacher set, is the header; every other row reports
        // type 0.
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vw_teacher_info_header, parent, false));
        }
        return mQuestionAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof HeaderHolder)) {
            // Example with a teacher set: position 1 binds question 0. With no teacher the offset
            // is 0, and positions pass through unchanged.
            mQuestionAdapter.onBindViewHolder((QuestionListAdapter.ViewHolder) holder, position - getHeaderCount());
            return;
        }
        HeaderHolder headerHolder = (HeaderHolder) holder;
        int size = (int) k.a(60.0F);
        TinyImageLoader.create(mTeacher.getHeadimg()).a(size, size).b(7)
                .a(new ColorDrawable(0xFFE0DEDC)).a(headerHolder.mAvatarIv);
        headerHolder.mNameTv.setText(mTeacher.getName());
        headerHolder.mPostTv.setText(mTeacher.getTitle());
        headerHolder.mUniversityTv.setText(mTeacher.getInfo1());
        // The body is HTML, shown parsed as in the question details.
        String body = mTeacher.getBody();
        // A null body shows empty text instead of being passed to Html.fromHtml.
        headerHolder.mProfileTv.setText(body == null ? "" : Html.fromHtml(body));
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_post)
        TextView mPostTv;
        @BindView(R.id.tv_university)
        TextView mUniversityTv;
        @BindView(R.id.tv_profile)
        TextView mProfileTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the header's binding class; a missing or mistyped
            // view makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
