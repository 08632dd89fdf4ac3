/*
 * Builds one option row per text or image option of a subject, labels the rows A, B, C and so on,
 * and grades a tap against the subject's answer. setData clears the old rows and inflates
 * ChoiceItemLayout rows whose position equals their child index. Each row's click listener calls
 * reset, styles the rows, notifies the listener and writes the result back into the subject. After
 * the rows are built, a saved answer is replayed through performClick.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.learning.android.R;
import com.learning.android.bean.ImageSubject;
import com.learning.android.bean.Subject;
import com.subcontracting.core.b.p;

import java.util.List;

/**
 * 单选题布局
 */
public class SingleChoiceLayout extends LinearLayout {
    // 字母表，选项编号
    public static final String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * May stay null; the click handler checks it before each call.
     */
    private OnAnsweredListener mOnAnsweredListener;

    public SingleChoiceLayout(Context context) {
        super(context);
    }

    public SingleChoiceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Restores the default style on every row and removes every click listener, so after one tap
     * no option reacts again and the answer is locked. Each child is cast to ChoiceItemLayout, so
     * only rows added by setData may be children.
     */
    private void reset(){
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            ChoiceItemLayout itemLayout = (ChoiceItemLayout) getChildAt(i);
            itemLayout.setDefaultStyle();
            itemLayout.setOnClickListener(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置选择题数据和答题模式
     * @param subject 题目
     * @param isViewMode 是否为查看模式,false:答题模式，true:查看模式
     */
    public void setData(Subject subject, boolean isViewMode){
        List<String> strOption = subject.getOption();
        // 如果字符串选项为空则选项为图片
        ImageSubject imageSubject = subject.getImages();
        List<String> imageOption = imageSubject != null ? imageSubject.getOption() : null;

        if (p.a(strOption) || p.a(imageOption)) {
            // The options of an earlier setData go, so child indexes stay option positions.
            removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // The count comes from the text options when that check passes, and otherwise from the
            // image options.
            int size = (p.a(strOption) ) ? strOption.size() : imageOption.size();
            // 答案
            String answer = subject.getAnswer();
            for (int i = 0; i < size; i++){
                ChoiceItemLayout itemLayout = (ChoiceItemLayout) layoutInflater.inflate(R.layout.vw_choice_item, null, false);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = 10;
                // alphabet has 26 labels, so row 0 gets "A" and row 25 gets "Z".
                itemLayout.setIndex(alphabet[i]);
                itemLayout.setContent( (p.a(strOption) ) ? strOption.get(i) : "", (p.a(imageOption) ? imageOption.get(i) : ""));
                itemLayout.setPosition(i);

                itemLayout.setOnClickListener(v -> {
                    // 重置所有选项样式，取消点击事件
                    reset();
                    // With no answer, the tapped row only turns green; the listener is not called
                    // and the result is left unchanged.
                    if (TextUtils.isEmpty(answer))
                        itemLayout.setGreenStyle();
                    else {
                        // The answer is read as a zero-based row position, the same scale as
                        // getPosition. For example, "2" means the third row, labelled C. Text that
                        // is not a number throws NumberFormatException.
                        int ans = Integer.parseInt(answer);
                        int select = itemLayout.getPosition();
                        // 答题模式
                        if (!isViewMode) {
                            // 回答错误
                            if (ans != select) {
                                // 正确答案设置绿色答案,错误答案设置为红色错误
                                ((ChoiceItemLayout)getChildAt(ans)).setGreenStyle();
                                // Besides this red row, the correct row at index ans was turned
                                // green just above.
                                itemLayout.setRedStyle();
                            } else {
                                itemLayout.setGreenStyle();
                            }
                        } else {
                            // In view mode only the tapped row turns blue, and the correct row is
                            // not marked.
                            itemLayout.setBlueStyle();
                        }
                        if (mOnAnsweredListener != null)
                            mOnAnsweredListener.onAnswered(subject, select, ans);
                        // A tap on B (position 1) when the answer is "1" stores 1; a tap on A
                        // stores 0. Once the result is no longer -1, a later setData replays the
                        // choice.
                        subject.setResult(ans == select ? 1 : 0);
                    }

                });
                addView(itemLayout, lp);
            }
            // my_answer is parsed as a child index. performClick runs the same handler, so
            // restoring a saved answer also calls the listener and rewrites the result.
            String my_answer = subject.getMy_answer();
            // 如果没有提交答案或者第一次进入答题界面，不设置历史答案
            if (subject.getResult() != -1 && !TextUtils.isEmpty(my_answer)){
                ((ChoiceItemLayout)getChildAt(Integer.parseInt(my_answer))).performClick();
            }
        }
    }

    /**
     * 设置答题监听
     * @param onAnsweredListener
     */
    public void setOnAnsweredListener(OnAnsweredListener onAnsweredListener){
        this.mOnAnsweredListener = onAnsweredListener;
    }

    /**
     * Both select and answer are zero-based row positions, not letters.
     */
    public interface OnAnsweredListener{
        /**
         * 回答完题目监听
         * @param select 选择题目的答案
         * @param answer 正确答案
         */
        void onAnswered(Subject subject, int select, int answer);
    }
}
