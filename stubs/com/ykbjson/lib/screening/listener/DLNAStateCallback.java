// Stand-in for the DLNA casting library's DLNAStateCallback (com.ykbjson.lib.screening), which is
// not served on Maven Central. Tells whether DLNAManager.init has its (stand-in) service ready.
package com.ykbjson.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
