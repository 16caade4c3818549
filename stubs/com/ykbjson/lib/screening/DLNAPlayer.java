// Stand-in for the DLNA casting library's DLNAPlayer (com.ykbjson.lib.screening), which is not
// served on Maven Central. The renderer is a device, so this player talks to the stand-in renderer:
// connect answers the connect listener with 100000, and each control call answers its callback on
// the main thread (onFailure when no renderer is connected or nothing was set to play). start also
// asks the caller for its control view through onAdjustView.
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

public class DLNAPlayer {
    /** DeviceInfo states. */
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;

    /** onFailure codes. */
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final int ERROR_NO_DATA_SOURCE = -2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo device;
    private MediaInfo mediaInfo;
    private int volume;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    /** Connects to the renderer; the connect listener hears 100000 on the main thread. */
    public void connect(DeviceInfo deviceInfo) {
        DLNAManager.log("connect " + deviceInfo.getName());
        if (device != null && device != deviceInfo) {
            device.setState(DISCONNECTED);
        }
        device = deviceInfo;
        device.setState(CONNECTED);
        DLNADeviceConnectListener listener = connectListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onConnect(deviceInfo,
                    DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS));
        }
    }

    public void setDataSource(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /** Casts the data source; on success the callback is also asked for its control view. */
    public void start(DLNAControlCallback callback) {
        if (answer("SetAVTransportURI", callback, true)) {
            DLNAManager.log("cast " + mediaInfo.getUri() + " type " + mediaInfo.getMediaType());
            mainHandler.post(() -> callback.onAdjustView(callback));
        }
    }

    public void play(DLNAControlCallback callback) {
        answer("Play", callback, true);
    }

    public void pause(DLNAControlCallback callback) {
        answer("Pause", callback, true);
    }

    public void stop(DLNAControlCallback callback) {
        answer("Stop", callback, false);
    }

    /** Sets the renderer's volume, kept within 0 to 100. */
    public void setVolume(int volume, DLNAControlCallback callback) {
        if (answer("SetVolume", callback, false)) {
            this.volume = Math.max(0, Math.min(100, volume));
            DLNAManager.log("volume " + this.volume);
        }
    }

    /** Drops the renderer and the listener. */
    public void destroy() {
        if (device != null) {
            device.setState(DISCONNECTED);
        }
        device = null;
        mediaInfo = null;
        connectListener = null;
    }

    /** Posts onSuccess, or onFailure when no renderer is connected or a needed data source is missing. */
    private boolean answer(String action, DLNAControlCallback callback, boolean needsSource) {
        ActionInvocation<Object> invocation = new ActionInvocation<>(action);
        DLNAManager.log(action);
        if (device == null) {
            mainHandler.post(() -> callback.onFailure(invocation, ERROR_NOT_CONNECTED, "no renderer connected"));
            return false;
        }
        if (needsSource && (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getUri()))) {
            mainHandler.post(() -> callback.onFailure(invocation, ERROR_NO_DATA_SOURCE, "no data source"));
            return false;
        }
        mainHandler.post(() -> callback.onSuccess(invocation));
        return true;
    }
}
