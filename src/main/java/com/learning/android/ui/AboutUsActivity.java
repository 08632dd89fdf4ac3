/*
 * Shows the about screen. launch starts it from any Context, onCreate inflates act_about and then
 * fills the toolbar title and version text, and taps on service_declared are routed through
 * onClick.
 */
package com.learning.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.learning.android.R;
import com.subcontracting.core.b.b.f;
import com.subcontracting.core.ui.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    private void initView() {
        mToolbarLayout.setTitle(R.string.about_us);
        TextView mVersionTv = (TextView) findViewById(R.id.version_tv);
        // The version text is built from the version_name resource and a string fixed in this
        // code.
        mVersionTv.setText(getString(R.string.version_name, "2.7.0"));
    }

    @OnClick(R.id.service_declared)
    public void onClick(View view) {
        // Only service_declared is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.service_declared:
                f.a(view, 1000);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // initView must follow setContentView, because findViewById returns null before a layout
        // is set.
        initView();
    }
}
