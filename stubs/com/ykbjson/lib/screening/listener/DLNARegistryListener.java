// Stand-in for the DLNA casting library's DLNARegistryListener (com.ykbjson.lib.screening), which
// is not served on Maven Central. Registered with DLNAManager, it gets the full list of renderers
// found while browsing.
package com.ykbjson.lib.screening.listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

public abstract class DLNARegistryListener {
    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfoList);
}
