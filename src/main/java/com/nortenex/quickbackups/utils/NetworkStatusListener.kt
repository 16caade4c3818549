/*
 * Declares one argument-free network callback, so receivers must query the current state
 * themselves.
 */
package com.nortenex.quickbackups.utils

interface NetworkStatusListener {

    fun onNetworkStateChanged()

}
