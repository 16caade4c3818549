package com.nortenex.quickbackups.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells its listener of every connectivity broadcast it is registered for.
 */
class NetworkReceiver(private val listener: NetworkStatusListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        listener.onNetworkStateChanged()
    }
}
