/*
 * Main screen that builds a four-tab bottom navigation over home, transport, projection and user
 * fragments, records storage and contact permission state in MainApp flags, and calls
 * AppUtil.getTodayAd. When the user is logged in and not logged out, a background thread checks
 * the stored access token and then the order state. Back and home keys are intercepted to show an
 * exit confirmation dialog, and pause and resume are reported to the analytics agent.
 */
package com.nortenex.quickbackups.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hhw.da.core.DaStar;
import com.nortenex.libsenavigation.bean.NavigationMode;
import com.nortenex.libsenavigation.callback.NavigEventCallback;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.ActivityMainBinding;
import com.nortenex.quickbackups.fargment.HomeFragment;
import com.nortenex.quickbackups.fargment.ProjectionFragment;
import com.nortenex.quickbackups.fargment.TransportFragment;
import com.nortenex.quickbackups.fargment.UserFragment;
import com.nortenex.quickbackups.privacyview.AppUtil;
import com.nortenex.quickbackups.privacyview.ExitDialog;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.quickbackups.wxpay.utils.LoginUtil;
import com.nortenex.quickbackups.wxpay.utils.VipCheckUtil;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigEventCallback {
    ActivityMainBinding mBinding;
    /**
     * Labels, normal icons, selected icons and the fragments list are matched by position, so all
     * four must keep the same order and length.
     */
    String[] tabText = {"首页","传输","投屏","我的"};
    List<Fragment> fragments = new ArrayList<>();
    int[] normalIcon = new int[]{R.drawable.ic_home_nor,
            R.drawable.ic_transport_nor, R.drawable.baseline_screen_share_24, R.drawable.ic_user_nor};

    int[] selectIcon =new int[]{R.drawable.ic_home_sel,
            R.drawable.ic_transport_sel, R.drawable.baseline_screen_share_s, R.drawable.ic_user_sel};
    HomeFragment homeFragment = new HomeFragment();
    TransportFragment transportFragment = new TransportFragment();
    ProjectionFragment projectionFragment = new ProjectionFragment();
    UserFragment userFragment = new UserFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initNavigationBar();
        checkPermission();
        AppUtil.getTodayAd(this);

        if (!MainApp.ISLOGOUT && MainApp.ISLOGIN) {
            // Runs off the main thread; the token check finishes before the order query starts
            // because both run in sequence on this one thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LoginUtil.isExpireAccessToken(MainActivity.this,Constant.WXTOKEN,Constant.OPENID );
                    VipCheckUtil.getorder(MainActivity.this);
                }
            }).start();
        }

    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }

    private void initNavigationBar(){
        fragments.add(homeFragment);
        fragments.add(transportFragment);
        fragments.add(projectionFragment);
        fragments.add(userFragment);
        // The builder collects tabs, colors and mode and takes effect only when build() is called;
        // passing this as the callback routes tab clicks to onNavigItemClick.
        mBinding.amaNavView.setFragments(fragments)
                .setNavigLabels(tabText)
                .setNorNavigIcons(normalIcon)
                .setSelNavigIcons(selectIcon)
                .setNavigationBgColor("#0d0f22")
                .setNavigationMode(NavigationMode.SE_NAVIGATION_MODE_NORMAL)
                .setFragmentManager(getSupportFragmentManager())
                .setNavigEventCallback(this)
                .build();
    }

    private void checkPermission(){
        // On Android 11 and later, the flag is assigned the all-files-access result directly. On
        // older versions it is only ever set to true, so a missing permission leaves whatever
        // value it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MainApp.permission_file = Environment.isExternalStorageManager();
        }else if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            MainApp.permission_file = true;
        }
        // Like the older storage branch, this only sets the flag to true and never resets it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)== PackageManager.PERMISSION_GRANTED){
            MainApp.permission_contact = true;
        }
    }

    private void getStoragePermission() {
        // Up to Android 10, the read and write permissions are requested together as soon as
        // either is missing. From Android 11, the user is sent to the system all-files-access
        // settings page for this package. Both paths use request code 1024.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < 2; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 1024);
                    return;
                }
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1024);
        }
    }

    @Override
    public void onNavigItemClick(int index) {
        // Tab 1 is the transport fragment, whose data is refreshed each time its tab is clicked.
        if(index==1){
            transportFragment.updateData();
        }
    }

    private void showExitDialog(){
        ExitDialog dialog = new ExitDialog(this);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView enterBtn = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        //调整dialog背景大小
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Widens the dialog to 90% of the display width, so 1080 px gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
        //延时启用退出按钮
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_exit.setEnabled(true);
            }
        }, 1000/**1 second**/);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishing closes only this screen; the other button just dismisses the dialog.
                MainActivity.this.finish();
            }
        });
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so default back handling never finishes the activity;
        // only the dialog's exit button does.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            DaStar.get().getDaCpAd(MainActivity.this);
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
