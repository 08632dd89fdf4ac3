// Stand-in for the in-house SDK's device/app info (outside code that can't be had). Each non-null String
// field is sent as a base request param under the field's name, so the names are wire names.
package com.subcontracting.core.bean;

public class SdkEntity {

    public String platform = "android";
    public String version;
    public String os_version;
    public String device;
}
