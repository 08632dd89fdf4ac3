/*
 * Lists video articles for the player screen and keeps one row selected. Each row shows a title,
 * read count, post time and cover, and the title takes the theme colour when the article's
 * selected flag is set. A tap moves the selection from the row at currentIndex to the tapped row,
 * rebinds both and then tells the listener. The Article flags and currentIndex must therefore stay
 * in step.
 */
package com.learning.android.ui.adapter;

import android.content.Context;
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
import com.learning.android.utils.QiNiuUtil;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

public class VideoPlayListAdapter extends b_2<Article, VideoPlayListAdapter.ViewHolder> {

    private int size = (int) k.a(100.0F);
    /**
     * Starts at 0, so the first tap on any other row clears the selected flag of the article at
     * index 0.
     */
    private int currentIndex = 0;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Article article);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Article article = mData.get(position);
        Context context = holder.itemView.getContext();
        int textColor = article.isSelected() ? context.getResources().getColor(R.color.themes_main) : context.getResources().getColor
                (R.color.black_87);
        holder.mContentTv.setTextColor(textColor);
        holder.mContentTv.setText(article.getTitle());
        holder.mReadCountTv.setText(article.getCount_read());
        // Multiplying by 1000L makes the product a long. A time_post of 1500000000 becomes
        // 1500000000000 without int overflow before it is passed to o.a.
        holder.mTimeTv.setText(o.a(article.getTime_post() * 1000L));

        TinyImageLoader.create(QiNiuUtil.getQiNiuVideoCover(article.getUrl(), size, size))
                .a(size, size)
                .b(1)
                .a(new ColorDrawable(0xffe0dedc))
                .a(holder.mCoverIv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already current does nothing, and the listener is not
                // called. Example: with currentIndex 0, tapping row 3 clears article 0, sets
                // article 3, rebinds rows 3 and 0 so their title colours change, stores 3, and
                // only then reports article 3.
                if (currentIndex != position) {
                    Article current = mData.get(position);
                    Article last = mData.get(currentIndex);
                    last.setSelected(false);
                    current.setSelected(true);
                    notifyItemChanged(position);
                    notifyItemChanged(currentIndex);
                    currentIndex = position;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(current);
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_video_list_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mCoverIv;

        @BindView(R.id.tv_content)
        TextView mContentTv;

        @BindView(R.id.tv_read_count)
        TextView mReadCountTv;

        @BindView(R.id.tv_time)
        TextView mTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
