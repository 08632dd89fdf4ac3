/*
 * Drives an expandable list of exercise categories, with group rows and child rows that both show
 * an ExercisesCategory name. createRealViewHolder maps view type 1 to a GroupViewHolder and any
 * other type to a ChildViewHolder, and getGroupView and getChildView inflate the matching row
 * layouts. Group rows switch their icon and line on the category's expand flag. Child rows hide
 * their separators when they are the last child of their group.
 */
package com.learning.android.ui.adapter;

import a.a.a.a_2;
import a.a.b.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.ExercisesCategory;

import java.util.List;

public class ExercisesListAdapter extends a_2<ExercisesCategory, ExercisesCategory, a.a.c.a_2> {
    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private LayoutInflater mInflater;

    public ExercisesListAdapter(Context context, List<c> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean canExpandAll() {
        return false;
    }

    @Override
    public a.a.c.a_2 createRealViewHolder(Context context, View convertView, int viewType) {
        // view type 1 is a group row, anything else a child row
        return viewType == 1 ? new GroupViewHolder(context, convertView, viewType)
                : new ChildViewHolder(context, convertView, viewType);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from parent without
        // adding it to parent.
        return mInflater.inflate(R.layout.vw_practice_child_item, parent, false);
    }

    @Override
    public View getGroupView(ViewGroup parent) {
        return mInflater.inflate(R.layout.vw_practice_parent_item, parent, false);
    }

    @Override
    public void onBindGroupHolder(a.a.c.a_2 holder, int groupPosition, int dataPosition, ExercisesCategory data) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        // Expanded groups show the open icon and their line, while collapsed groups use the
        // default icon and remove the line with GONE so it takes no space. Both branches set both
        // views, so a recycled holder never carries over the other state.
        if (data.isExpand()) {
            viewHolder.mLeftIv.setImageResource(R.drawable.icon_practice_open);
            viewHolder.mLineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLeftIv.setImageResource(R.drawable.icon_practice_default);
            viewHolder.mLineView.setVisibility(View.GONE);
        }
        viewHolder.mTitleTv.setText(data.getName());

    }

    @Override
    public void onBindChildHolder(a.a.c.a_2 holder, int groupPosition, int childPosition, int dataPosition, ExercisesCategory data) {
        // datas is used only for its size, to tell whether this child is the last one in its
        // group.
        List<ExercisesCategory> datas = getAllData().get(groupPosition).c();
        ChildViewHolder viewHolder = (ChildViewHolder) holder;
        // Example: with three children, childPosition 2 equals size 3 minus 1, so that row is
        // last, while positions 0 and 1 are not.
        boolean bLastChild = childPosition == datas.size() - 1;
        if (bLastChild) {
            // The last child keeps the space of the inner line with INVISIBLE but drops the bottom
            // line entirely with GONE. Every other child shows both lines.
            viewHolder.mLineView.setVisibility(View.INVISIBLE);
            viewHolder.mBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.mLineView.setVisibility(View.VISIBLE);
            viewHolder.mBottomLine.setVisibility(View.VISIBLE);
        }
        viewHolder.mTitleTv.setText(data.getName());
    }

    public class GroupViewHolder extends a.a.c.a_2 {
        @BindView(R.id.iv_left)
        ImageView mLeftIv;
        @BindView(R.id.vw_line)
        View mLineView;
        @BindView(R.id.tv_title)
        TextView mTitleTv;

        public GroupViewHolder(Context context, View itemView, int viewType) {
            super(context, itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both holder types return the same pair of ids, layout_child and layout_group, whichever
         * row they hold.
         */
        @Override
        public int getChildViewResId() {
            return R.id.layout_child;
        }

        @Override
        public int getGroupViewResId() {
            return R.id.layout_group;
        }
    }


    public class ChildViewHolder extends a.a.c.a_2 {

        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.vw_line)
        View mLineView;
        @BindView(R.id.vw_bottom_line)
        View mBottomLine;

        public ChildViewHolder(Context context, View itemView, int viewType) {
            super(context, itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public int getChildViewResId() {
            return R.id.layout_child;
        }

        @Override
        public int getGroupViewResId() {
            return R.id.layout_group;
        }
    }
}
