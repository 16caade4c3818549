// Stand-in for the DLNA casting library's DLNADeviceConnectListener (com.ykbjson.lib.screening),
// which is not served on Maven Central. DLNAPlayer reports connecting to a renderer through it.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    /** errorCode of onConnect when the renderer is connected. */
    int CONNECT_INFO_CONNECT_SUCCESS = 100000;

    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
