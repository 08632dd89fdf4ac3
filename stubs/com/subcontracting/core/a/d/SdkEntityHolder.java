// Stand-in for the in-house SDK's holder of the SDK entity (outside code that can't be had).
package com.subcontracting.core.a.d;

import com.subcontracting.core.bean.SdkEntity;

public class SdkEntityHolder {

    private static final SdkEntity sEntity = new SdkEntity();

    /** Never null. */
    public static SdkEntity getEntity() {
        return sEntity;
    }
}
