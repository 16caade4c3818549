// Stand-in for the permission library's request interceptor (com.hjq.permissions), which is not
// served on Maven Central. Each step of a request passes through it; an implementation may override
// a step (for example to explain a permission before asking) and call the default to go on.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Asks the system for the permissions (the activity must be a FragmentActivity). */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Reports the granted ones to the callback. */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean allGranted,
                                          OnPermissionCallback callback) {
        callback.onGranted(grantedPermissions, allGranted);
    }

    /** Reports the denied ones to the callback. */
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    /** The request is over; skipRequest is true when everything was granted already and nothing was asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}
