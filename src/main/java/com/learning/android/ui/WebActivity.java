/*
 * Opens the base web activity, passing the title and URL under the "title" and "web_url" extras.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;

import com.subcontracting.core.ui.BaseWebActivity;

public class WebActivity extends BaseWebActivity {

    public static void launch(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", webUrl);
        context.startActivity(intent);
    }
}
