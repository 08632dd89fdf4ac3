/*
 * Filters a fixed list of cities by typed text and shows the matches as city rows. It reuses
 * CityAdapter's row holder with the section letter hidden. getFilter creates one Filter lazily.
 * Android runs performFiltering off the main thread and publishResults on it, so the shown list is
 * only swapped on the UI thread. Until the first filter pass completes, the adapter shows no rows.
 */
package com.learning.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.learning.android.bean.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search results over all cities. The filter keeps the cities whose name contains the text or
 * whose full pinyin or pinyin initials start with it (case ignored). Rows use vw_city_list_item
 * with the letter hidden.
 */
public class SearchCityAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater mInflater;
    private final List<City> mAllCities;
    /**
     * Replaced whole by each published result and never edited in place.
     */
    private List<City> mResults = new ArrayList<>();
    private Filter mFilter;

    public SearchCityAdapter(Context context, List<City> cities) {
        mInflater = LayoutInflater.from(context);
        mAllCities = cities;
    }

    private static boolean startsWith(String value, String prefix) {
        // prefix is expected to be lower-cased already. A null pinyin field never matches.
        return value != null && value.toLowerCase(Locale.US).startsWith(prefix);
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    @Override
    public City getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityAdapter.ViewHolder holder = CityAdapter.ViewHolder.of(mInflater, convertView, parent);
        // The row is recycled from a view that may have shown a section letter, so the letter is
        // hidden on every bind.
        holder.mGroupTv.setVisibility(View.GONE);
        holder.mCityTv.setText(getItem(position).getCity());
        return holder.mView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint becomes empty text. Every string contains and starts with
                    // the empty string, so empty or blank input keeps each city with a non-null
                    // name or pinyin field.
                    String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
                    List<City> list = new ArrayList<>();
                    for (City city : mAllCities) {
                        String name = city.getCity();
                        // Example: typing "BJ " trims and lowers to "bj", which keeps a city whose
                        // initials field starts with bj even when its name does not contain those
                        // letters.
                        if ((name != null && name.contains(text)) || startsWith(city.getAllPY(), text)
                                || startsWith(city.getAllFirstPY(), text)) {
                            list.add(city);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread, so getCount and getView read the new list only after
                    // this swap and the refresh below.
                    mResults = (List<City>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
