/*
 * Runs the receiving side of a transfer. It starts a MessageMaster server on the local IP at port
 * 8995 and waits for a JSON request from a sender. It then asks the user to accept or refuse.
 * Accepting starts TransferPushUtil on a background thread toward the address of the first stored
 * connection. TransferPushUtil reports back through the Handler, whose message codes drive the
 * hint text and Lottie animation. The Handler, MainApp.ip_address and the webSockets collection
 * are shared across callbacks, and webSockets must be stored by onServerMessage before
 * startReceive runs.
 */
package com.nortenex.quickbackups.fargment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.FragmentReceiveBinding;
import com.nortenex.quickbackups.databinding.TrapIpaddrDialogBinding;
import com.nortenex.quickbackups.databinding.TrapQrcodeDialogBinding;
import com.nortenex.quickbackups.listener.MessageEventListener;
import com.nortenex.quickbackups.message.MessageMaster;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.nortenex.quickbackups.utils.MediaFileUtil;
import com.nortenex.quickbackups.utils.TransferPushUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the callback for MessageMaster socket events, and as the back
 * handler that decides whether leaving needs confirmation.
 */
public class ReceiveFragment extends Fragment implements View.OnClickListener, MessageEventListener, FragmentBackHandler {

    FragmentReceiveBinding mBinding;
    ///是否正在文传
    boolean isReceiving;
    ///是否处于连接状态中
    boolean isConnect;
    ///是否完成文传
    boolean isComplete;
    Handler handler;

    DeviceSearchUtil deviceSearchUtil;
    TransferPushUtil transferPushUtil;
    /**
     * Holds whichever of the QR code or IP address dialogs is open, and is reset to null when it
     * closes, so onServerMessage dismisses it only while one is showing.
     */
    AlertDialog alertDialog;

