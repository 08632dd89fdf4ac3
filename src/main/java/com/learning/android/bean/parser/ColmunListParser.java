/*
 * Turns the data JSON array into a list of Column, filled by Gson through reflection.
 */
package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.Column;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the data array of home columns.
 */
public class ColmunListParser implements Parser<List<Column>> {

    @Override
    public List<Column> parse(String data) throws Exception {
        // The anonymous TypeToken subclass keeps the List<Column> element type that erasure would
        // otherwise lose. Malformed JSON throws, and the text null yields null.
        return new Gson().fromJson(data, new TypeToken<List<Column>>() {
        }.getType());
    }
}
