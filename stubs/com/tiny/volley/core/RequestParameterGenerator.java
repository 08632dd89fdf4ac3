// Stand-in for the HTTP library's hook that adds base parameters, signs them and builds headers
// (outside code that can't be had).
package com.tiny.volley.core;

import com.tiny.volley.bean.HttpParams;

public interface RequestParameterGenerator {

    void addBaseParameters(HttpParams params);

    HttpParams generateHeader(HttpParams headers);

    HttpParams generateParameter(String url, HttpParams params);
}
