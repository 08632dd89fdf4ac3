// Stand-in for the in-house SDK's dp to px converter (outside code that can't be had).
package com.subcontracting.core.b;

import android.content.res.Resources;

import com.subcontracting.core.BaseApplication;

public class k {

    public static float a(float dp) {
        Resources res = BaseApplication.gContext != null
                ? BaseApplication.gContext.getResources() : Resources.getSystem();
        return dp * res.getDisplayMetrics().density;
    }
}
