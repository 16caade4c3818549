/*
 * Runs a two-device text chat over a WebSocket on the local network. The creating side broadcasts
 * its address over UDP through DeviceSearchUtil and starts a MessageMaster server on port 8083.
 * The joining side listens for those broadcasts, lists devices whose type is "message", and
 * connects a MessageSlave client to the chosen address. The flags isSend and isConnect record
 * which role this device plays and whether a session is open, and the button handlers and socket
 * callbacks read them to pick the socket to send on and the UDP side to close. Chat messages
 * travel as JSON carrying a sender label and the text, and every socket and device callback is
 * posted to the UI thread before it touches views or lists.
 */
package com.nortenex.quickbackups.fargment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.adapter.ChatDeviceListAdapter;
import com.nortenex.quickbackups.adapter.ChatRecyclerAdapter;
import com.nortenex.quickbackups.bean.ChatMessageBean;
import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.databinding.ChatScanDialogBinding;
import com.nortenex.quickbackups.databinding.DeviceScanDialogBinding;
import com.nortenex.quickbackups.databinding.FragmentMessageBinding;
import com.nortenex.quickbackups.listener.DeviceInfoListener;
import com.nortenex.quickbackups.listener.MessageEventListener;
import com.nortenex.quickbackups.message.MessageMaster;
import com.nortenex.quickbackups.message.MessageSlave;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler and as the callback target for both socket ends and the UDP device
 * search, so every event in a session comes back through methods of this one object.
 */
public class MessageFragment extends Fragment implements View.OnClickListener, MessageEventListener, DeviceInfoListener {

    FragmentMessageBinding mBinding;
    /**
     * isSend is true on the joining side (client) and false on the creating side (server);
     * isConnect gates sending and is true only between a connect callback and a close or
     * disconnect.
     */
    boolean isSend, isConnect, isScanWait;
    /**
     * Set from the device tapped in the join dialog; serverIP builds the client URI and the
     * session hint.
     */
    String serverName, serverIP;
    /**
     * The same list instance is handed to ChatRecyclerAdapter, so messages are appended here and
     * the adapter is only notified, never replaced.
     */
    ArrayList<ChatMessageBean> chatMessageBeans;

    /**
     * Shared in place with ChatDeviceListAdapter, which is why onDeviceChanged clears and refills
     * it instead of assigning a new list.
     */
    ArrayList<DeviceInfoBean> deviceInfoBeans;
    DeviceSearchUtil deviceSearchUtil;

