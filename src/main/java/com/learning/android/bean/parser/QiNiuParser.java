package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.PhotoContent;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the upload-token reply: one {file, key, token, url} per file name sent.
 */
public class QiNiuParser implements Parser<List<PhotoContent>> {

    @Override
    public List<PhotoContent> parse(String data) throws Exception {
        return new Gson().fromJson(data, new TypeToken<List<PhotoContent>>() {
        }.getType());
    }
}
