// Stand-in for the in-house SDK's start-up (outside code that can't be had): fills the SDK entity whose
// fields go out as base request params.
package com.subcontracting.core.a.e;

import android.content.Context;
import android.os.Build;

import com.subcontracting.core.a.d.SdkEntityHolder;
import com.subcontracting.core.bean.SdkEntity;
import com.tiny.volley.VolleyConfig;

public enum SdkInitializer {
    instance;

    public void start() {
        SdkEntity entity = SdkEntityHolder.getEntity();
        entity.platform = "android";
        entity.os_version = Build.VERSION.RELEASE;
        entity.device = Build.MODEL;
        Context context = VolleyConfig.getContext();
        if (context != null) {
            try {
                entity.version = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
