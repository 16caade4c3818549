/*
 * Hosts an embedded barcode scanner: onCreate inflates the layout, hands its custom scanner view
 * to a CaptureManager, configures the manager from the launching intent and saved state, and
 * starts decoding. Every lifecycle, state-saving and permission callback is then forwarded to that
 * manager so the camera follows the activity. Key presses go to the scanner view first.
 */
package com.nortenex.quickbackups.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nortenex.quickbackups.databinding.ActivityCodeScanBinding;
import com.jaeger.library.StatusBarUtil;
import com.journeyapps.barcodescanner.CaptureManager;

public class CodeScanActivity extends AppCompatActivity implements View.OnClickListener {
    //扫码的管理类
    private CaptureManager capture;
    ActivityCodeScanBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityCodeScanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //一些初始化操作
        capture = new CaptureManager(this,mBinding.acsCustom);
        // Must run before decode so the manager has read the intent and any state saved before the
        // activity was recreated.
        capture.initializeFromIntent(getIntent(),savedInstanceState);
        capture.decode();
        initView();
    }

    private void initView() {
        mBinding.acsBtnLight.setOnClickListener(this);
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void onResume() {
        capture.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }
    @Override
    protected void onDestroy() {
        capture.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager add its own entries to the bundle, which initializeFromIntent reads
        // back in onCreate after a recreate.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at the key; the activity's default handling runs
        // only when the view returns false.
        return mBinding.acsCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }
}
