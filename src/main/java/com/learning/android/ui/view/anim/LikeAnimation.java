/*
 * Scales a view through a list of factors. It starts at 1 and moves linearly to each listed value
 * in turn, with each step lasting 200 ms, centred on the view. The base ScaleAnimation is set from
 * 1 to 1, so without a list the size stays unchanged. initialize computes the centre that
 * applyTransformation uses.
 */
package com.learning.android.ui.view.anim;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

/**
 * par：点赞动画
 * comment: 可以自定义放大变化值
 */
public class LikeAnimation extends ScaleAnimation {
    /**
     * 中心点位置
     */
    private float pivotX, pivotY;
    /**
     * 缩放变化值
     */
    private float[] changes;
    private final long INTERVAL = 200l;

    public LikeAnimation(float... changes) {
        super(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        this.changes = changes;
        if (this.changes != null) {
            // The duration is 200 ms per value; for example, three values give 600 ms.
            // setFillAfter keeps the last frame after the animation ends.
            setDuration(INTERVAL * this.changes.length);
            setFillAfter(true);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (changes == null)
            super.applyTransformation(interpolatedTime, t);
        else {
            // 总变化数
            int changesSize = changes.length;
            // 当前应该的变化值，有可能是小数，下一步
            float fChange = changesSize * interpolatedTime;
            // 当前变化值
            int change = (int) fChange;
            // 比例变化值
            float scaleRatio = fChange - change;
            // 起始值，结束值
            float startScale, endScale;
            // 如果还未变化，直接获取第一个值作为结束值，起始值为1
            if (change <= 0) {
                // The first step runs from the normal size 1 to the first listed value.
                startScale = 1;
                endScale = changes[change];
            }
            // 已经变化完成，直接获取结束值为1，起始值为上一次变化的值
            else if (change >= changesSize) {
                // At interpolatedTime 1 the ratio is 0, so the scale equals the last listed value.
                startScale = changes[change - 1];
                endScale = 1;
            }
            // 正在变化，起始值为change-1，结束值为change
            else {
                // For example, with values {1.5, 0.8} at time 0.75, fChange is 1.5, change is 1
                // and the ratio is 0.5, so the scale goes from 1.5 toward 0.8 and is 1.15.
                startScale = changes[change - 1];
                endScale = changes[change];
            }
            // 中间变化值
            float scale = startScale + (endScale - startScale) * scaleRatio;
            // setScale replaces the whole matrix, scaling about the centre saved in initialize.
            t.getMatrix().setScale(scale, scale, pivotX, pivotY);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre uses integer division, so a width of 101 gives 50. These fields are needed
        // because applyTransformation scales about them rather than the base class pivot.
        this.pivotX = width / 2;
        this.pivotY = height / 2;
    }

}
