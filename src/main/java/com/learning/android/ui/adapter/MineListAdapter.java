/*
 * Renders a numbered list of questions, each with an optional stem image and rows that show the
 * stored answer. For type 1 the answer is a single option index. For type 2 it is a
 * comma-separated list of indices, shown with letter prefixes from SingleChoiceLayout.alphabet.
 * Option text and option images come from parallel lists that are indexed with the same answer
 * index. Tapping the stem image opens a photo review, and tapping the row reports its position to
 * an optional listener.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ImageSubject;
import com.learning.android.bean.Subject;
import com.learning.android.ui.PhotoReviewActivity;
import com.learning.android.ui.view.AnswerLayout;
import com.learning.android.ui.view.SingleChoiceLayout;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

public class MineListAdapter extends b_2<Subject, MineListAdapter.ViewHolder> {
    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Subject item = mData.get(position);
        // Numbering starts at 1, so position 0 is shown as "1." followed by the stem.
        holder.mTitleTv.setText((position + 1) + "." + item.getStem());
        final ImageSubject imageSubject = item.getImages();
        List<String> optionList = item.getOption();
        List<String> imageList = null;
        if (imageSubject != null) {
            String stem = imageSubject.getStem();
            imageList = imageSubject.getOption();
            if (!TextUtils.isEmpty(stem) && (stem.startsWith("http://") || stem.startsWith("https://"))) {
                holder.mTitleIv.setVisibility(View.VISIBLE);
                TinyImageLoader.create(stem).a((int) k.a(80), (int) k.a(80)).b(1).a(new ColorDrawable(0xffe0dedc)).a(holder.mTitleIv);
                // The click listener is set only in the visible branch; when the view is hidden it
                // cannot be tapped.
                holder.mTitleIv.setOnClickListener(v -> {
                    PhotoReviewActivity.launch(v.getContext(), stem);
                });
            } else {
                holder.mTitleIv.setVisibility(View.GONE);
            }
        } else {
            holder.mTitleIv.setVisibility(View.GONE);
        }
        // A reused holder hides the rows of its last answer; the rows below show this one's.
        holder.mAnswerView.initSize(0);
        int type = item.getType();
        if (type == 1) {
            // 单选题型
            String answer = item.getAnswer();
            // A single-choice answer is shown only when at least one option list has items and the
            // answer is non-empty. A non-numeric answer makes Integer.parseInt throw.
            if ((p.a(optionList) || p.a(imageList)) && !TextUtils.isEmpty(answer)) {
                holder.mAnswerView.initSize(1);
                // An answer of "2" picks index 2 in each available list. An empty string stands in
                // for a list that has no items, so setContent always receives both arguments.
                String optionCnt = p.a(optionList) ? optionList.get(Integer.parseInt(answer)) : "";
                String imageUrl = p.a(imageList) ? imageList.get(Integer.parseInt(answer)) : "";
                holder.mAnswerView.setContent(optionCnt, imageUrl, 0);
            }

        } else if (type == 2) {
            // 多选
            String answer = item.getAnswer();
            if (!TextUtils.isEmpty(answer)) {
                // For example, "0,2" gives two rows: alphabet[0] + "." + option 0, and alphabet[2]
                // + "." + option 2.
                String[] tempArr = answer.split(",");
                int count = tempArr.length;
                holder.mAnswerView.initSize(count);
                for (int i = 0; i < count; i++) {
                    int index = Integer.parseInt(tempArr[i]);
                    // The letter prefix is added even when there is no text list, and in that case
                    // the row shows only the prefix and the period.
                    String optionCnt = SingleChoiceLayout.alphabet[index] + "." + (p.a(optionList) ? optionList.get(index) : "");
                    String imageUrl = p.a(imageList) ? imageList.get(index) : "";
                    holder.mAnswerView.setContent(optionCnt, imageUrl, i);
                }
            }

        }
        // The lambda reports the position this holder was bound at, not a value looked up at tap
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vw_mine_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView mTitleTv;
        @BindView(R.id.vw_answer) AnswerLayout mAnswerView;
        @BindView(R.id.iv_title) ImageView mTitleIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off row-tap reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
