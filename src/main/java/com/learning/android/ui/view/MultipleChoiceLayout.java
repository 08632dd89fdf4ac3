/*
 * Builds a multiple-choice question from a Subject. setData inflates one choice item per text or
 * image option, then appends a confirm button as the last child. Tapping an item toggles its
 * highlight and adds or removes its position in mSelectList. Confirming marks the correct children
 * green when shouldShowAnswer is false, reports the selection to the listener, sets the result to
 * 1 and stops item clicks. Child indexes equal option positions, so comma-separated answer indexes
 * go straight to getChildAt, and a saved my_answer is replayed by simulated clicks.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.learning.android.R;
import com.learning.android.bean.ImageSubject;
import com.learning.android.bean.Subject;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题的布局控件
 */

public class MultipleChoiceLayout extends LinearLayout {

    /**
     * Set through setOnAnsweredListener and read only when confirm is pressed, so it may be set
     * after setData.
     */
    private OnAnsweredListener mOnAnsweredListener;
    /**
     * Positions of the currently selected items, in tap order; this same list object is what
     * onAnswered receives.
     */
    private List<Integer> mSelectList = new ArrayList<>();

    public interface OnAnsweredListener {
        void onAnswered(Subject subject, List<Integer> select, String[] answer);
    }

    public MultipleChoiceLayout(Context context) {
        super(context);
    }

    public MultipleChoiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleChoiceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(final Subject data, final boolean shouldShowAnswer) {
        List<String> option = data.getOption();
        ImageSubject images = data.getImages();
        List<String> imagesOption = null;
        if (images != null) {
            imagesOption = images.getOption();
        }

        // Stops without touching the current children unless p.a holds for the text options or for
        // the image options.
        if (!(p.a(option) || p.a(imagesOption)))
            return;
        // The options of an earlier setData go, so child indexes stay option positions.
        removeAllViews();
        ChoiceItemLayout item;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int margin = (int) k.a(45);
        // 选项个数优先取文字选项的数量，没有文字选项时取图片选项的数量
        int count = p.a(option) ? option.size() : imagesOption.size();

        String answer = data.getAnswer();
        final String[] answers;
        if (!TextUtils.isEmpty(answer))
            answers = answer.split(",");
        else
            answers = null;

        for (int i=0;i<count;i++) {
            item = (ChoiceItemLayout) inflater.inflate(R.layout.vw_choice_item, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            params.topMargin = 10;
            item.setIndex(SingleChoiceLayout.alphabet[i]);
            // 选择项的内容可能是文字，也可能是图片，也有可能是图片+文字
            item.setContent(p.a(option) ? option.get(i) : "", p.a(imagesOption) ? imagesOption.get(i) : "");
            item.setPosition(i);
            final ChoiceItemLayout finalItem = item;
            item.setOnClickListener(v -> {
                boolean selected = !finalItem.isSelected();
                // 选中则加入已选列表，取消选中则从列表中移除
                if (selected) {
                    mSelectList.add(finalItem.getPosition());
                } else {
                    // Integer.valueOf makes List.remove drop the matching value; remove(int) would
                    // drop by index instead, so removing position 2 from [0, 2] would throw rather
                    // than leave [0].
                    mSelectList.remove(Integer.valueOf(finalItem.getPosition()));
                }
                finalItem.setSelected(selected);
                if (finalItem.isSelected()) {
                    finalItem.setRedStyle();// 更改答题框局部布局为选中红色显示样式
                } else {
                    finalItem.setDefaultStyle();// 还原答题框局部布局为未选中默认显示样式
                }
            });
            addView(item, params);
        }

        // Inflated with this as parent only to get layout params, and added last so indexes 0 to
        // count-1 stay the choice items.
        final View confirmView = inflater.inflate(R.layout.vw_multiple_choice_confirm, MultipleChoiceLayout.this, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) k.a(20);
        params.rightMargin = (int) k.a(20);
        params.topMargin = (int) k.a(20);
        params.bottomMargin = (int) k.a(20);
        params.height = (int) k.a(45);
        confirmView.setOnClickListener(view -> {
            if (!p.a(mSelectList)) {
                d.a(R.string.pls_select_answer_first);
                return;
            }
            // With no answer string, confirm does nothing further: no listener call, no result
            // change, and the items stay clickable.
            if (answers != null && answers.length > 0 ) {
                // 标记答案
                if (!shouldShowAnswer) {
                    // Each answer piece is parsed as a child index, so "0,2" turns the first and
                    // third items green; a non-numeric piece makes Integer.parseInt throw
                    // NumberFormatException.
                    for (String s : answers) {
                        ((ChoiceItemLayout) getChildAt(Integer.parseInt(s))).setGreenStyle();// 正确答案标记为绿色显示样式

                    }
                }
                if (mOnAnsweredListener != null) mOnAnsweredListener.onAnswered(data, mSelectList, answers);
                data.setResult(1);
                int childCount = getChildCount();

                // Stops one short of childCount because the last child is the confirm button,
                // which hides itself instead.
                for (int i = 0; i < childCount - 1; i++) {
                    // 防止误操作
                    getChildAt(i).setOnClickListener(null);
                }
                view.setVisibility(GONE);// 把本按钮隐藏了
            }
        });
        addView(confirmView, params);

        String my_answer = data.getMy_answer();
        // A result other than -1 with a stored my_answer means the question was answered before.
        // Each stored index is clicked to rebuild the selection, then confirm is clicked to
        // reapply the marks and fire onAnswered again. A repeated index toggles twice, so "1,1"
        // leaves item 1 unselected.
        if (data.getResult() != -1 && !TextUtils.isEmpty(my_answer)) {
            String[] split = my_answer.split(",");
            for (String s : split) {
                ChoiceItemLayout childAt = (ChoiceItemLayout) getChildAt(Integer.parseInt(s));
                childAt.performClick();
            }
            // 标记答案
            confirmView.performClick();
        }
    }

    public void setOnAnsweredListener(OnAnsweredListener listener) {
        mOnAnsweredListener = listener;
    }

}
