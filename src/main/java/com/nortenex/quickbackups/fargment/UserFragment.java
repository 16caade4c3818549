/*
 * Drives the profile screen: entries for account, VIP purchase, support, feedback, terms and
 * privacy, plus an avatar and nickname header. onCreateView inflates the binding, registers with
 * EventBus, attaches click listeners and calls login to fill the header from Constant values when
 * they are present. Later updates arrive as String events in onMessageEvent, which reads the
 * nickname, avatar URL and VIP flag from SPUtil and stores the flag in MainApp.ISVIP.
 * loadHeaderImage downloads the avatar on a background thread and posts the bitmap back to the
 * main thread.
 */
package com.nortenex.quickbackups.fargment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.AccountActivity;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.databinding.FragmentUserBinding;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.privacyview.TermActivity;
import com.nortenex.quickbackups.wxpay.Constant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends Fragment implements View.OnClickListener {
    FragmentUserBinding mBinding;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; after this, events no longer reach the
        // fragment while its binding views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view hierarchy exists; DaStar receives the activity together with a
        // height of 90 and the container id FL_set.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_set");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserBinding.inflate(inflater, container, false);
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both calls need mBinding already inflated; login may set the nickname and start the
        // avatar download.
        initView();
        login();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fusBtnServer.setOnClickListener(this);
        mBinding.fusBtnIssues.setOnClickListener(this);
        mBinding.fusBtnPact.setOnClickListener(this);
        mBinding.fusBtnPrivacy.setOnClickListener(this);
        mBinding.cdAccount.setOnClickListener(this);
        mBinding.llVip.setOnClickListener(this);
    }


    /**
     * Shows the support contact in an informational dialog; the 关闭 (close) button's listener does
     * no work of its own.
     */
    private void showServiceEmail() {
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("联系客服");
        dialog.setMsg(true, "\n请发送邮件到：support@mail.example\n");

        dialog.setNegativeButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fus_btn_server:
                showServiceEmail();
                break;
            case R.id.fus_btn_issues:
                // A non-cancellable AlertDialog ignores back presses and outside taps, so the user
                // must pick 确定 or 取消; both listeners are empty, and the dialog dismisses itself
                // after either click.
                new AlertDialog.Builder(getActivity())
                        .setTitle("问题反馈")
                        .setMessage("请发送邮件到 support@mail.example")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create().show();
                break;
            case R.id.fus_btn_pact:
                // Both document entries open TermActivity and differ only in the type extra,
                // "Term" or "Privacy".
                Intent intentTerm= new Intent(getActivity(), TermActivity.class).putExtra("type", "Term");
                startActivity(intentTerm);
                break;
            case R.id.fus_btn_privacy:
                Intent intentPrivacy= new Intent(getActivity(), TermActivity.class).putExtra("type","Privacy");
                startActivity(intentPrivacy);
                break;
                case R.id.cd_account:
                    Intent intentAccount = new Intent(getActivity(), AccountActivity.class);
                    startActivity(intentAccount);
                    break;
            case R.id.ll_vip:
                Intent intentShopping = new Intent(getActivity(), ShoppingActivity.class);
                startActivity(intentShopping);
                break;

        }
    }
    @Subscribe
    public void onMessageEvent(String msg) {
        // Handles three non-empty messages, each checked on its own rather than with else-if,
        // though any one string matches at most one.
        if (!msg.equals("") && msg != null) {
            Log.d("onEventMainThread", msg);
            if(msg.equals("isvip")){
                // "isvip" hides FLSet and rebuilds the nickname from the stored NICKNAME, so "abc"
                // becomes "abc--VIP".
                mBinding.FLSet.setVisibility(View.GONE);
                String nickName = SPUtil.get(getActivity(),"NICKNAME","").toString();
                mBinding.tvNickname.setText(nickName+"--VIP");
            }
            // "intvip" resets the header to the launcher icon and the prompt 请先登录 (please log in
            // first).
            if(msg.equals("intvip")){
                mBinding.ivHeaderimage.setImageResource(R.mipmap.ic_launcher);
                mBinding.tvNickname.setText("请先登录");
            }
            // "islogin" reads the nickname, avatar URL and VIP flag from SPUtil, caches the flag
            // in MainApp.ISVIP and starts the avatar download. The nickname update is posted to
            // the main thread because EventBus runs a plain @Subscribe method on whichever thread
            // posted the event.
            if(msg.equals("islogin")){
                String nickName = SPUtil.get(getActivity(),"NICKNAME","").toString();
                String headerImage = SPUtil.get(getActivity(),"HEARDERIMAGE","").toString();
                Log.d("onEventMainThread", nickName+headerImage);
                MainApp.ISVIP = (boolean) SPUtil.get(getActivity(),"ISVIP",false);
                loadHeaderImage(headerImage);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MainApp.ISVIP) {
                            mBinding.tvNickname.setText(nickName+"--VIP");
                        }else {
                            mBinding.tvNickname.setText(nickName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the header at creation only when MainApp.ISLOGOUT is false and both
     * Constant.HEADER_IMAGE and Constant.NICK_NAME are non-empty; if either is "", the layout's
     * defaults stay. The VIP flag is read again from SPUtil so the "--VIP" suffix follows the
     * stored value.
     */
    private void login() {
        if (!MainApp.ISLOGOUT && !Constant.HEADER_IMAGE.equals("") && !Constant.NICK_NAME.equals("")){
            loadHeaderImage(Constant.HEADER_IMAGE);
            MainApp.ISVIP = (boolean) SPUtil.get(getActivity(), "ISVIP",false);
            if (MainApp.ISVIP){
                mBinding.tvNickname.setText(Constant.NICK_NAME+"--VIP");
            }else {
                mBinding.tvNickname.setText(Constant.NICK_NAME);
            }

        }
    }
    private void loadHeaderImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A bad URL, a connect timeout after 2000 ms or an I/O error lands in the
                    // empty catch and leaves the current image as it is; a response other than 200
                    // skips decoding but still disconnects.
                    URL url1 = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(2000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        // Decoding runs on the worker thread, and only setImageBitmap is posted to
                        // the main thread, because Android views may only be changed there.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.ivHeaderimage.setImageBitmap(bitmap);
                            }
                        });
                    }
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
