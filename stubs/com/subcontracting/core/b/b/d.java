// Stand-in for the in-house SDK's toast and keyboard helper (outside code that can't be had).
package com.subcontracting.core.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.subcontracting.core.BaseApplication;

public class d {

    public static void a(int resId) {
        a(BaseApplication.gContext.getString(resId));
    }

    /** Short toast; posted to the main thread when called from another thread. */
    public static void a(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> a(msg));
            return;
        }
        Toast.makeText(BaseApplication.gContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the soft keyboard for the view. */
    public static void a(View v) {
        v.requestFocus();
        imm(v).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the soft keyboard. */
    public static void b(View v) {
        imm(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View v) {
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