    MessageMaster multiMessageMaster;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_rece");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentReceiveBinding.inflate(inflater, container, false);
        //禁止屏幕熄灭
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initHandler must run before TransferPushUtil is built, otherwise the helper would
        // receive a null handler and its reports would have nowhere to go.
        initHandler();
        deviceSearchUtil = new DeviceSearchUtil();
        transferPushUtil = new TransferPushUtil(getActivity(), handler);
        MediaFileUtil.createDirectory();
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.freBtnCancel.setOnClickListener(this);
        mBinding.freBtnScan.setOnClickListener(this);
        mBinding.freBtnQrcode.setOnClickListener(this);
        mBinding.freBtnIpaddress.setOnClickListener(this);
        // The server starts as soon as the view is built, so a sender can connect without any
        // button being pressed here.
        receiveAccessRequest();
    }

    public void receiveAccessRequest() {
        // The local IP is looked up only while the shared value is still empty and is then cached
        // in MainApp.ip_address for the dialogs and the scan broadcast; either way a new
        // MessageMaster binds to that address on port 8995.
        if (MainApp.ip_address.equals("")) {
            MainApp.ip_address = DeviceSearchUtil.getLocalIpAddress(getActivity());
            InetSocketAddress inetSocketAddress = new InetSocketAddress(MainApp.ip_address, 8995);
            multiMessageMaster = new MessageMaster(inetSocketAddress);
            // Address reuse lets the server bind the port again soon after a previous instance on
            // it was closed.
            multiMessageMaster.setReuseAddr(true);
            multiMessageMaster.start();
            multiMessageMaster.setCallback(this);
        } else {
            InetSocketAddress inetSocketAddress = new InetSocketAddress(MainApp.ip_address, 8995);
            multiMessageMaster = new MessageMaster(inetSocketAddress);
            multiMessageMaster.setReuseAddr(true);
            multiMessageMaster.start();
            multiMessageMaster.setCallback(this);
        }
    }

    private void showAcceptDialog(String deviceName) {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("传输请求");
        iosAlertDialog.setMsg(true, "\n是否接受来自" + deviceName + "的资料传输？\n");
        iosAlertDialog.setCancelable(false);
        // The button labelled accept is the negative one here. It sets isConnect so that back
        // presses now ask for confirmation, and it starts receiving before telling the sender.
        iosAlertDialog.setNegativeButton("接受", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReceive();
                isConnect = true;
                mBinding.freTxtHint.setText("等待发送方响应...");
                // The reply goes to every connection held in webSockets, which onServerMessage
                // stored before showing this dialog.
                multiMessageMaster.broadcast("accept", webSockets);
            }
        });
        iosAlertDialog.setPositiveButton("拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing notifies every stored connection and then closes the whole activity.
                multiMessageMaster.broadcast("reject", webSockets);
                getActivity().finish();
            }
        });
        iosAlertDialog.show();
    }

    /**
     * Reached only from onBackPressed while connected and not yet complete; confirming finishes
     * the activity, while cancelling does nothing and the transfer keeps going.
     */
    private void showExitDialog() {
        IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
        iosAlertDialog.init();
        iosAlertDialog.setTitle("提示");
        iosAlertDialog.setMsg(true, "\n传输未完成，确定要结束本次传输吗？\n");
        iosAlertDialog.setCancelable(false);
        iosAlertDialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        iosAlertDialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        iosAlertDialog.show();
    }

    private void startReceive() {
        // Only the peer whose request was accepted may send; webSockets holds its connection.
        final InetAddress peer = webSockets.iterator().next().getRemoteSocketAddress().getAddress();
        // connectSocket does network I/O, which Android does not allow on the main thread, so it
        // runs on its own thread and reports progress only through the handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                transferPushUtil.connectSocket(handler, peer);
            }
        });
        thread.start();
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // A Handler built without a Looper binds to the creating thread's looper, which is the
        // main thread here since onCreateView runs there, so handleMessage may touch views
        // directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.e("startReceive", String.valueOf(msg.what));
                switch (msg.what) {
                    case 0:
                        // Code 0 can arrive repeatedly, and the isReceiving guard lets only the
                        // first one switch the screen: it shows the sender from msg.obj and loops
                        // the receive animation with 9999 repeats.
                        if (!isReceiving) {
                            mBinding.freTxtHint.setText("接收来自：" + msg.obj);
                            mBinding.freReceiveGroup.setVisibility(View.GONE);
                            mBinding.freLottieView.setVisibility(View.VISIBLE);
                            playLottie(R.raw.receive, 9999);
                            isReceiving = true;
                        }
                        break;
                    case 1:
                        // Messages can still arrive after the fragment has left its activity, so
                        // the scan is skipped when there is no activity.
                        if (getActivity() != null) {
                            // msg.obj is treated as a file path, and the media scanner broadcast
                            // lets the saved file appear in other apps.
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(msg.obj.toString()))));
                        }
                        break;
                    case 4:
                        Log.e("startReceive", "正在接收");
                        break;
                    case 5:
                        Log.e("startReceive", "接收出错");
                        break;
                    case 6:
                        // With isComplete set, and isConnect already set by accepting, back
                        // presses leave without the exit dialog.
                        mBinding.freTxtHint.setText("接收完成");
                        mBinding.freBtnHint.setText("返回首页");
                        playLottie(R.raw.success, 0);
                        isComplete = true;
                        break;
                }
            }
        };
    }

    /**
     * loop is the repeat count, not a play count: 0 plays once, as for the success and failure
     * animations, while 9999 or 99999 keeps the animation running.
     */
    private void playLottie(int raw, int loop) {
        mBinding.freLottieView.setAnimation(raw);
        mBinding.freLottieView.setRepeatCount(loop);
        mBinding.freLottieView.playAnimation();
    }

    private void showQrCodeDialog() {
        TrapQrcodeDialogBinding binding = TrapQrcodeDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        if (MainApp.ip_address.equals("")) {
            MainApp.ip_address = DeviceSearchUtil.getLocalIpAddress(getActivity());
        }
        binding.sqdImgCode.setImageBitmap(MediaFileUtil.createQrcode("{\"tag\":157530,\"ip\":\"" + MainApp.ip_address + "\"}"));
        binding.sqdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    private void showIPAddressDialog() {
        TrapIpaddrDialogBinding binding = TrapIpaddrDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        if (MainApp.ip_address.equals("")) {
            MainApp.ip_address = DeviceSearchUtil.getLocalIpAddress(getActivity());
        }
        binding.sidTxtAddress.setText(MainApp.ip_address);
        binding.sidBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    @Override
    public void onConnectSuccess(WebSocket webSocket) {
        // Once a peer connects, the scan broadcast is stopped. The null check covers a callback
        // that arrives after onDestroy has cleared the helper.
        if (deviceSearchUtil != null) {
            deviceSearchUtil.closeUDPSend();
        }
    }

    @Override
    public void onSocketClosed(WebSocket webSocket) {

    }

    /**
     * webSocket接受的消息
     *
     * @param message
     * @param webSockets
     */
    @Override
    public void onServerMessage(String message, Collection<WebSocket> webSockets) {
        Log.e("ServerMessage", message);
        //保存webSockets
        this.webSockets = webSockets;
        if (getActivity() != null) {
            // This callback comes from the server's thread, so parsing and view updates are posted
            // to the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("socket message", message);
                        //解析收到的json字符串
                        JSONObject jsonObject = new JSONObject(message);
                        //对方发来传输请求
                        if (jsonObject.getInt("code") == 203257) {
                            //去除连接外部设备的弹窗
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                            showAcceptDialog(jsonObject.getString("name"));
                        } else if (jsonObject.getInt("code") == 203258) {
                            // Code 203258 ends the session: it shows the failure animation once,
                            // marks the transfer complete so back exits freely, and closes the
                            // TransferPushUtil server.
                            mBinding.freTxtHint.setText("对方已退出，本次传输结束");
                            mBinding.freBtnHint.setText("返回首页");
                            playLottie(R.raw.failed, 0);
                            isComplete = true;
                            transferPushUtil.closeServer();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a message without a code key or, for 203257, a name
                        // key, throws here and is only logged, so the screen stays as it was.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    Collection<WebSocket> webSockets;

    @Override
    public void onClientMessage(String message) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fre_btn_cancel:
                // The cancel button goes through the activity's back handling, the same path as
                // the back key.
                getActivity().onBackPressed();
                break;
            case R.id.fre_btn_ipaddress:
                showIPAddressDialog();
                break;
            case R.id.fre_btn_qrcode:
                showQrCodeDialog();
                break;
            case R.id.fre_btn_scan:
                mBinding.freTxtHint.setText("等待连接");
                // Broadcasts this device's address and name over UDP with type 0, using the IP
                // already filled in by receiveAccessRequest, until onConnectSuccess or onDestroy
                // stops it.
                deviceSearchUtil.sendUDPBroadcast(0, MainApp.ip_address, MainApp.deviceName);
                mBinding.freReceiveGroup.setVisibility(View.GONE);
                mBinding.freLottieView.setVisibility(View.VISIBLE);
                playLottie(R.raw.connection, 99999);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An exception from stopping the server is caught and logged, so the transfer server and
        // UDP sender below are still closed.
        try {
            multiMessageMaster.stop();
            multiMessageMaster = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        transferPushUtil.closeServer();
        deviceSearchUtil.closeUDPSend();
        deviceSearchUtil = null;
    }

    /**
     * 拦截返回键来处理退出事件
     *
     * @return
     */
    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled. That happens when nothing was accepted
        // or when the transfer is complete; only a connected, unfinished transfer shows the dialog
        // and consumes the press.
        if (isConnect && isComplete) {
            return false;
        } else if (isConnect && !isComplete) {
            showExitDialog();
            return true;
        } else {
            return false;
        }
    }
}
