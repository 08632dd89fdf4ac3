/*
 * Square recharge tile showing the coin count, the bonus coins and the price. setData fills the
 * texts and applies the item's selected flag. setSelected swaps the top and bottom backgrounds and
 * the text colors between the selected and default styles. ButterKnife binds its views once
 * inflation finishes.
 */
package com.learning.android.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Recharge;

import java.text.DecimalFormat;

/**
 * 充值单个Item的布局
 */
public class RechargeItemLayout extends LinearLayout {

    /**
     * 上层布局容器
     */
    @BindView(R.id.vw_top_layout)
    View mTopLayout;

    /**
     * 下层布局容器
     */
    @BindView(R.id.vw_bottom_layout)
    View mBottomLayout;

    /**
     * 购买的金币数量
     */
    @BindView(R.id.tv_recharge_gold_count)
    TextView mGoldCountTv;

    /**
     * 赠送的金币数量
     */
    @BindView(R.id.tv_recharge_free)
    TextView mFreeGoldCountTv;

    /**
     * 充值的多少金额
     */
    @BindView(R.id.tv_recharge_money)
    TextView mMoneyTv;

    public RechargeItemLayout(Context context) {
        super(context);
    }

    public RechargeItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the bound children exist only after inflation;
        // setData or setSelected before that would hit null fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让高度和宽度一样
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the width as an exact spec for both dimensions, so a 300-pixel width measures as
        // 300 by 300; the given height spec is ignored.
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(w, w);
    }

    public void setData(Recharge data) {
        mGoldCountTv.setText(getResources().getString(R.string.gold_count, data.getCoin()));
        mFreeGoldCountTv.setText(getResources().getString(R.string.gold_count, data.getAdded()));
        // The "0.00" pattern always prints two decimals, so an amount of 12.5 shows as ￥12.50.
        DecimalFormat format = new DecimalFormat("0.00");
        mMoneyTv.setText("￥" + format.format(data.getAmount()));
        // Routes through setSelected so the tile's colors match the data's flag after every
        // rebind.
        setSelected(data.isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        int topLayoutBg, bottomLayoutBg, goldCountCl, subGoldCountCl;
        // Selected uses themes_main for all three texts; default uses black_87 for the coin count
        // and black_52 for the bonus and the price.
        if (selected) {
            topLayoutBg = R.drawable.recharge_item_top_selected;
            bottomLayoutBg = R.drawable.recharge_item_bottom_selected;
            goldCountCl = getResources().getColor(R.color.themes_main);
            subGoldCountCl = getResources().getColor(R.color.themes_main);
        } else {
            topLayoutBg = R.drawable.recharge_item_top_default;
            bottomLayoutBg = R.drawable.recharge_item_bottom_default;
            goldCountCl = getResources().getColor(R.color.black_87);
            subGoldCountCl = getResources().getColor(R.color.black_52);
        }
        mTopLayout.setBackgroundResource(topLayoutBg);
        mBottomLayout.setBackgroundResource(bottomLayoutBg);
        mGoldCountTv.setTextColor(goldCountCl);
        mFreeGoldCountTv.setTextColor(subGoldCountCl);
        mMoneyTv.setTextColor(subGoldCountCl);
    }
}
