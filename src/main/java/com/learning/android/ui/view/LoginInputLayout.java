/*
 * A horizontal row built entirely in code, with no layout file: an optional icon followed by a
 * single-line text field that takes all remaining width. Callers configure it through the setters
 * and read what was typed with getContent. The icon stays hidden until setDrawableLeft supplies an
 * image and shows it.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.learning.android.R;
import com.subcontracting.core.b.k;

/**
 * A login field built in code: an icon on the left (hidden until setDrawableLeft) and a
 * single-line EditText filling the rest.
 */
public class LoginInputLayout extends LinearLayout {
    private final ImageView mIconIv;
    private final EditText mInputEt;

    public LoginInputLayout(Context context) {
        // Delegates so that both constructors build the same two children.
        this(context, null);
    }

    public LoginInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mIconIv = new ImageView(context);
        // GONE rather than INVISIBLE, so the hidden icon and its right margin take no room and the
        // field starts at the left edge.
        mIconIv.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = (int) k.a(10);
        addView(mIconIv, iconParams);

        mInputEt = new EditText(context);
        // Removing the default background leaves only this layout's own background around the
        // field.
        mInputEt.setBackground(null);
        mInputEt.setSingleLine(true);
        mInputEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mInputEt.setTextColor(getResources().getColor(R.color.black_87));
        mInputEt.setHintTextColor(getResources().getColor(R.color.black_40));
        // A width of 0 with weight 1 gives the field whatever width the icon leaves.
        addView(mInputEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setDrawableLeft(@DrawableRes int resId) {
        mIconIv.setImageResource(resId);
        mIconIv.setVisibility(VISIBLE);
    }

    public void setTextHint(@StringRes int resId) {
        mInputEt.setHint(resId);
    }

    public void setInputType(int type) {
        mInputEt.setInputType(type);
    }

    public void setMaxLength(int length) {
        // Replaces any filters already on the field; for example, setMaxLength(11) lets at most 11
        // characters in.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * The text with surrounding spaces removed; never null.
     */
    public String getContent() {
        // For example, "  abc " is returned as "abc", and an empty field gives "".
        return mInputEt.getText().toString().trim();
    }
}
