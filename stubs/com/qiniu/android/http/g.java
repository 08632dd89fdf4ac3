// Stand-in for the upload SDK's response info (outside code that can't be had).
package com.qiniu.android.http;

public class g {

    private final int mStatusCode;
    private final String mError;

    public g(int statusCode, String error) {
        mStatusCode = statusCode;
        mError = error;
    }

    /** True when the upload succeeded. */
    public boolean b() {
        return mStatusCode == 200 && mError == null;
    }

    @Override
    public String toString() {
        return "upload " + mStatusCode + (mError == null ? "" : " " + mError);
    }
}
