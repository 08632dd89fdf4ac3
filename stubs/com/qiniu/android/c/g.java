// Stand-in for the upload SDK's cancellation signal (outside code that can't be had).
package com.qiniu.android.c;

public interface g {

    boolean isCancelled();
}
