// Stand-in for the permission library's XXPermissions (com.hjq.permissions), which is not served on
// Maven Central. Checks permissions with ContextCompat (all-files access with
// Environment.isExternalStorageManager on Android 11+) and asks for them through PermissionFragment.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Asks for the permissions that are not granted yet; the outcome goes to callback. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        IPermissionInterceptor steps = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(context, all.toArray(new String[0]))) {
            steps.grantedPermissionRequest(activity, all, all, true, callback);
            steps.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        steps.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (isSpecial(permission)) {
                if (!Environment.isExternalStorageManager()) {
                    return false;
                }
            } else {
                for (String name : runtimeNames(permission)) {
                    if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** True for a permission granted in system settings rather than by the runtime prompt. */
    static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The runtime permissions that stand for permission; below Android 11 all-files access is read and write storage. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(permission);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
