/*
 * Sets up the app when the base application calls initialize. In order, it initializes the local
 * photo manager singleton, configures Volley with a BaseParameterGenerator for shared request
 * parameters and signing, and then starts the SDK initializer.
 */
package com.learning.android;

import com.learning.android.bean.BaseParameterGenerator;
import com.learning.android.data.manager.LocalPhotoManager;
import com.subcontracting.core.BaseApplication;
import com.subcontracting.core.a.e.SdkInitializer;
import com.tiny.volley.VolleyConfig;

public class CircleApplication extends BaseApplication {

    @Override
    protected void initialize() {
        LocalPhotoManager.getInstance()
                         .initialize();

        VolleyConfig.init(this, false,
                          new BaseParameterGenerator(),
                          null,
                          "http://circle-api.example");

        SdkInitializer.instance
                .start();
    }
}
