/*
 * Account screen with four buttons routed through one click handler. Login copies the returned
 * account into the Constant fields and preferences, sets the MainApp login flags, starts the VIP
 * order check, then posts "islogin" and closes. Logout and cancel each call the sign-in service
 * first. Both then share one path: LoginUtil.clearAccount, an "intvip" post, the given tip and
 * finish.
 */
package com.nortenex.quickbackups.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.ActivityAccountBinding;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.quickbackups.wxpay.utils.LoginUtil;
import com.nortenex.quickbackups.wxpay.utils.VipCheckUtil;
import com.nortenex.stub.signin.SignInService;

import org.greenrobot.eventbus.EventBus;

/**
 * Account screen: log in, log out, cancel the account, back. Login posts "islogin"; logout and
 * cancel post "intvip".
 */
public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityAccountBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.ivWebBack.setOnClickListener(this);
        mBinding.cdLogin.setOnClickListener(this);
        mBinding.cdLogout.setOnClickListener(this);
        mBinding.cdCancel.setOnClickListener(this);
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_webBack:
                finish();
                break;
            case R.id.cd_login:
                login();
                break;
            case R.id.cd_logout:
                // The service call comes before logout(), so the stored account is cleared only
                // after the sign-out call returns.
                SignInService.signOut();
                logout("已退出登录");
                break;
            case R.id.cd_cancel:
                SignInService.cancelAccount();
                logout("账号已注销");
                break;
        }
    }

    private void login() {
        SignInService.Account account = SignInService.signIn(this);
        // These shared fields hold the signed-in account for other code; the nickname and image
        // are also saved to preferences so they outlast the process.
        Constant.WXTOKEN = account.token;
        Constant.OPENID = account.openid;
        Constant.NICK_NAME = account.nickname;
        Constant.HEADER_IMAGE = account.headerImage;
        SPUtil.put(this, "NICKNAME", account.nickname);
        SPUtil.put(this, "HEARDERIMAGE", account.headerImage);
        // Both flags change together, so after login ISLOGIN is true and ISLOGOUT false.
        MainApp.ISLOGIN = true;
        MainApp.ISLOGOUT = false;
        // The account's order decides VIP before the me tab reads it on "islogin".
        VipCheckUtil.getorder(this);
        EventBus.getDefault().post("islogin");
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void logout(String tip) {
        // Runs before the "intvip" post, so receivers of that event see the account already
        // cleared.
        LoginUtil.clearAccount(this);
        EventBus.getDefault().post("intvip");
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        finish();
    }
}
