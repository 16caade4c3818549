// Part of the stand-in for the permission library (com.hjq.permissions), which is not served on
// Maven Central. A headless fragment added to the activity for one request: it opens the all-files
// access settings screen when that is asked for, then asks for the runtime permissions, reports the
// outcome through the interceptor and removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    /**
     * This stub uses one fixed request code for every request, so results of two requests that
     * overlap can mix. XXPermissions instead draws a random code for each request that no running
     * request holds, and frees it when that request ends.
     */
    private static final int REQUEST_CODE = 0x2F1;

    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the request was lost: nothing left to report to.
            removeSelf();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        if (asksAllFilesAccess()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            requestRuntimePermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && callback != null) {
            requestRuntimePermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && callback != null) {
            report();
        }
    }

    private boolean asksAllFilesAccess() {
        for (String permission : allPermissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                return true;
            }
        }
        return false;
    }

    private void requestRuntimePermissions() {
        List<String> ask = new ArrayList<>();
        for (String permission : allPermissions) {
            if (XXPermissions.isSpecial(permission)) {
                continue;
            }
            for (String name : XXPermissions.runtimeNames(permission)) {
                if (!ask.contains(name) && !XXPermissions.isGranted(requireContext(), name)) {
                    ask.add(name);
                }
            }
        }
        if (ask.isEmpty()) {
            report();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private void report() {
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : allPermissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (!XXPermissions.isSpecial(permission)) {
                for (String name : XXPermissions.runtimeNames(permission)) {
                    if (!XXPermissions.isGranted(activity, name)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                        doNotAskAgain = true;
                    }
                }
            }
        }
        IPermissionInterceptor steps = interceptor;
        OnPermissionCallback target = callback;
        List<String> all = allPermissions;
        callback = null;
        removeSelf();
        if (!granted.isEmpty()) {
            steps.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), target);
        }
        if (!denied.isEmpty()) {
            steps.deniedPermissionRequest(activity, all, denied, doNotAskAgain, target);
        }
        steps.finishPermissionRequest(activity, all, false, target);
    }

    private void removeSelf() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
