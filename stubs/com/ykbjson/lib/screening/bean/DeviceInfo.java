// Stand-in for the DLNA casting library's DeviceInfo (com.ykbjson.lib.screening.bean), which is not
// served on Maven Central. One renderer: its unique device name (standing for the UPnP device),
// a readable name and its connection state (DLNAPlayer.CONNECTED or DLNAPlayer.DISCONNECTED).
package com.ykbjson.lib.screening.bean;

public class DeviceInfo {
    private final String device;
    private final String name;
    private int state;

    public DeviceInfo(String device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
