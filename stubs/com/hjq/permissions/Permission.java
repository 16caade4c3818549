// Stand-in for the permission library's Permission constants (com.hjq.permissions), which is not
// served on Maven Central. Only the name the stand-in itself treats specially.
package com.hjq.permissions;

public final class Permission {
    private Permission() {
    }

    /** All-files access: granted in system settings on Android 11+, below that it means read and write storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
