/*
 * Lists video articles with a title, a subtitle shared by all rows, a read count and a square
 * cover per row. Rows are filled from mData. cid and the subtitle are adapter-wide values given by
 * setCid and setSubTitle. They should be set before rows bind, since setting them later does not
 * refresh rows already on screen.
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
import com.learning.android.ui.VideoPlayActivity;
import com.learning.android.utils.QiNiuUtil;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class VideoListAdapter extends b_2<Article, VideoListAdapter.ViewHolder> {

    /**
     * Computed once when the adapter is created and reused as both width and height, for the cover
     * URL and for the loader call.
     */
    private int size = (int) k.a(100.0F);
    private String cid;
    private String mSubTitle;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Article article = mData.get(position);
        holder.mTitleTv.setText(article.getTitle());
        holder.mSubtitleTv.setText(mSubTitle);
        holder.mCommentCountTv.setText(article.getCount_read());

        // The cover URL comes from QiNiuUtil using the article's url with size for both
        // dimensions, and a fixed ColorDrawable is handed to the loader.
        TinyImageLoader.create(QiNiuUtil.getQiNiuVideoCover(article.getUrl(), size, size))
                .a(size, size)
                .b(1)
                .a(new ColorDrawable(0xffe0dedc))
                .a(holder.mCoverIv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the player with the same adapter-level cid rather than an id
                // from the tapped article. If setCid was never called, null is passed.
                VideoPlayActivity.launch(v.getContext(), cid);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_video_article_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mCoverIv;

        @BindView(R.id.tv_title)
        TextView mTitleTv;

        @BindView(R.id.tv_subtitle)
        TextView mSubtitleTv;

        @BindView(R.id.tv_comment_count)
        TextView mCommentCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }
}
