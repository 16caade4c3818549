// Stand-in for the DLNA casting library's DLNAControlCallback (com.ykbjson.lib.screening), which is
// not served on Maven Central. Answers each DLNAPlayer control call on the main thread.
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {
    void onSuccess(ActionInvocation<?> invocation);

    void onFailure(ActionInvocation<?> invocation, int errorCode, String errorMsg);

    void onReceived(ActionInvocation<?> invocation, Object... extra);

    /** Playback has started: the caller may now show its control view. */
    void onAdjustView(DLNAControlCallback callback);
}
