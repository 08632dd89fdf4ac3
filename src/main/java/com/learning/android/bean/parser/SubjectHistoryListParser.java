/*
 * Turns the data JSON array into a list of SubjectHistory entries, filled by Gson through
 * reflection, one entry per category.
 */
package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.SubjectHistory;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the data array of last-progress entries.
 */
public class SubjectHistoryListParser implements Parser<List<SubjectHistory>> {

    @Override
    public List<SubjectHistory> parse(String data) throws Exception {
        // The anonymous TypeToken subclass keeps the List<SubjectHistory> element type that
        // erasure would otherwise lose. Malformed JSON throws, and the text null yields null
        // instead of an empty list.
        return new Gson().fromJson(data, new TypeToken<List<SubjectHistory>>() {
        }.getType());
    }
}
