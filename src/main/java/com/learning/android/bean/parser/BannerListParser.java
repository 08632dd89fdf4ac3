/*
 * Turns the data JSON array into a list of Banner, filled by Gson through reflection.
 */
package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.Banner;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the data array of banners.
 */
public class BannerListParser implements Parser<List<Banner>> {

    @Override
    public List<Banner> parse(String data) throws Exception {
        // The anonymous TypeToken subclass keeps the List<Banner> element type that erasure would
        // otherwise lose. Malformed JSON throws, and the text null yields null.
        return new Gson().fromJson(data, new TypeToken<List<Banner>>() {
        }.getType());
    }
}
