package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.Tag;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the data array of tags (each with its child tags).
 */
public class TagListParser implements Parser<List<Tag>> {

    @Override
    public List<Tag> parse(String data) throws Exception {
        return new Gson().fromJson(data, new TypeToken<List<Tag>>() {
        }.getType());
    }
}
