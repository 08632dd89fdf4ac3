// Stand-in for the upload SDK's progress handler (outside code that can't be had); percent is 0..1.
package com.qiniu.android.c;

public interface i {

    void progress(String key, double percent);
}
