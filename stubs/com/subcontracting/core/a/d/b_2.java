// Stand-in for the in-house SDK's app update checker (outside code that can't be had).
package com.subcontracting.core.a.d;

import android.content.Context;
import android.widget.Toast;

import com.subcontracting.core.BaseApplication;

/**
 * No update server exists, so the installed version is always the newest. A check asked for by
 * the user says so in a toast; the automatic check stays silent.
 */
public class b_2 {

    private static final b_2 sInstance = new b_2();

    public static b_2 a() {
        return sInstance;
    }

    public void a(boolean manual, int flags) {
        a(manual, flags, manual);
    }

    public void a(boolean manual, int flags, boolean showResult) {
        Context ctx = BaseApplication.gContext;
        if (!manual || !showResult || ctx == null) {
            return;
        }
        String version = "";
        try {
            version = " " + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        Toast.makeText(ctx, "已是最新版本" + version, Toast.LENGTH_SHORT).show();
    }
}
