// Stand-in for the HTTP library's synchronous network (outside code that can't be had): adds the base
// params and sign from the registered generator and runs the request on the `learning.api` base.
package com.tiny.volley.core.b;

import com.tiny.volley.VolleyConfig;
import com.tiny.volley.bean.HttpParams;
import com.tiny.volley.core.NetworkResponse;
import com.tiny.volley.core.RequestParameterGenerator;
import com.tiny.volley.core.exception.NetworkError;
import com.tiny.volley.core.request.Request;

public class b_2 {

    private final com.tiny.volley.core.e.b_2 mStack;

    public b_2(com.tiny.volley.core.e.b_2 stack) {
        mStack = stack;
    }

    /** Runs the request; a transport failure or a non-200 answer is a NetworkError. */
    public NetworkResponse a(Request<?> request) throws NetworkError {
        RequestParameterGenerator generator = VolleyConfig.getGenerator();
        HttpParams params = new HttpParams();
        HttpParams headers = new HttpParams();
        if (generator != null) {
            generator.addBaseParameters(params);
        }
        params.getParams().putAll(request.getParams());
        if (generator != null) {
            params = generator.generateParameter(request.getUrl(), params);
            headers = generator.generateHeader(headers);
        }
        NetworkResponse response;
        try {
            response = mStack.a(VolleyConfig.route(request.getUrl()), headers.getParams(), params.getParams());
        } catch (Exception e) {
            throw NetworkError.of("network error: " + e.getMessage());
        }
        if (response.statusCode != 200) {
            throw NetworkError.of("network error (HTTP " + response.statusCode + ")");
        }
        return response;
    }
}
