/*
 * Runs a two-device chat over the local network: one side hosts a WebSocket server on port 8083
 * and the other joins it as a WebSocket client. Hosting starts a UDP broadcast through
 * DeviceSearchUtil along with the server. Joining listens for those broadcasts, lists the peers
 * typed "message", and connects to the one picked. The shared flags isSend and isConnect tell the
 * click handlers and the transport callbacks which side to send on and what to tear down.
 * Transport callbacks hop to runOnUiThread before touching views or the message list, and chat
 * lines travel as small JSON objects.
 */
package com.nortenex.quickbackups.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.adapter.ChatDeviceListAdapter;
import com.nortenex.quickbackups.adapter.ChatRecyclerAdapter;
import com.nortenex.quickbackups.bean.ChatMessageBean;
import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.ChatScanDialogBinding;
import com.nortenex.quickbackups.databinding.DeviceScanDialogBinding;
import com.nortenex.quickbackups.databinding.FragmentMessageBinding;
import com.nortenex.quickbackups.listener.DeviceInfoListener;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.elnoren.libtransport.listener.TranMessageListener;
import com.elnoren.libtransport.message.MessageClient;
import com.elnoren.libtransport.message.MessageServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName : MessageFragment
 * @Description :局域网消息
 */

public class MessageFragment extends BaseFragment implements View.OnClickListener,

        DeviceInfoListener, TranMessageListener {

    FragmentMessageBinding mBinding;

    /**
     * Backing list for the chat view. The adapter wraps this same instance, so an add followed by
     * notifyDataSetChanged is enough to show a line.
     */
    ArrayList<ChatMessageBean> chatMessageBeans;

    /**
     * Peers found by the UDP receiver, filtered to type "message". It is shared with the join
     * dialog's adapter, and list positions index straight into it.
     */
    ArrayList<DeviceInfoBean> deviceInfoBeans;

    ChatRecyclerAdapter chatRecyclerAdapter;

    ChatDeviceListAdapter chatDeviceListAdapter;


    DeviceSearchUtil deviceSearchUtil;

    /**
     * Set only after a peer is picked in the join dialog; null again after closeSocketClient.
     */
    MessageClient messageClient;

    /**
     * Set only while hosting, from receiveAccessRequest until a successful stop in
     * closeSocketServer.
     */
    MessageServer multiMessageMaster;

    /**
     * True only between onConnectSuccess and a cancel, leave or close. Sending is refused while it
     * is false.
     */
    boolean isConnect;

    /**
     * Set to true when hosting starts and cleared when a peer connects or the session is
     * cancelled.
     */
    boolean isScanWait;

    /**
     * True when this device joined as a client, false when it hosts. It chooses between
     * messageClient and multiMessageMaster for sending and closing, and between the UDP receiver
     * and sender for shutdown.
     */
    boolean isSend;

    String serverName;

    String serverIP;

    /**
     * Keeps the last non-null socket handed to onConnectSuccess.
     */
    WebSocket webSocket;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last argument names the same container that onMessageEvent hides when an "isvip"
        // event arrives.
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_mege");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The lists are created before initView because the chat adapter is built around
        // chatMessageBeans. EventBus registers last, so onMessageEvent never runs before mBinding
        // exists.
        mBinding = FragmentMessageBinding.inflate(inflater, container, false);
        chatMessageBeans = new ArrayList<>();
        deviceInfoBeans = new ArrayList<>();
        initView();
        EventBus.getDefault().register(this);//注册EventBus
        return mBinding.getRoot();
    }
    @Subscribe
    public void onMessageEvent(String message) {
        if (message.equals("isvip")){
            mBinding.FLMege.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A session still waiting or open ends with the view. The callbacks are cut first, so the
        // closes do not come back to a screen that is gone.
        isConnect = false;
        if (deviceSearchUtil != null) {
            deviceSearchUtil.closeUDPReceiver();
            deviceSearchUtil.closeUDPSend();
        }
        if (messageClient != null) {
            messageClient.setCallback(null);
            closeSocketClient();
        }
        if (multiMessageMaster != null) {
            multiMessageMaster.setCallback(null);
            closeSocketServer();
        }
    }
    private void initView() {
        mBinding.fmeBtnScan.setOnClickListener(this);
        mBinding.fmeBtnSend.setOnClickListener(this);
        mBinding.fmeBtnOperate.setOnClickListener(this);
        chatRecyclerAdapter = new ChatRecyclerAdapter(chatMessageBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.fmeMsgList.setLayoutManager(linearLayoutManager);
        mBinding.fmeMsgList.setAdapter(chatRecyclerAdapter);
    }

    private void showScanDialog() {
        // A chooser with three buttons. Create makes this device the host, Join searches for
        // hosts, and Close just dismisses the dialog.
        ChatScanDialogBinding binding = ChatScanDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        binding.csdBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hosting path. A new DeviceSearchUtil broadcasts this device's IP and name, and
                // the action button is relabelled as cancel. isSend is set to false so later sends
                // and closes go through the server. The server on port 8083 starts before the
                // dialog is dismissed.
                deviceSearchUtil = new DeviceSearchUtil();
                deviceSearchUtil.sendUDPBroadcast(1,
                        DeviceSearchUtil.getLocalIpAddress(getActivity()),
                        MainApp.deviceName);
                mBinding.fmeTxtHint.setText(getText(R.string.chat_wait_join));
                mBinding.fmeBtnScan.setVisibility(View.GONE);
                mBinding.fmeOperateHint.setText(getString(R.string.btn_cancel));
                mBinding.fmeBtnOperate.setVisibility(View.VISIBLE);
                isScanWait = true;
                isSend = false;
                receiveAccessRequest();
                alertDialog.dismiss();
            }
        });

        binding.csdBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Joining path. The receiver starts before showDeviceDialog builds
                // chatDeviceListAdapter. That order is still fine, because onDeviceChanged posts
                // its work to the UI thread, and it only runs after this click handler has
                // returned and the adapter exists.
                deviceSearchUtil = new DeviceSearchUtil();
                deviceSearchUtil.initUDPReceiver();
                deviceSearchUtil.setCallback(MessageFragment.this);
                deviceSearchUtil.startUDPReceiver();
                showDeviceDialog();
            }
        });

        binding.csdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void showDeviceDialog() {
        DeviceScanDialogBinding binding = DeviceScanDialogBinding.inflate(getLayoutInflater());
        chatDeviceListAdapter = new ChatDeviceListAdapter(deviceInfoBeans);
        binding.diaList.setAdapter(chatDeviceListAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        // Not cancelable, so the dialog closes only through an item pick or the cancel button.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        binding.diaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes deviceInfoBeans, the same list the adapter shows. The stored
                // serverIP is used both to build the client URI and in the chatting hint.
                serverName = deviceInfoBeans.get(position).getDeviceName();
                serverIP = deviceInfoBeans.get(position).getIpAddress();
                isSend = true;
                sendAccessRequest();
                alertDialog.dismiss();
            }
        });
        binding.diaBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops listening for hosts but keeps the DeviceSearchUtil instance. A later Join
                // replaces it anyway.
                deviceSearchUtil.closeUDPReceiver();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Wraps a chat line as JSON, with the sender name in "label" and the text in "msg". For
     * example, ("hi", "A") gives {"label":"A","msg":"hi"}. Returns null if JSONObject rejects a
     * put.
     */
    private String encodeMessage(String msg, String label) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("label", label);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Reverse of encodeMessage: element 0 is the sender name and element 1 is the text. Input that
     * is not JSON, or lacks either key, yields null, and both message callbacks then drop the
     * line.
     */
    private String[] decodeMessage(String message) {
        String[] result = new String[2];
        try {
            JSONObject jsonObject = new JSONObject(message);
            result[0] = jsonObject.getString("label");
            result[1] = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
    /**
     * @Method sendAccessRequest
     * @Description 发出加入请求
     */
    public void sendAccessRequest() {
        String address = "ws://" + serverIP + ":8083";
        Log.e("address", address);
        URI uri;
        uri = URI.create(address);
        messageClient = new MessageClient(uri);
        messageClient.setCallback(this);
        // connectBlocking waits for the handshake, so it runs on its own thread to keep the UI
        // thread free. The outcome comes back through onConnectSuccess or onSocketClosed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    messageClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * @Method receiveAccessRequest
     * @Description 接收加入请求
     */
    public void receiveAccessRequest() {
        String address = DeviceSearchUtil.getLocalIpAddress(getActivity());
        // Binds to this device's LAN address rather than every interface. Joining clients must
        // dial that same IP and port.
        InetSocketAddress inetSocketAddress = new InetSocketAddress(address, 8083);
        multiMessageMaster = new MessageServer(inetSocketAddress);
        // SO_REUSEADDR lets a new host session bind port 8083 again soon after a previous server
        // was stopped.
        multiMessageMaster.setReuseAddr(true);
        multiMessageMaster.start();
        multiMessageMaster.setCallback(this);
    }

    private void closeSocketClient() {
        // Assumes messageClient is non-null. onSocketClosed and onDestroyView check this before
        // calling.
        messageClient.close();
        messageClient = null;
    }

    private void closeSocketServer() {
        try {
            // The field is cleared only when stop returns normally. If it throws, the reference
            // stays set.
            multiMessageMaster.stop();
            multiMessageMaster = null;
            Log.e("websocket", "服务端关闭");
        } catch (Exception e) {
            Log.e("websocket", "服务端关闭异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fme_btn_scan:
                showScanDialog();
                break;
            // This one button serves as "cancel" while a host is waiting and as "leave" once
            // connected. The isSend branch decides which UDP side and which socket get shut down.
            case R.id.fme_btn_operate:
                isConnect = false;
                isScanWait = false;
                if (isSend) {
                    deviceSearchUtil.closeUDPReceiver();
                    deviceSearchUtil = null;
                    closeSocketClient();
                } else {
                    deviceSearchUtil.closeUDPSend();
                    deviceSearchUtil = null;
                    closeSocketServer();
                }
                mBinding.fmeTxtHint.setText(getString(R.string.chat_no_connect));
                mBinding.fmeBtnOperate.setVisibility(View.GONE);
                mBinding.fmeBtnScan.setVisibility(View.VISIBLE);

                break;
            case R.id.fme_btn_send:
                String message = mBinding.fmeEditTxt.getText().toString();
                if (isConnect) {
                    if (!message.isEmpty()) {
                        // The line is added locally with the own-message flag true before it goes
                        // out, so the sender sees it even though the transport does not echo it
                        // back. As a client, it goes to the server; as the host, broadcast sends
                        // it to every connected client.
                        chatMessageBeans.add(new ChatMessageBean(MainApp.deviceName, message, true));
                        mBinding.fmeEditTxt.setText("");
                        chatRecyclerAdapter.notifyDataSetChanged();
                        mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
                        if (isSend) {
                            messageClient.send(encodeMessage(message, MainApp.deviceName));
                        } else {
                            multiMessageMaster.broadcast(encodeMessage(message, MainApp.deviceName));
                        }
                    }
                } else {
                    // Empty input is silently ignored when connected. When not connected, a toast
                    // is shown instead.
                    showToast(getString(R.string.chat_offline));
                }
                break;
        }
    }

    @Override
    public void onConnectSuccess(WebSocket webSocket) {
        if (webSocket != null) {
            this.webSocket = webSocket;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.chat_online), Toast.LENGTH_SHORT).show();
                isScanWait = false;
                isConnect = true;
                if (isSend) {
                    mBinding.fmeTxtHint.setText(getString(R.string.chat_chatting, serverIP));
                    mBinding.fmeBtnScan.setVisibility(View.GONE);
                    mBinding.fmeOperateHint.setText(getString(R.string.btn_leave));
                    mBinding.fmeBtnOperate.setVisibility(View.VISIBLE);
                    deviceSearchUtil.closeUDPReceiver();
                } else {
                    // On the host, the hint shows the remote address of the socket that just
                    // connected, not a stored IP.
                    mBinding.fmeTxtHint.setText(getString(R.string.chat_chatting, multiMessageMaster.getRemoteSocketAddress(webSocket)));
                    mBinding.fmeOperateHint.setText(getString(R.string.btn_leave));
                    deviceSearchUtil.closeUDPSend();
                }
            }
        });
    }

    @Override
    public void onSocketClosed(WebSocket webSocket) {
        // A close that arrives after the fragment is detached is dropped, since there is no
        // activity to post to.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isConnect = false;
                // Whichever transport still exists is closed, so one handler serves both host and
                // client. The device list is cleared so the next join dialog starts empty.
                if (messageClient != null) {
                    closeSocketClient();
                }
                if (multiMessageMaster != null) {
                    closeSocketServer();
                }
                deviceInfoBeans.clear();
                mBinding.fmeTxtHint.setText(getString(R.string.chat_no_connect));
                mBinding.fmeBtnOperate.setVisibility(View.GONE);
                mBinding.fmeBtnScan.setVisibility(View.VISIBLE);
                IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
                iosAlertDialog.init();
                iosAlertDialog.setTitle(getString(R.string.dialog_title_alert));
                iosAlertDialog.setMsg(true, getString(R.string.dialog_chat_hint1));
                iosAlertDialog.setNegativeButton(getString(R.string.dialog_chat_close), null);
                iosAlertDialog.show();

            }
        });
    }

    @Override
    public void networkResult(int code, int type, String response) {

    }

    @Override
    public void onClientMessage(final String message) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] res = decodeMessage(message);
                if (res == null) {
                    return;
                }
                chatMessageBeans.add(new ChatMessageBean(res[0], res[1], false));
                chatRecyclerAdapter.notifyDataSetChanged();
                mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
            }
        });
    }

    @Override
    public void onServerMessage(final String message, Collection<WebSocket> conns) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] res = decodeMessage(message);
                if (res == null) {
                    return;
                }
                chatMessageBeans.add(new ChatMessageBean(res[0], res[1], false));
                chatRecyclerAdapter.notifyDataSetChanged();
                mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
            }
        });
    }

    @Override
    public void onDeviceChanged(final ArrayList<DeviceInfoBean> deviceInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is rebuilt from scratch on every report, keeping only entries whose
                // type is "message". Peers that have disappeared drop out, and repeated reports do
                // not pile up duplicates.
                deviceInfoBeans.clear();
                for (DeviceInfoBean deviceInfoBean : deviceInfo) {
                    Log.e("Message","设备信息变动"+deviceInfoBean.getType());
                    if (deviceInfoBean.getType().equals("message"))
                        deviceInfoBeans.add(deviceInfoBean);
                }
                chatDeviceListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }
}
