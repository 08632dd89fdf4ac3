package com.learning.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.City;
import com.learning.android.ui.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The city list, section by section in the order of sections, so that the section offsets in
 * positions (and the model's indexer) match the rows. The first row of a section shows its letter;
 * the pinned header shows the letter of the section at the top.
 */
public class CityAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {
    private final LayoutInflater mInflater;
    private final List<City> mCities = new ArrayList<>();
    private final List<String> mSections;
    private final List<Integer> mPositions;

    public CityAdapter(Context context, List<City> all, Map<String, List<City>> map,
                       List<String> sections, List<Integer> positions) {
        mInflater = LayoutInflater.from(context);
        mSections = sections;
        mPositions = positions;
        // all holds the same cities in their database order; the rows follow the sections.
        for (String section : sections) {
            mCities.addAll(map.get(section));
        }
    }

    private int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < mPositions.size() && mPositions.get(section + 1) <= position) {
            section++;
        }
        return section;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(mInflater, convertView, parent);
        int section = getSectionForPosition(position);
        if (mPositions.get(section) == position) {
            holder.mGroupTv.setVisibility(View.VISIBLE);
            holder.mGroupTv.setText(mSections.get(section));
        } else {
            holder.mGroupTv.setVisibility(View.GONE);
        }
        holder.mCityTv.setText(getItem(position).getCity());
        return holder.mView;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0 || position >= getCount()) {
            return PINNED_HEADER_GONE;
        }
        int next = getSectionForPosition(position) + 1;
        // The last row of a section is where the next section's header pushes this one up.
        if (next < mPositions.size() && mPositions.get(next) == position + 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView groupTv = (TextView) header.findViewById(R.id.tv_group);
        groupTv.setText(mSections.get(getSectionForPosition(position)));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /** A vw_city_list_item row; SearchCityAdapter shows the same rows. */
    static class ViewHolder {
        final View mView;
        final TextView mGroupTv;
        final TextView mCityTv;

        private ViewHolder(View view) {
            mView = view;
            mGroupTv = (TextView) view.findViewById(R.id.tv_group);
            mCityTv = (TextView) view.findViewById(R.id.tv_city);
            view.setTag(this);
        }

        /** The holder of the recycled row, or of a row inflated now. */
        static ViewHolder of(LayoutInflater inflater, View convertView, ViewGroup parent) {
            return convertView != null ? (ViewHolder) convertView.getTag()
                    : new ViewHolder(inflater.inflate(R.layout.vw_city_list_item, parent, false));
        }
    }
}
