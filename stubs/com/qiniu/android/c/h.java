// Stand-in for the upload SDK's completion handler (outside code that can't be had).
package com.qiniu.android.c;

import org.json.JSONObject;

public interface h {

    void complete(String key, com.qiniu.android.http.g info, JSONObject response);
}
