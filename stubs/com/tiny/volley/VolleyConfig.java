// Stand-in for the HTTP library's global setup (outside code that can't be had): keeps the app context,
// the parameter generator and the host, and sends app URLs to the `learning.api` base when it is set.
package com.tiny.volley;

import android.content.Context;

import com.tiny.volley.core.RequestParameterGenerator;

import java.net.URL;

public class VolleyConfig {

    private static Context sContext;
    private static RequestParameterGenerator sGenerator;
    private static String sBaseUrl;

    public static void init(Context app, boolean debug, RequestParameterGenerator generator,
                            Object unused, String baseUrl) {
        sContext = app;
        sGenerator = generator;
        sBaseUrl = baseUrl;
    }

    public static Context getContext() {
        return sContext;
    }

    public static RequestParameterGenerator getGenerator() {
        return sGenerator;
    }

    /** The `learning.api` base, else the host given to init (no trailing '/'). */
    public static String base() {
        String base = System.getProperty("learning.api");
        if (base == null || base.isEmpty()) {
            base = sBaseUrl == null ? "http://127.0.0.1" : sBaseUrl;
        }
        return base.replaceAll("/+$", "");
    }

    /** The URL's path and query on the `learning.api` base; the URL as is when the base is unset. */
    public static String route(String url) {
        String base = System.getProperty("learning.api");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        try {
            return base() + new URL(url).getFile();
        } catch (Exception e) {
            return url;
        }
    }
}
