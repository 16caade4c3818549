/*
 * Runs the receiving side of a transfer. When the view is built it starts a WebSocket
 * MessageServer on the device's local IP at port 8995 and a TransportManagers given port 8990,
 * then lets the user make the device findable by UDP broadcast, a QR code or a shown IP address. A
 * sender message with code 203257 opens an accept dialog; accepting with file and contact
 * permissions starts the transport on a worker thread and broadcasts "accept" to the stored
 * connections. Transport progress returns as Handler messages that drive the hint text and the
 * Lottie animation. The isConnect and isComplete flags decide whether going back needs
 * confirmation, and onDestroy stops the server, the transport and the UDP sender.
 */
package com.nortenex.quickbackups.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentReceiveBinding;
import com.nortenex.quickbackups.databinding.TrapIpaddrDialogBinding;
import com.nortenex.quickbackups.databinding.TrapQrcodeDialogBinding;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.elnoren.libtransport.listener.TranMessageListener;
import com.elnoren.libtransport.manager.TransportManagers;
import com.elnoren.libtransport.message.MessageServer;
import com.elnoren.libtransport.utils.MediaFileUtil;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveFragment extends BaseFragment implements View.OnClickListener, FragmentBackHandler, TranMessageListener {
    FragmentReceiveBinding mBinding;
    MessageServer messageServer;
    TransportManagers transportManagers;
    Handler handler;
    AlertDialog alertDialog;
    /**
     * Connections last passed to onServerMessage; every "accept" and "reject" broadcast goes to
     * this collection, so it holds null until a first server message has arrived.
     */
    Collection<WebSocket> webSockets;

    DeviceSearchUtil deviceSearchUtil;

    /**
     * Set by the first handler message 0, so the switch to the receiving view happens only once
     * even if message 0 repeats.
     */
    boolean isReceiver;
    /**
     * Set either by handler message 6 or by server code 203258, so a failed transfer also counts
     * as complete for back navigation.
     */
    boolean isComplete;
    /**
     * Set only after the user accepts and the transport connection has started.
     */
    boolean isConnect;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_rece");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentReceiveBinding.inflate(inflater, container, false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before TransportManagers is built, because the handler is passed to its
        // constructor and would otherwise be null.
        initHandler();
        deviceSearchUtil = new DeviceSearchUtil();
        transportManagers = new TransportManagers(getActivity(), handler, 8990);
        MediaFileUtil.createDirectory();
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.freBtnCancel.setOnClickListener(this);
        mBinding.freBtnScan.setOnClickListener(this);
        mBinding.freBtnQrcode.setOnClickListener(this);
        mBinding.freBtnIpaddress.setOnClickListener(this);
        // The message server starts as soon as the view is built, before the user picks any
        // discovery method.
        receiveAccessRequest();
    }

    public void receiveAccessRequest() { // 接收端请求接入
        String ipAddress = DeviceSearchUtil.getLocalIpAddress(getActivity());
        InetSocketAddress inetSocketAddress = new InetSocketAddress(ipAddress, 8995);
        messageServer = new MessageServer(inetSocketAddress);
        // Lets the port be bound again right after a previous server on the same address was
        // stopped.
        messageServer.setReuseAddr(true);
        messageServer.start();
        // Routes server events to onConnectSuccess and onServerMessage in this fragment.
        messageServer.setCallback(this);
    }

    /**
     * The sender name from the request is put into the message; here the negative button accepts
     * and the positive button rejects.
     */
    private void showAcceptDialog(String info) {
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle(getResources().getString(R.string.dialog_title_request));
        dialog.setMsg(true, getResources().getString(R.string.dialog_hint_receive, info));
        dialog.setCancelable(false);
        dialog.setNegativeButton(getResources().getString(R.string.dialog_btn_accept), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions start receiving at once; with only file access the contact
                // request follows; otherwise storage is asked first, and permissionsResult carries
                // the chain on.
                if (MainApp.permission_file && MainApp.permission_contact) {
                    startReceive();
                    isConnect = true;
                    messageServer.broadcast("accept", webSockets);
                } else if (MainApp.permission_file) {
                    showContactDialog();
                } else {
                    showStorageDialog();
                }
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.dialog_btn_rejection), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageServer.broadcast("reject", webSockets);
                // Peers are told "reject" before the activity closes.
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Shown only from onBackPressed while connected but not complete; OK closes the activity,
     * Cancel leaves everything running.
     */
    private void showExitDialog() {
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle(getResources().getString(R.string.dialog_title_alert));
        dialog.setMsg(true, getResources().getString(R.string.dialog_not_completed));
        dialog.setCancelable(false);
        dialog.setNegativeButton(getResources().getString(R.string.dialog_btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * connectSocket runs on its own thread so the network work stays off the main thread; its
     * progress comes back through the handler.
     */
    private void startReceive() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transportManagers.connectSocket(handler);
            }
        }).start();
    }

    /**
     * Message codes: 0 first data received, 1 a saved file path, 4 and 5 only logged, 6 finished.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                Log.e("startReceive", String.valueOf(msg.what));
                switch (msg.what) {
                    case 0:
                        if (!isReceiver) {
                            // msg.obj is formatted into the receiving hint text.
                            mBinding.freTxtHint.setText(getResources().getString(R.string.tran_receive_hint2, msg.obj));
                            mBinding.freReceiveGroup.setVisibility(View.GONE);
                            mBinding.freLottieView.setVisibility(View.VISIBLE);
                            // A repeat count of 9999 keeps the receiving animation looping for a
                            // long transfer.
                            playLottie(R.raw.receive, 9999);
                            isReceiver = true;
                        }
                        break;
                    case 1:
                        if (getActivity() != null)
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(msg.obj.toString()))));
                        break;
                    case 4:
                        Log.e("startReceive", "正在接收");
                        break;
                    case 5:
                        Log.e("startReceive", "接收出错");
                        break;
                    case 6:
                        mBinding.freTxtHint.setText(getResources().getString(R.string.tran_receive_hint3));
                        mBinding.freBtnHint.setText(getResources().getString(R.string.btn_home));
                        // A repeat count of 0 plays the success animation once.
                        playLottie(R.raw.success, 0);
                        isComplete = true;
                        break;
                }
            }
        };
    }

    /**
     * count is the number of repeats after the first play.
     */
    private void playLottie(int res, int count) {
        mBinding.freLottieView.setAnimation(res);
        mBinding.freLottieView.setRepeatCount(count);
        mBinding.freLottieView.playAnimation();
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        switch (result) {
            case STORAGE_RESULT_OK:
                if (!MainApp.permission_contact) {
                    showContactDialog();
                } else {
                    startReceive();
                    isConnect = true;
                    messageServer.broadcast("accept", webSockets);
                }
                break;
            case CONTACT_RESULT_OK:
                if (!MainApp.permission_file) {
                    showStorageDialog();
                } else {
                    startReceive();
                    isConnect = true;
                    messageServer.broadcast("accept", webSockets);
                }
                break;
            case CONTACT_RESULT_FAIL:
            case STORAGE_RESULT_FAIL:
                messageServer.broadcast("reject", webSockets);
                break;
        }
    }

    private void showQrCodeDialog() {
        TrapQrcodeDialogBinding binding = TrapQrcodeDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        // JSON with a fixed tag and the local IP, encoded as a QR image for the sender to scan.
        String content = "{\"tag\":157530,\"ip\":\"" +
                DeviceSearchUtil.getLocalIpAddress(getActivity()) + "\"}";
        binding.sqdImgCode.setImageBitmap(MediaFileUtil.createQrcode(content));
        binding.sqdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Clearing the field stops onServerMessage from dismissing a dialog that is
                // already closed.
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
        // Shows the same address that the message server was bound to.
        binding.sidTxtAddress.setText(DeviceSearchUtil.getLocalIpAddress(getActivity()));
        binding.sidBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fre_btn_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.fre_btn_scan:
                mBinding.freTxtHint.setText(getResources().getString(R.string.tran_receive_hint5));
                // Announces the local IP and device name over UDP, then swaps the button group for
                // a looping connection animation; onConnectSuccess stops these broadcasts.
                deviceSearchUtil.sendUDPBroadcast(0, DeviceSearchUtil.getLocalIpAddress(getActivity()), MainApp.deviceName);
                mBinding.freReceiveGroup.setVisibility(View.GONE);
                mBinding.freLottieView.setVisibility(View.VISIBLE);
                playLottie(R.raw.connection, 99999);
                break;
            case R.id.fre_btn_qrcode:
                showQrCodeDialog();
                break;
            case R.id.fre_btn_ipaddress:
                showIPAddressDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop can throw, so the error is only printed and the transport and UDP cleanup below
        // still runs.
        try {
            messageServer.stop();
            messageServer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        transportManagers.closeServer();

        deviceSearchUtil.closeUDPSend();
        deviceSearchUtil = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity handle back as usual. Connected and complete returns
        // false; connected but unfinished shows the exit dialog and consumes the event; not
        // connected returns false.
        if (isConnect && isComplete) {
            return false;
        } else if (isConnect) {
            showExitDialog();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onConnectSuccess(WebSocket conn) {
        // Once a sender connects, UDP discovery stops; the null check covers a callback arriving
        // after onDestroy has cleared the field.
        if (deviceSearchUtil != null)
            deviceSearchUtil.closeUDPSend();
    }

    @Override
    public void onClientMessage(String message) {
    }

    @Override
    public void onServerMessage(String message, Collection<WebSocket> connections) {
        Log.e("ServerMessage", message);
        webSockets = connections;
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("socket message", message);
                        JSONObject jsonObject = new JSONObject(message);
                        if (jsonObject.getInt("code") == 203257) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                            showAcceptDialog(jsonObject.getString("name"));
                        } else if (jsonObject.getInt("code") == 203258) {
                            mBinding.freTxtHint.setText(getResources().getString(R.string.tran_receive_hint4));
                            mBinding.freBtnHint.setText(getResources().getString(R.string.btn_home));
                            playLottie(R.raw.failed, 0);
                            isComplete = true;
                            transportManagers.closeServer();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void onSocketClosed(WebSocket conn) {
    }

    @Override
    public void networkResult(int NetState, int WifiState, String SSID) {
    }

}
