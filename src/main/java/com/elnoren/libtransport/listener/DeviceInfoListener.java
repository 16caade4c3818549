package com.elnoren.libtransport.listener;

import com.elnoren.libtransport.bean.DeviceInfoBean;

import java.util.ArrayList;

public interface DeviceInfoListener {
    void onDeviceChanged(ArrayList<DeviceInfoBean> deviceList);
}
