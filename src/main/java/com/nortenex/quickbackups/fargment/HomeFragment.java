/*
 * Drives the home screen: it shows internal storage use, a five-row list and send/receive buttons,
 * and routes each choice to LocalActivity with extras saying which page and type to open. Access
 * is gated on the static flags MainApp.permission_file and MainApp.permission_contact. When a flag
 * is false, the fragment shows an explanatory dialog, resets a state through UserSettingUtil,
 * shows a persistent notification and asks the system. Results come back through
 * onRequestPermissionsResult, or through onActivityResult for the all-files settings screen. Both
 * are keyed by request code and set the flags.
 */
package com.nortenex.quickbackups.fargment;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.adapter.HomeListAdapter;
import com.nortenex.quickbackups.databinding.FragmentHomeBinding;
import com.nortenex.quickbackups.utils.UnitConvertUtil;
import com.nortenex.quickbackups.utils.UserSettingUtil;
import com.kongzue.dialogx.dialogs.PopNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    FragmentHomeBinding mBinding;
    HomeListAdapter homeListAdapter;
    String[] labels;
    boolean[] allSelected;
    int selectPage;
    /**
     * Set by showReceiveDialog when storage is being requested while contacts are still missing.
     * The storage callbacks read it, ask for contacts and clear it.
     */
    boolean askContactsNext;
    /**
     * Holds the notification shown by the latest permission request; it stays open until a result
     * callback dismisses it.
     */
    private PopNotification poptip = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FL_home container named here is the view that onMessageEvent hides when the isvip
        // tag arrives.
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_home");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        // The isRegistered check stops a recreated view from registering a second time.
        // onDestroyView unregisters to pair with it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        allSelected = new boolean[]{false, false, false, false, false};
        // The five labels follow the positions that onItemClick switches on: 0 to 2 are media
        // kinds, 3 is apps and 4 is contacts.
        labels = new String[]{"音频", "图片", "视频", "应用", "联系人"};
        initView();

        return mBinding.getRoot();
    }

    /**
     * Receives plain String events posted on the default EventBus. Only the isvip tag has an
     * effect, hiding the FL_home container.
     */
    @Subscribe
    public void onMessageEvent(String tag) {
        //当前fragment业务逻辑，注意非空判断
        if (!tag.equals("") && tag != null) {
            Log.d("onEventMainThread",tag);
            if(tag.equals("isvip")){
                mBinding.FLHome.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        // lStorage[0] serves as the total and lStorage[1] as the filled part, both in bytes, for
        // the progress bar and the size label.
        long[] lStorage = UnitConvertUtil.getStorageInfo(getActivity());
        mBinding.fhoBtnSend.setOnClickListener(this);
        mBinding.fhoBtnReceive.setOnClickListener(this);
        // Byte counts are divided by a unit that makes them fit an int. For example, 64 GB
        // (68,719,476,736 bytes) becomes 687,194,767 in units of 100 bytes, which serve up to about
        // 214 GB; a larger total takes a larger unit, so the bar keeps its proportion.
        long unit = Math.max(100, lStorage[0] / Integer.MAX_VALUE + 1);
        mBinding.fhoProGress.setMax((int) (lStorage[0] / unit));
        mBinding.fhoProGress.setProgress((int) (lStorage[1] / unit));
        mBinding.fhoStorageSize.setText("内部存储空间（" + Formatter.formatFileSize(getActivity(), lStorage[1])
                + "/" + Formatter.formatFileSize(getActivity(), lStorage[0]) + ")");
        homeListAdapter = new HomeListAdapter();
        mBinding.fhoDataList.setAdapter(homeListAdapter);
        mBinding.fhoDataList.setOnItemClickListener(this);
    }


    /**
     * Opens LocalActivity at index 0 in single mode with the given type. onItemClick passes 1 to 3
     * for the media rows, 0 for apps and 4 for contacts.
     */
    private void toSelectPage(int type) {
        selectPage=type;
        startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index", 0).putExtra("type", type)
                .putExtra("single", true));
    }

    /**
     * Type 0 (send) opens LocalActivity at index 0 with single false. Type 1 (receive) opens it at
     * index 2. Any other value does nothing.
     */
    private void toTransferPage(int type) {
        switch (type) {
            case 0:
                Intent intent1 = new Intent(getActivity(), LocalActivity.class);
                startActivity(intent1.putExtra("index", 0).putExtra("single", false));
                break;
            case 1:
                startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index",2));
                break;
        }
    }


    /**
     * Above Android 10 this opens the all-files access settings screen, whose result arrives in
     * onActivityResult. Otherwise it requests both storage permissions at runtime, answered in
     * onRequestPermissionsResult. Both paths use request code 0x400.
     */
    private void getStoragePermission() {
        poptip = PopNotification.build();
        poptip.setMessage("用于访问图库相册，用于传输文件和接收文件").show().noAutoDismiss();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Intent pisIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            pisIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(pisIntent, 0x400);
        }else{
            String[] permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，申请权限
                    requestPermissions(permissions, 0x400);
                    break;
                }
            }
        }
    }
    /**
     * Follows the same pattern for contacts under request code 0x404, which only
     * onRequestPermissionsResult handles.
     */
    private void getContactPermission(){
        poptip = PopNotification.build();
        poptip.setMessage("用于查看手机通讯录，方便传输。").show().noAutoDismiss();
        String[] contactPermissions = new String[]{WRITE_CONTACTS, READ_CONTACTS};
        for (String permission : contactPermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                //没有授权，申请权限
                requestPermissions(contactPermissions, 0x404);
                break;
            }
        }
    }

    /**
     * index picks both the message and the action: 0 for storage and 1 for contacts, matching the
     * indices of checkPermissions. Only the negative button acts.
     */
    private void showHintDialog(int index) {
        String[] title = {"使用该功能需要授权存储权限，以便访问文件相册。","使用该功能需要读取手机通讯录，并且连接。"};
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("应用未授权");
        iosAlertDialog.setMsg(true, "\n" + title[index] + "是否授予应用存储权限?");
        iosAlertDialog.setNegativeButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (index) {
                    case 0:
                        UserSettingUtil.setStorageState(getActivity(), false);
                        getStoragePermission();
                        break;
                    case 1:
                        UserSettingUtil.setContactsState(getActivity(), false);
                        getContactPermission();
                        break;
                }
            }
        });
        iosAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        iosAlertDialog.show();
    }

    private void showReceiveDialog() {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("应用未授权");
        iosAlertDialog.setMsg(false, "应用使用该功能需要获取存储、电话权限，\n " +
                "存储权限使用说明：\n" +
                "该功能需要访问您的存储权限，允许后可读取、保存文件，用于传输文件和接收文件。\n" +
                "电话权限使用说明：\n" +
                "读取手机通讯录，并且连接。\n" +
                "是否授予应用存储、电话权限?");
        iosAlertDialog.setNegativeButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage is asked first. askContactsNext holds the contacts request, if contacts
                // are still missing, until the storage result arrives, and the callbacks then ask
                // for contacts, so two requests never overlap.
                if (!MainApp.permission_file) {
                    // A false result from checkPermissions stops here after its toast and leaves
                    // askContactsNext unset. Unless askContactsNext is still set from before, the
                    // contacts branch below then runs at once.
                    if (checkPermissions(0)) {
                        askContactsNext = !MainApp.permission_contact;
                        UserSettingUtil.setStorageState(getActivity(), false);
                        getStoragePermission();
                    }
                }

                if (!MainApp.permission_contact && !askContactsNext) {
                    if (checkPermissions(1)) {
                        UserSettingUtil.setContactsState(getActivity(), false);
                        getContactPermission();
                    }
                }
            }
        });
        iosAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        iosAlertDialog.show();
    }


    /**
     * Returns false only when the saved state for that index is false and the system would show no
     * rationale. The code treats that as a permanent denial and shows a toast. Storage is judged
     * this way only up to Android 10, matching getStoragePermission. Any other index returns true.
     */
    private boolean checkPermissions(int index) {
        switch (index) {
            case 0:
                if (!UserSettingUtil.getStorageState(getActivity()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), "您已永久拒绝文件读写权限。请到系统设置手动授予！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 1:
                if (!UserSettingUtil.getContactsState(getActivity()) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_CONTACTS)) {
                    Toast.makeText(getActivity(), "您已永久拒绝通讯录读写权限。请到系统设置手动授予！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons need both flags, and a missing flag opens the same combined dialog.
        switch (v.getId()) {
            case R.id.fho_btn_send:
                if (MainApp.permission_file && MainApp.permission_contact) {
                    toTransferPage(0);
                } else {
                    showReceiveDialog();
                }
                break;
            case R.id.fho_btn_receive:
                if (MainApp.permission_file && MainApp.permission_contact) {
                    toTransferPage(1);
                } else {
                    showReceiveDialog();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPage = position;
        // Cases 0 to 2 fall through to one body, so every media row needs only storage and opens
        // type position + 1. The apps row needs no permission.
        switch (position) {
            case 0:
                //音频
            case 1:
                //图片
            case 2:
                //视频
                if (MainApp.permission_file) {
                    toSelectPage(position + 1);
                } else if (checkPermissions(0)) {
                    showHintDialog(0);
                }
                break;
            case 3:
                //应用
                toSelectPage(0);
                break;
            case 4:
                //联系人
                if (MainApp.permission_contact) {
                    toSelectPage(position);
                } else if (checkPermissions(1)) {
                    showHintDialog(1);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult", String.valueOf(requestCode));
        // poptip is set by the permission request that produced this callback, unless the
        // fragment was recreated while the request was open.
        if (poptip != null) {
            poptip.dismiss();
        }
        switch (requestCode) {
            case 0x400:
                //文件权限回调
                if (ContextCompat.checkSelfPermission(getActivity(),  WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_file = true;
                }

                // Continues the chain from showReceiveDialog, requesting contacts whether or not
                // storage was granted.
                if(askContactsNext){
                    getContactPermission();
                    askContactsNext=false;
                }
                break;

            case 0x404:
                //通讯录权限回调
                if (ContextCompat.checkSelfPermission(getActivity(),  WRITE_CONTACTS)== PackageManager.PERMISSION_GRANTED) {
                    Log.e("PermissionsResult", "ok");
                    MainApp.permission_contact = true;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (poptip != null) {
            poptip.dismiss();
        }
        switch (requestCode){
            case 0x400:
                //文件权限回调
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()){
                        //文件权限获取成功回调
                        MainApp.permission_file=true;
                    }
                    // This is the same contacts continuation as in the runtime callback.
                    // askContactsNext is cleared even when no contacts request follows.
                    if(askContactsNext){
                        getContactPermission();
                    }
                    askContactsNext=false;
                }
                break;

        }
    }
}
