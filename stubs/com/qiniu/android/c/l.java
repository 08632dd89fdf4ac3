// Stand-in for the upload SDK's upload options (outside code that can't be had); only the progress and
// cancel hooks are used.
package com.qiniu.android.c;

import java.util.Map;

public class l {

    final i mProgress;
    final g mCancel;

    public l(Map<String, String> params, String mimeType, boolean checkCrc, i progress, g cancel) {
        mProgress = progress;
        mCancel = cancel;
    }
}
