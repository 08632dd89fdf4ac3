/*
 * Shows circles in a RecyclerView as up to two titled sections, mine first and then recommended.
 * Each row's section and list index are worked out from the two list sizes rather than stored.
 * Title rows are plain TextViews built in code. Circle rows take their holder from
 * CircleChildListAdapter and are filled here. The setters swap the lists without notifying, so
 * callers must notify the adapter afterwards for the change to show.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.ui.PostListActivity;
import com.subcontracting.core.b.k;
import com.tiny.loader.TinyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Two sections, each under a title row that shows only when the section has circles: my circles
 * (an arrow, no follow button) and the recommended ones (a follow button). A row opens the circle's
 * post list. Following is one-way here: a followed circle's button shows the followed state and
 * does nothing more.
 */
public class CircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only TYPE_TITLE is handled here; any other type is passed to mRows to create the holder.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CIRCLE = 1;

    private List<Tag> mMyCircleList = new ArrayList<>();
    private List<Tag> mRecommendCircleList = new ArrayList<>();
    private OnFollowListener mOnFollowListener;
    /** Builds the circle rows: the holder of vw_circle_item. */
    private final CircleChildListAdapter mRows = new CircleChildListAdapter();

    public interface OnFollowListener {
        void onFollow(Tag tag);
    }

    /**
     * A null list becomes an empty one, so the size checks never need a null test. The given list
     * itself is stored, not copied.
     */
    public void setMyCircleList(List<Tag> list) {
        mMyCircleList = list == null ? new ArrayList<>() : list;
    }

    public void setRecommendCircleList(List<Tag> list) {
        mRecommendCircleList = list == null ? new ArrayList<>() : list;
    }

    public void setOnFollowListener(OnFollowListener listener) {
        mOnFollowListener = listener;
    }

    /**
     * Rows of the my-circles section, title included; 0 when it is empty.
     */
    private int getMySectionCount() {
        // Example: three circles give 4 rows (title at 0, circles at 1 to 3), so the recommended
        // title lands at position 4.
        return mMyCircleList.isEmpty() ? 0 : mMyCircleList.size() + 1;
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its size plus one title row. Both lists empty gives 0 rows.
        return getMySectionCount() + (mRecommendCircleList.isEmpty() ? 0 : mRecommendCircleList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // When my list is empty, getMySectionCount is 0, so both tests hit position 0, and the
        // recommended title is the first row.
        return position == 0 || position == getMySectionCount() ? TYPE_TITLE : TYPE_CIRCLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView titleTv = new TextView(parent.getContext());
            int padding = (int) k.a(12);
            titleTv.setPadding(padding, padding, padding, padding / 2);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleTv.setTextColor(parent.getResources().getColor(R.color.black_54));
            titleTv.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TitleHolder(titleTv);
        }
        return mRows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mySectionCount = getMySectionCount();
        // With my list empty, mine is false for every position, so the title at 0 gets the
        // recommended text.
        boolean mine = position < mySectionCount;
        if (holder instanceof TitleHolder) {
            ((TextView) holder.itemView).setText(mine ? R.string.my_circle : R.string.recommend_circle);
            return;
        }
        // Example with 3 of mine: position 2 maps to mine index 1, and position 6 maps to
        // recommended index 6 - 4 - 1 = 1. With mine empty, position p maps to recommended index p
        // - 1.
        Tag tag = mine ? mMyCircleList.get(position - 1) : mRecommendCircleList.get(position - mySectionCount - 1);
        CircleChildListAdapter.ViewHolder viewHolder = (CircleChildListAdapter.ViewHolder) holder;
        int size = (int) k.a(50.0f);
        TinyImageLoader.create(tag.getLogo())
                .a(size, size)
                .b(7)
                .a(new ColorDrawable(0xFFE0DEDC))
                .a(viewHolder.mLogoIv);
        viewHolder.mTitleTv.setText(tag.getName());
        viewHolder.mDescTv.setVisibility(TextUtils.isEmpty(tag.getDescription()) ? View.GONE : View.VISIBLE);
        viewHolder.mDescTv.setText(tag.getDescription());
        // My circles show only the arrow and recommended ones only the follow button, so the two
        // images never show together.
        viewHolder.mArrowMoreIv.setVisibility(mine ? View.VISIBLE : View.GONE);
        viewHolder.mFollowIv.setVisibility(mine ? View.GONE : View.VISIBLE);
        // Only a favorite value of 1 counts as followed; any other value shows the follow button.
        boolean followed = tag.getFavorite() == 1;
        viewHolder.mFollowIv.setImageResource(followed ? R.drawable.icon_unfollow_btn : R.drawable.icon_follow_btn);
        // A followed circle gets no listener, so a tap on its button does nothing. Otherwise a tap
        // marks the tag followed locally, rebinds the row so the icon changes and the listener is
        // dropped, then reports the tag.
        viewHolder.mFollowIv.setOnClickListener(followed ? null : view -> {
            tag.setFavorite(1);
            notifyItemChanged(position);
            if (mOnFollowListener != null) {
                mOnFollowListener.onFollow(tag);
            }
        });
        // A tap anywhere on the row opens that circle's post list, whichever section it is in.
        viewHolder.itemView.setOnClickListener(view -> PostListActivity.launch(view.getContext(), tag));
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(View itemView) {
            super(itemView);
        }
    }
}
