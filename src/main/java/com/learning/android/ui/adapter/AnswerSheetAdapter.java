/*
 * Renders one numbered answer cell per Subject in mData, styled by whether the given answer is
 * missing, right or wrong. onCreateViewHolder inflates a cell whose root is the TextView itself.
 * onBindViewHolder then sets the cell's style, its 1-based number and a tap handler. A tap reports
 * the cell's position to the listener from setOnItemClickListener, if one is set.
 */
package com.learning.android.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Subject;
import com.subcontracting.core.ui.a.b_2;

public class AnswerSheetAdapter extends b_2<Subject, AnswerSheetAdapter.ViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AnswerSheetAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Subject subject = mData.get(position);
        String myAnswer = subject.getMy_answer();
        String answer = subject.getAnswer();
        Resources resources = mContext.getResources();
        // A blank answer or a result of -1 shows the neutral style even when the two answers would
        // match. The strings are compared only after that check, so myAnswer is never null at the
        // equals call.
        if (TextUtils.isEmpty(myAnswer) || subject.getResult() == -1) {
            holder.mContentTv.setBackgroundResource(R.drawable.shape_answer_sheet_default);
            holder.mContentTv.setTextColor(resources.getColor(R.color.themes_main));
        } else {
            if (myAnswer.equals(answer)) {
                holder.mContentTv.setBackgroundResource(R.drawable.shape_choice_green);
                holder.mContentTv.setTextColor(resources.getColor(R.color.text_color_white));
            } else {
                holder.mContentTv.setBackgroundResource(R.drawable.shape_choice_red);
                holder.mContentTv.setTextColor(resources.getColor(R.color.text_color_white));
            }
        }
        // Cells count from 1, so position 0 shows "1" and position 9 shows "10".
        holder.mContentTv.setText(String.valueOf(position + 1));
        // The lambda keeps the position from this bind, and a null listener makes taps do nothing.
        holder.mContentTv.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_answer_sheet_item, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mContentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs vw_answer_sheet_item's root view to be a TextView; any other root
            // throws ClassCastException here.
            this.mContentTv = (TextView) itemView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
