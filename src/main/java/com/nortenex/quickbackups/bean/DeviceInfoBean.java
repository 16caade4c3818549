package com.nortenex.quickbackups.bean;

/**
 * A device found by the UDP search: its type ("transport" or "message"), name and IP address.
 */
public class DeviceInfoBean {
    private String type;
    private String deviceName;
    private String ipAddress;

    public DeviceInfoBean(String type, String deviceName, String ipAddress) {
        this.type = type;
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
    }

    public String getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
