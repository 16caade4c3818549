/*
 * Shows the user's profile header, VIP state and entries to the account, purchase, contact,
 * feedback, terms and privacy screens. createView wires the click listeners, fills the header from
 * Constant's nickname and image URL through login, and registers with the default EventBus;
 * onDestroyView unregisters. Later bus messages "isvip", "intvip" and "islogin" update the header
 * and ad container, reading nickname, image and VIP flag through SPUtil and writing MainApp.ISVIP.
 * loadHeaderImage fetches the avatar on a new thread and posts the bitmap back to the UI thread.
 */
package com.nortenex.quickbackups.fragment;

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

import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.AccountActivity;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentUserBinding;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.privacyview.TermActivity;
import com.nortenex.quickbackups.wxpay.Constant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in createView and used by the listeners, the bus handler and the image thread, all of
     * which touch it and so depend on a view existing.
     */
    FragmentUserBinding mBinding;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //在容器 FL_user 中加载广告
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid", "FL_user");

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentUserBinding.inflate(inflater, container, false);
        initView();
        login();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);//接受消息的需要进行注册
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.tvNickname.setOnClickListener(this);
        mBinding.llVip.setOnClickListener(this);
        mBinding.llAcount.setOnClickListener(this);
        mBinding.llCon.setOnClickListener(this);
        mBinding.fusBtnIssues.setOnClickListener(this);
        mBinding.fusBtnPact.setOnClickListener(this);
        mBinding.fusBtnPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The nickname text and the account row both open AccountActivity.
            case R.id.tv_nickname:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.ll_vip:
                startActivity(new Intent(getActivity(), ShoppingActivity.class));
                break;
            case R.id.ll_acount:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            // With cancelable false, only the two buttons close this dialog; both handlers are
            // empty, so either one just dismisses it.
            case R.id.ll_con:
                new AlertDialog.Builder(getActivity())
                        .setTitle("联系客服")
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
                        }).create().show();
                break;
            case R.id.fus_btn_issues:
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
                        }).create().show();
                break;
            case R.id.fus_btn_pact:
                // TermActivity gets the same screen for both entries, told apart only by the
                // "type" extra, "Term" or "Privacy".
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type","Term"));
                break;
            case R.id.fus_btn_privacy:
                startActivity(new Intent(getActivity(), TermActivity.class).putExtra("type","Privacy"));
                break;
            default:
                break;
        }
    }

    @Subscribe()
    public void onMessageEvent(String msg) {//接受消息的进行响应

        // Each check compares a different string, so a message takes at most one branch, and any
        // other string changes nothing.
        if(msg.equals("isvip")){
            mBinding.FLUser.setVisibility(View.GONE);
            // SPUtil.get returns an Object, so toString is needed; an unset nickname gives the ""
            // default and the text becomes just "--VIP".
            String s = SPUtil.get(getActivity(), "NICKNAME", "").toString();
            mBinding.tvNickname.setText(s +"--VIP");
        }

        // Resets the header to the launcher icon and login prompt but leaves the ad container's
        // visibility as it was.
        if (msg.equals("intvip")) {
            mBinding.ivHeaderimage.setImageResource(R.mipmap.ic_launcher);
            mBinding.tvNickname.setText("请先登录");
        }

        if (msg.equals("islogin")) {
            String nickname = SPUtil.get(getActivity(), "NICKNAME", "").toString();
            String headerImage = SPUtil.get(getActivity(), "HEARDERIMAGE", "").toString();
            Log.d("onEventMainThread", nickname + headerImage);

            // The cast needs the stored ISVIP value to be a Boolean, with false as the default;
            // this refreshes the global flag that login also reads.
            MainApp.ISVIP = (boolean) SPUtil.get(getActivity(), "ISVIP", false);
            // The image loads on its own thread, so it can land before or after the nickname
            // update below.
            loadHeaderImage(headerImage);
            // The text change is posted to the UI thread, so the handler works whatever thread
            // EventBus delivers on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainApp.ISVIP) {
                        mBinding.tvNickname.setText(nickname + "--VIP");
                    } else {
                        mBinding.tvNickname.setText(nickname);
                    }
                }
            });
        }

    }

    private void login() {
        // The header is filled only when not logged out and both HEADER_IMAGE and NICK_NAME are
        // non-empty; otherwise the layout's default text and image stay.
        if (!MainApp.ISLOGOUT) {
            if (!Constant.HEADER_IMAGE.equals("")) {
                if (!Constant.NICK_NAME.equals("")) {
                    loadHeaderImage(Constant.HEADER_IMAGE);
                    // The VIP flag is read again before choosing the text, so a nickname N with
                    // stored true shows "N--VIP" and with false shows just N.
                    MainApp.ISVIP = (boolean) SPUtil.get(getActivity(), "ISVIP", false);
                    if (MainApp.ISVIP) {
                        mBinding.tvNickname.setText(Constant.NICK_NAME + "--VIP");
                    } else {
                        mBinding.tvNickname.setText(Constant.NICK_NAME);
                    }
                }
            }
        }
    }

    /**
     * Network I/O runs off the main thread; only a 200 response is decoded, other codes just
     * disconnect, and any exception ends the thread silently, leaving the previous image.
     */
    private void loadHeaderImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //把传过来的路径转成URL
                    URL url2 = new URL(url);
                    //获取连接
                    HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
                    //使用GET方法访问网络
                    connection.setRequestMethod("GET");
                    //连接超时时间为2秒
                    connection.setConnectTimeout(2000);
                    //获取返回码
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        //使用工厂把网络的输入流生产Bitmap
                        Bitmap bitMap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        // Views may only be changed on the UI thread, so the bitmap is handed over
                        // through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.ivHeaderimage.setImageBitmap(bitMap);
                            }
                        });
                    }
                    // Reached only when no exception was thrown earlier in the try block.
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void networkResult(int type, int resultCode, String msg) {

    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }
}
