/*
 * Shows Article rows in one of two layouts: a tutor card with cover, title and summary, or a note
 * card with cover, title, time and a count. The isTutor flag alone picks the layout, so every row
 * in the list shares one view type. onCreateViewHolder inflates that layout and binds its fields
 * through ButterKnife. onBindViewHolder casts the holder to the matching class, fills it from
 * mData and makes the whole row open the article in WebActivity.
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
import com.learning.android.bean.Article;
import com.learning.android.ui.WebActivity;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class ArticleListAdapter extends b_2<Article, RecyclerView.ViewHolder> {
    private static final int TYPE_TUTOR = 0;
    private static final int TYPE_NOTE = 1;
    /**
     * Computed once per adapter and passed as both the width and the height to the image loader
     * for every cover.
     */
    private int size = (int) k.a(100.0f);
    private boolean isTutor = false;

    @Override
    public int getItemViewType(int position) {
        // The type ignores position, so setTutor must be called before rows are created. Flipping
        // the flag while old holders remain would hand onBindViewHolder a holder of the other
        // class, and the cast would fail.
        return isTutor ? TYPE_TUTOR : TYPE_NOTE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        final Article article = mData.get(position);
        if (type == TYPE_TUTOR) {
            TutorViewHolder tutorViewHolder = (TutorViewHolder) holder;
            tutorViewHolder.mTitleTv.setText(article.getTitle());
            tutorViewHolder.mSummaryTv.setText(article.getSummary());
            TinyImageLoader.create(article.getCover())
                    .a(size, size)
                    .b(1)
                    .a(new ColorDrawable(0xFFE0DEDC))
                    .a(tutorViewHolder.mCoverIv);
        } else {
            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
            noteViewHolder.mTitleTv.setText(article.getTitle());
            // The 1000L factor makes the product a long, so a time_post of 1,500,000,000 becomes
            // 1,500,000,000,000 with no int overflow before o.a turns it into text.
            noteViewHolder.mTimeTv.setText(o.a(article.getTime_post() * 1000L));
            noteViewHolder.mCommentCountTv.setText(article.getCount_read());
            TinyImageLoader.create(article.getCover())
                    .a(size, size)
                    .b(1)
                    .a(new ColorDrawable(0xFFE0DEDC))
                    .a(noteViewHolder.mCoverIv);
        }

        // The address is a fixed base followed by the article's own url, and it opens in
        // WebActivity with the article title.
        holder.itemView.setOnClickListener(view ->
                WebActivity.launch(view.getContext(), article.getTitle(), "http://learning.example" + article.getUrl()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TUTOR ?
                new TutorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_tutor_info, parent, false)) :
                new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_senior_note, parent, false));
    }

    public void setTutor(boolean tutor) {
        isTutor = tutor;
    }

    class TutorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mCoverIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_summary)
        TextView mSummaryTv;

        public TutorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mCoverIv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_time)
        TextView mTimeTv;
        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;

        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