    WebSocket webSocket;
    MessageSlave messageClient;
    MessageMaster multiMessageMaster;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_mesg");
    }

    ChatRecyclerAdapter chatRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        mBinding = FragmentMessageBinding.inflate(inflater, container, false);
        // Both lists are created before initView, because the adapter built there takes a
        // reference to chatMessageBeans.
        chatMessageBeans = new ArrayList<>();
        deviceInfoBeans = new ArrayList<>();
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fmeBtnScan.setOnClickListener(this);
        mBinding.fmeBtnSend.setOnClickListener(this);
        mBinding.fmeBtnOperate.setOnClickListener(this);
        chatRecyclerAdapter = new ChatRecyclerAdapter(chatMessageBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mBinding.fmeMsgList.setLayoutManager(linearLayoutManager);
        mBinding.fmeMsgList.setAdapter(chatRecyclerAdapter);
    }

    private void showScanDialog() {
        ChatScanDialogBinding csdBinding = ChatScanDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(csdBinding.getRoot());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        csdBinding.csdBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceSearchUtil = new DeviceSearchUtil();
                // The local address is looked up once and cached in MainApp.ip_address; later
                // creates reuse it, and receiveAccessRequest binds the server to the same address.
                if (MainApp.ip_address.equals("")) {
                    MainApp.ip_address = DeviceSearchUtil.getLocalIpAddress(getActivity());
                }
                // Announces this device's address and name with the flag 1, so joiners listening
                // for UDP broadcasts can list it.
                deviceSearchUtil.sendUDPBroadcast(1, MainApp.ip_address, MainApp.deviceName);
                mBinding.fmeTxtHint.setText("等待设备加入...");
                mBinding.fmeBtnScan.setVisibility(View.GONE);
                mBinding.fmeOperateHint.setText("取消");
                mBinding.fmeBtnOperate.setVisibility(View.VISIBLE);
                isScanWait = true;
                // Marks this device as the creator before the server starts, so the later connect,
                // send and disconnect paths take the server branches.
                isSend = false;
                receiveAccessRequest();
                alertDialog.dismiss();
            }
        });
        csdBinding.csdBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                deviceSearchUtil = new DeviceSearchUtil();
                deviceSearchUtil.initUDPReceiver();
                // The callback is registered before the receiver starts, so device updates reach
                // onDeviceChanged, which fills the list shown by showDeviceDialog.
                deviceSearchUtil.setCallback(MessageFragment.this);
                deviceSearchUtil.startUDPReceiver();
                showDeviceDialog();
            }
        });
        csdBinding.csdBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    ChatDeviceListAdapter chatDeviceListAdapter;

    private void showDeviceDialog() {
        DeviceScanDialogBinding dsdBinding = DeviceScanDialogBinding.inflate(getLayoutInflater());
        chatDeviceListAdapter = new ChatDeviceListAdapter(deviceInfoBeans);
        dsdBinding.diaList.setAdapter(chatDeviceListAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dsdBinding.getRoot());
        // Not cancelable, so the dialog closes only through an item tap or the cancel button, and
        // the cancel button is the path that also closes the UDP receiver.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        dsdBinding.diaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes deviceInfoBeans directly, since that is the list the adapter
                // displays.
                serverName = deviceInfoBeans.get(position).getDeviceName();
                serverIP = deviceInfoBeans.get(position).getIpAddress();
                // Set before connecting so that onConnectSuccess, and later sends, use the client
                // branch.
                isSend = true;
                sendAccessRequest();
                alertDialog.dismiss();
            }
        });

        dsdBinding.diaBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceSearchUtil.closeUDPReceiver();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds the wire format, for example msg "hi" and label "Pad" give an object with label "Pad"
     * and msg "hi"; returns null if JSONObject rejects a value.
     */
    private String encodeMessage(String msg, String label) {
        JSONObject msgObject = new JSONObject();
        try {
            msgObject.put("label", label);
            msgObject.put("msg", msg);
            return msgObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a two-element array with the label first and the text second, or null when the text
     * is not JSON or either key is missing; both message callbacks drop the null case.
     */
    private String[] decodeMessage(String str) {
        String[] strings = new String[2];
        try {
            JSONObject msgObject = new JSONObject(str);
            strings[0] = msgObject.getString("label");
            strings[1] = msgObject.getString("msg");
            return strings;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendAccessRequest() {
        String address = "ws://" + serverIP + ":" + 8083;
        Log.e("address", address);
        URI uri = URI.create(address);
        messageClient = new MessageSlave(uri);
        messageClient.setCallback(this);
        // connectBlocking waits for the handshake, so it runs on its own thread; the outcome
        // arrives through onConnectSuccess or onSocketClosed.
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

    public void receiveAccessRequest() {
        // Binds the server to this device's own cached address on port 8083, the port joiners put
        // in their URI.
        InetSocketAddress inetSocketAddress = new InetSocketAddress(MainApp.ip_address, 8083);
        multiMessageMaster = new MessageMaster(inetSocketAddress);
        // Address reuse is enabled before start so a new session can bind the port again soon
        // after a previous server was stopped.
        multiMessageMaster.setReuseAddr(true);
        multiMessageMaster.start();
        multiMessageMaster.setCallback(this);
    }

    // Ends a session still waiting or open when the view goes; the callbacks are cut first, so the
    // closes do not come back to a screen that is gone.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Nulls the field after closing so the null checks in onSocketClosed and onDestroyView skip an
     * already closed client; messageClient must be non-null on entry.
     */
    private void closeSocketClient() {
        messageClient.close();
        messageClient = null;
    }

    /**
     * The field is nulled only when stop returns normally; if stop throws, it stays set and the
     * failure is only logged.
     */
    private void closeSocketServer() {
        try {
            multiMessageMaster.stop();
            multiMessageMaster = null;
            Log.e("websocket", "服务端关闭");
        } catch (Exception e) {
            Log.e("websocket", "服务端关闭异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消等待， 断开会话
            case R.id.fme_btn_operate:
                isConnect = false;
                isScanWait = false;
                // The operate button is shown only after a create or a successful join, both of
                // which set deviceSearchUtil; the joiner stops listening and closes its client,
                // the creator stops broadcasting and stops its server.
                if (isSend) {       //是发送方
                    deviceSearchUtil.closeUDPReceiver();
                    deviceSearchUtil = null;
                    closeSocketClient();
                } else {        //是创建方
                    deviceSearchUtil.closeUDPSend();
                    deviceSearchUtil = null;
                    closeSocketServer();
                }
                mBinding.fmeTxtHint.setText("暂无会话");
                mBinding.fmeBtnOperate.setVisibility(View.GONE);
                mBinding.fmeBtnScan.setVisibility(View.VISIBLE);
                break;
            //扫描
            case R.id.fme_btn_scan:
                showScanDialog();
                break;
            //发送消息
            case R.id.fme_btn_send:
                String msg = mBinding.fmeEditTxt.getText().toString();
                // Checked before the empty-text test, so the toast also appears when the text box
                // is empty and no session is open.
                if (!isConnect) {
                    Toast.makeText(getActivity(), "没有会话方", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!msg.isEmpty()) {
                    // The local copy is added as an own message (true) and the list scrolls to it
                    // before the text is sent.
                    chatMessageBeans.add(new ChatMessageBean(MainApp.deviceName, msg, true));
                    mBinding.fmeEditTxt.setText("");
                    chatRecyclerAdapter.notifyDataSetChanged();
                    mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
                    // The joiner writes to its single client connection; the creator broadcasts to
                    // every client connected to its server.
                    if (isSend)
                        messageClient.send(encodeMessage(msg, MainApp.deviceName));
                    else
                        multiMessageMaster.broadcast(encodeMessage(msg, MainApp.deviceName));
                }
                break;
        }
    }

    @Override
    public void onConnectSuccess(WebSocket webSocket) {

        // Keeps the connected socket only when one is passed, so a null argument does not erase an
        // earlier one.
        if (webSocket != null) this.webSocket = webSocket;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "连接成功", Toast.LENGTH_SHORT).show();
                //更改界面、提示信息
                isScanWait = false;
                isConnect = true;
                // The joiner hides the scan button and shows the disconnect button here; the
                // creator already did that when it started waiting, so it only relabels the button
                // and shows the peer's remote address.
                if (isSend) {
                    mBinding.fmeTxtHint.setText("正在与 " + serverIP + " 会话中...");
                    mBinding.fmeBtnScan.setVisibility(View.GONE);
                    mBinding.fmeOperateHint.setText("断开");
                    mBinding.fmeBtnOperate.setVisibility(View.VISIBLE);
                    deviceSearchUtil.closeUDPReceiver();
                } else {
                    mBinding.fmeTxtHint.setText("正在与 " +
                            multiMessageMaster.getRemoteSocketAddress(webSocket) + " 会话中...");
                    mBinding.fmeOperateHint.setText("断开");
                    deviceSearchUtil.closeUDPSend();
                }
            }
        });
    }

    @Override
    public void onSocketClosed(WebSocket webSocket) {
        // Returns early once the fragment is detached, since the UI work below needs the activity.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isConnect = false;
                // Closes whichever end this device owns; each helper nulls its field, so a
                // repeated close does not close the same end twice.
                if (messageClient != null)
                    closeSocketClient();
                if (multiMessageMaster != null)
                    closeSocketServer();
                // Drops the devices found for the ended session so a later join dialog does not
                // show stale entries.
                deviceInfoBeans.clear();
                mBinding.fmeTxtHint.setText("暂无会话");
                mBinding.fmeBtnOperate.setVisibility(View.GONE);
                mBinding.fmeBtnScan.setVisibility(View.VISIBLE);
                IosAlertDialog iosAlertDialog = new IosAlertDialog(getActivity());
                iosAlertDialog.init();
                iosAlertDialog.setTitle("提示");
                iosAlertDialog.setMsg(true, "\n会话连接已断开\n");
                iosAlertDialog.setNegativeButton("关闭", null);
                iosAlertDialog.show();
            }
        });
    }

    @Override
    public void onClientMessage(String message) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] strings = decodeMessage(message);
                if (strings == null) return;
                // Incoming messages are stored as not-own (false), using the decoded label as the
                // sender name.
                chatMessageBeans.add(new ChatMessageBean(strings[0], strings[1], false));
                chatRecyclerAdapter.notifyDataSetChanged();
                mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
            }
        });
    }

    @Override
    public void onServerMessage(String message, Collection<WebSocket> clients) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Handled exactly like onClientMessage, so messages reach the list the same way on
                // either side of the session.
                String[] strings = decodeMessage(message);
                if (strings == null) return;
                chatMessageBeans.add(new ChatMessageBean(strings[0], strings[1], false));
                chatRecyclerAdapter.notifyDataSetChanged();
                mBinding.fmeMsgList.scrollToPosition(chatMessageBeans.size() - 1);
            }
        });
    }

    @Override
    public void onDeviceChanged(ArrayList<DeviceInfoBean> deviceInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceInfoBeans.clear();
                // Rebuilds the list from the full update, keeping only devices whose type is
                // "message".
                for (DeviceInfoBean deviceInfoBean : deviceInfo) {
                    Log.e("Message", "设备信息变动" + deviceInfoBean.getType());
                    if (deviceInfoBean.getType().equals("message"))
                        deviceInfoBeans.add(deviceInfoBean);
                }
                chatDeviceListAdapter.notifyDataSetChanged();
            }
        });
    }

}
