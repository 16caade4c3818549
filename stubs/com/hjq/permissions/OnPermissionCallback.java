// Stand-in for the permission library's OnPermissionCallback (com.hjq.permissions), which is not
// served on Maven Central. Receives the outcome of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the asked permissions are granted; all is true when every one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are denied; never is true when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
