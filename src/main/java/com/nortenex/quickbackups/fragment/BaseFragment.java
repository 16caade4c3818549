/*
 * Base for fragments that share loading-dialog handling, permission prompts and HTTP requests. A
 * permission flow starts at a show...Dialog explanation and passes through checkPermissions, which
 * blocks requests it treats as permanently denied. It then reaches a get...Permission method that
 * shows a PermissionDialog and requests with code 1024, 1025 or 1026; onRequestPermissionsResult
 * or onActivityResult dismisses that dialog, sets the matching MainApp flag and reports a
 * PermissionsResult to the subclass. Requests go through OkGo, and each outcome reaches
 * networkResult with the caller's id: type 0 with the body on success, or -1 with null on error.
 * The loading dialog field is shared, so showLoadingDialog must run before closeLoadingDialog or
 * setLoadingState.
 */
package com.nortenex.quickbackups.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.utils.UserSettingUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.elnoren.icondialog.DefaultIcon;
import com.elnoren.icondialog.IconDialog;
import com.elnoren.icondialog.listener.IconDialogListener;
import com.elnoren.libtransport.utils.MediaFileUtil;
import com.elnoren.loadingdialog.LoadingDialog;
import com.elnoren.loadingdialog.R;
import com.elnoren.permissiondialog.PermissionDialog;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by showPermissionDialog and dismissed by either result callback; null until the first
     * request flow begins.
     */
    private PermissionDialog permissionDialog;
    /**
     * Holds only the most recently created loading dialog; each showLoadingDialog call replaces
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout creation is delegated to the subclass, which does not receive savedInstanceState.
        return createView(inflater, container);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public void showLoadingDialog(String tip, final String statusCode, int delay) {
        // With no host activity nothing is created, and loadingDialog keeps its previous value.
        if (getActivity() == null) return;
        loadingDialog = new LoadingDialog(getActivity(), tip, R.drawable.ic_areo_loading, true);
        // A timeout is set only for a positive delay, and statusCode is handed to it; a zero or
        // negative delay sets no timeout.
        if (delay > 0) loadingDialog.setTimeOut(delay, statusCode, null);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // Acts on the dialog from the last showLoadingDialog call.
        loadingDialog.dismiss();
    }

    public void setLoadingState(boolean status, int type, String message) {
        loadingDialog.setLoadStatus(status, type, message);
    }

    public void showStorageDialog() {
        new IconDialog(getActivity()).setHeadIcon(DefaultIcon.ICON_STORAGE)
                .setContent("应用使用该功能需要获取存储权限，\n" + "存储权限使用说明：\n"
                        + "该功能需要访问您的存储权限，允许后可读取、保存文件接收到的文件" + "\n\n是否授予存储权限?")
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        // Nothing happens if storage access is already recorded as granted.
                        // Otherwise the stored state flag is cleared just before requesting, and
                        // checkPermissions reads that flag on later taps to detect a permanent
                        // denial.
                        if (MainApp.permission_file) return;
                        if (checkPermissions(0)) {
                            UserSettingUtil.setStorageState(getActivity(), false);
                            getStoragePermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    public void showContactDialog() {
        new IconDialog(getActivity()).setHeadIcon(DefaultIcon.ICON_CONTACT)
                .setContent("应用使用该功能需要获取通讯录权限\n"
                        + "\n通讯录权限使用说明：\n" + "用于读取和保存接收到的通讯录信息" + "\n\n是否授予通讯录权限?")
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        // Same flow as the storage dialog, using the contact flag, check type 1
                        // and the contact request.
                        if (MainApp.permission_contact) return;
                        if (checkPermissions(1)) {
                            UserSettingUtil.setContactState(getActivity(), false);
                            getContactPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    public void showLocationDialog() {
        new IconDialog(getActivity()).setHeadIcon(DefaultIcon.ICON_LOCATION)
                .setContent("应用使用该功能需要获取位置权限\n"
                        + "\n位置权限使用说明：\n" + "用于读取当前位置信息显示在地图上" + "\n\n是否授予位置权限?")
                .setContentGravity(Gravity.CENTER).setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        // Same flow again, using the location flag, check type 2 and the location
                        // request.
                        if (MainApp.permission_location) return;
                        if (checkPermissions(2)) {
                            UserSettingUtil.setLocationState(getActivity(), false);
                            getLocationPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public abstract void networkResult(int id, int type, String message);

    public final void networkGetRequest(String url, Map<String, String> params, int id) {
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success is dropped if the fragment is no longer attached; otherwise
                // networkResult runs on the UI thread with type 0 and the response body.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkResult(id, 0, response.body());
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Errors reach networkResult with type -1 and a null message directly from the
                // callback, without the attachment check or UI-thread hop used on success.
                networkResult(id, -1, null);
                super.onError(response);
            }
        });
    }

    public final void networkPostRequest(String url, Map<String, String> params, int id) {
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkResult(id, 0, response.body());
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                networkResult(id, -1, null);
                super.onError(response);
            }
        });
    }

    public final void networkPostRequest(String url, String json, int id) {
        // Sends json as the request body instead of form parameters; the callbacks behave as in
        // the other two request methods.
        OkGo.<String>post(url).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkResult(id, 0, response.body());
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                networkResult(id, -1, null);
                super.onError(response);
            }
        });
    }

    private void showPermissionDialog(String title, String hint) {
        permissionDialog = new PermissionDialog(getActivity());
        // The explanation dialog stays up while the system request runs and is closed in the
        // result callbacks.
        permissionDialog.setTitle(title).setHint(hint).show();
    }

    private void getStoragePermission() {
        showPermissionDialog("存储权限使用说明", "用于读取和写入媒体文件");
        // Up to Android 10 (Q) the two runtime storage permissions are requested. On later
        // versions the all-files-access settings screen for this package is opened, and its
        // outcome arrives in onActivityResult under the same code 1024.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String str : permissions) {
                // One request is made for the whole array as soon as any entry is not yet granted;
                // if all are granted, no request is made and no result callback follows.
                if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 1024);
                    break;
                }
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, 1024);
        }
    }

    private void getContactPermission() {
        showPermissionDialog("通讯录权限使用说明", "用于读取和写入传输的联系人信息");
        // Both are requested together under code 1025, but onRequestPermissionsResult checks only
        // WRITE_CONTACTS.
        String[] permissions = new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1025);
                break;
            }
        }
    }

    private void getLocationPermission() {
        showPermissionDialog("位置权限使用说明", "用于地图定位所在位置");
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        // ACCESS_FINE_LOCATION = 精确位置
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                // Code 1026 routes the answer to the location branch of
                // onRequestPermissionsResult.
                requestPermissions(permissions, 1026);
                break;
            }
        }
    }

    /**
     * Returns false after a toast when the stored state flag for the type is clear and the system
     * offers no rationale for the permission, a combination treated as permanent denial. Type 0 is
     * storage, 1 is contacts and 2 is location; any other type passes.
     */
    private boolean checkPermissions(int type) {
        switch (type) {
            case 0:
                // For storage this check applies only up to Android 10, so newer versions always
                // go on to the settings screen.
                if (!UserSettingUtil.getStorageState(getActivity()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity() , "您已永久拒绝文件读写权限。请到系统设置手动授予！"  , Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 1:
                if (!UserSettingUtil.getContactState(getActivity()) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
                    Toast.makeText(getActivity() , "您已永久拒绝通讯录读写权限。请到系统设置手动授予！"  , Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 2:
                if (!UserSettingUtil.getLocationState(getActivity()) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(getActivity() , "您已永久拒绝位置权限。请到系统设置手动授予！"  , Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public abstract void permissionsResult(PermissionsResult result);

    /**
     * Each outcome is read back with checkSelfPermission on one permission per request rather than
     * from grantResults. An empty grantResults from a cancelled request therefore still yields a
     * FAIL result. Codes other than 1024 to 1026 only dismiss the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult" , String.valueOf(requestCode));
        if(permissionDialog != null) permissionDialog.dismiss();
        switch (requestCode) {
            case 1024:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("storage permissions" , "ok");
                    // The flag is set before the directories are created and the subclass is
                    // notified, so permissionsResult handlers already see access as granted.
                    MainApp.permission_file = true;
                    MediaFileUtil.createDirectory();
                    permissionsResult(PermissionsResult.STORAGE_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.STORAGE_RESULT_FAIL);
                }
                break;
            case 1025:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("contact permissions" , "ok");
                    MainApp.permission_contact = true;
                    permissionsResult(PermissionsResult.CONTACT_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.CONTACT_RESULT_FAIL);
                }
                break;
            case 1026:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("location permissions" , "ok");
                    MainApp.permission_location = true;
                    permissionsResult(PermissionsResult.LOCATION_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.LOCATION_RESULT_FAIL);
                }
                break;
        }
    }

    /**
     * Only code 1024 is handled here, and only on Android 11 (R) and later, where all-files access
     * is confirmed with Environment.isExternalStorageManager. On older versions, storage results
     * come through onRequestPermissionsResult instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(permissionDialog != null) permissionDialog.dismiss();
        switch (requestCode) {
            case 1024:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        Log.e("storage permissions" , "ok");
                        MainApp.permission_file = true;
                        MediaFileUtil.createDirectory();
                        permissionsResult(PermissionsResult.STORAGE_RESULT_OK);
                    } else {
                        permissionsResult(PermissionsResult.STORAGE_RESULT_FAIL);
                    }
                }
                break;
        }
    }
}
