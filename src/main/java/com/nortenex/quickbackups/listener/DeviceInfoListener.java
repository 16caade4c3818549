/*
 * Callback that hands an implementer the full device list whenever it changes.
 */
package com.nortenex.quickbackups.listener;

import com.nortenex.quickbackups.bean.DeviceInfoBean;

import java.util.ArrayList;

public interface DeviceInfoListener {
    void onDeviceChanged(ArrayList<DeviceInfoBean> deviceList);
}
