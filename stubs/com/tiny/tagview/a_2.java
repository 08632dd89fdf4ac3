// Stand-in for a tag-chip library's tag (outside code that can't be had).
package com.tiny.tagview;

/** One chip: text, colours, size and an optional delete icon. */
public class a_2 {

    final String mText;
    boolean mDeletable;
    int mDeleteIcon;
    boolean mRound;
    float mTextSizeSp = 14f;
    int mBgColor = 0xffdddddd;
    int mTextColor = 0xff000000;

    public a_2(String text) {
        mText = text;
    }

    public String a() {
        return mText;
    }

    public void b(boolean deletable) {
        mDeletable = deletable;
    }

    public void c(int deleteIconRes) {
        mDeleteIcon = deleteIconRes;
    }

    /** Rounded corners. */
    public void a(boolean round) {
        mRound = round;
    }

    public void a(float textSizeSp) {
        mTextSizeSp = textSizeSp;
    }

    public void b(int bgColor) {
        mBgColor = bgColor;
    }

    public void a(int textColor) {
        mTextColor = textColor;
    }
}
