/*
 * Loads cities from TDSelectCity and groups them into sections by first pinyin for an indexed
 * list. initCityList must run first, since it creates the fresh collections that prepareCityList
 * fills and the getters return, and each call discards the previous grouping. Sections, map,
 * positions and indexer stay in step: each section's start is the count of cities in the sections
 * before it.
 */
package com.learning.android.data.model;

import com.learning.android.bean.City;
import com.learning.android.data.db.TDSelectCity;
import com.subcontracting.core.b.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SelectCityModel {

    /**
     * Accepts values that start with an ASCII letter. Any other value goes into the "#" section.
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";
    private List<City> mCityList;
    private List<String> mSections;
    private Map<String, List<City>> mMap;
    private List<Integer> mPositions;
    private Map<String, Integer> mIndexer;

    final void prepareCityList(List<City> cityList) {
        int index = 0;
        for (City city : cityList) {
            String currentName = city.getFirstPY();
            // The value is used unchanged as the key, so "a" and "A" form separate sections.
            if (currentName.matches(FORMAT)) {
                if (mSections.contains(currentName)) {
                    mMap.get(currentName).add(city);
                } else {
                    mSections.add(currentName);
                    List<City> cities = new ArrayList<>();
                    cities.add(city);
                    mMap.put(currentName, cities);
                }
            } else {
                if (mSections.contains("#")) {
                    mMap.get("#").add(city);
                } else {
                    mSections.add("#");
                    List<City> cities = new ArrayList<>();
                    cities.add(city);
                    mMap.put("#", cities);
                }
            }
        }
        // Sections are sorted in String order, so "#" comes before letters. Example: "A" with 3
        // cities and "B" with 2 give positions 0 and 3.
        Collections.sort(mSections);
        for (int i = 0; i < mSections.size(); i++) {
            mIndexer.put(mSections.get(i), index);
            mPositions.add(index);
            index += mMap.get(mSections.get(i)).size();
        }
    }

    public List<City> getCityList() {
        return mCityList;
    }

    public Map<String, Integer> getIndexer() {
        return mIndexer;
    }

    public Map<String, List<City>> getMap() {
        return mMap;
    }

    public List<Integer> getPositions() {
        return mPositions;
    }

    public List<String> getSections() {
        return mSections;
    }

    public Observable<List<City>> initCityList() {
        mCityList = new ArrayList<>();
        mSections = new ArrayList<>();
        mMap = new HashMap<>();
        mPositions = new ArrayList<>();
        mIndexer = new HashMap<>();
        return TDSelectCity.getCities()
                .filter(p::a)
                .doOnNext(mCityList::addAll)
                .doOnNext(this::prepareCityList)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
