/*
 * Turns the data JSON array into a list of Recharge options, filled by Gson through reflection.
 */
package com.learning.android.bean.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.android.bean.Recharge;
import com.tiny.volley.core.response.Parser;

import java.util.List;

/**
 * Reads the data array of recharge options.
 */
public class RechargeListParser implements Parser<List<Recharge>> {

    @Override
    public List<Recharge> parse(String data) throws Exception {
        // The anonymous TypeToken subclass keeps the List<Recharge> element type that erasure
        // would otherwise lose. Malformed JSON throws, and the text null yields null.
        return new Gson().fromJson(data, new TypeToken<List<Recharge>>() {
        }.getType());
    }
}
