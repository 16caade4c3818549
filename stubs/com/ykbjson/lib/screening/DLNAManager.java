// Stand-in for the DLNA casting library's DLNAManager (com.ykbjson.lib.screening), which is not
// served on Maven Central. The renderer is a device, so this stand-in knows one renderer
// ("客厅电视 (DLNA)"): init reports the service connected, and browsing finds that renderer and
// hands the device list to every registered listener. All answers come on the main thread.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLNAManager {
    static final String TAG = "DLNAManager";
    private static final DLNAManager INSTANCE = new DLNAManager();
    static volatile boolean debugMode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final DeviceInfo renderer = new DeviceInfo("uuid:standin-renderer-0001", "客厅电视 (DLNA)");
    private volatile boolean browsing;

    private DLNAManager() {
    }

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public static void setIsDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    public void init(Context context, DLNAStateCallback callback) {
        log("init");
        mainHandler.post(callback::onConnected);
    }

    /** Adds a listener; while browsing, it gets the current device list at once. */
    public void registerListener(DLNARegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (browsing) {
            notifyDevices(listener);
        }
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    /** Starts looking for renderers: the stand-in renderer is found and reported to every listener. */
    public void startBrowser() {
        log("startBrowser");
        browsing = true;
        for (DLNARegistryListener listener : listeners) {
            notifyDevices(listener);
        }
    }

    public void stopBrowser() {
        log("stopBrowser");
        browsing = false;
    }

    private void notifyDevices(DLNARegistryListener listener) {
        List<DeviceInfo> devices = Collections.singletonList(renderer);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onDeviceChanged(devices);
            }
        });
    }

    static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
