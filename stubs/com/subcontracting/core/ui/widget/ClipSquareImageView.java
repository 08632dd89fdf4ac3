// Stand-in for the in-house SDK's image cropping view (outside code that can't be had).
package com.subcontracting.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the image scaled to cover a centred crop frame of the chosen aspect; the image can be
 * dragged, and a() returns the part inside the frame.
 */
public class ClipSquareImageView extends AppCompatImageView {

    private int mWidthRatio = 1;
    private int mHeightRatio = 1;
    private final Rect mFrame = new Rect();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;

    public ClipSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Sets the crop frame aspect ratio. */
    public void a(int widthRatio, int heightRatio) {
        mWidthRatio = Math.max(1, widthRatio);
        mHeightRatio = Math.max(1, heightRatio);
        fit();
    }

    /** The image part inside the crop frame. */
    public Bitmap a() {
        Bitmap out = Bitmap.createBitmap(Math.max(1, mFrame.width()), Math.max(1, mFrame.height()),
                Bitmap.Config.ARGB_8888);
        Drawable d = getDrawable();
        if (d != null) {
            Canvas canvas = new Canvas(out);
            canvas.translate(-mFrame.left, -mFrame.top);
            canvas.concat(getImageMatrix());
            d.draw(canvas);
        }
        return out;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        int fw = w, fh = w * mHeightRatio / mWidthRatio;
        if (fh > h) {
            fh = h;
            fw = h * mWidthRatio / mHeightRatio;
        }
        mFrame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float s = Math.max((float) fw / d.getIntrinsicWidth(), (float) fh / d.getIntrinsicHeight());
            Matrix m = new Matrix();
            m.setScale(s, s);
            m.postTranslate((w - d.getIntrinsicWidth() * s) / 2, (h - d.getIntrinsicHeight() * s) / 2);
            setImageMatrix(m);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            Matrix m = new Matrix(getImageMatrix());
            m.postTranslate(e.getX() - mLastX, e.getY() - mLastY);
            setImageMatrix(m);
        }
        mLastX = e.getX();
        mLastY = e.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) return;
        canvas.save();
        canvas.clipRect(mFrame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mFrame, mPaint);
    }
}
