/*
 * Runs the sending side of a transfer. The user picks a receiver from UDP device search, a QR code
 * scan or a typed IP address. The fragment then opens a WebSocket to that address on port 8995 and
 * waits for an "accept" or "reject" text reply. After "accept", sendBuff walks the categories in
 * MainApp.checkedId in order and hands each non-empty list to TransferPushUtil on its own thread.
 * The Handler given to TransferPushUtil turns messages 0, 2, 3 and 4 into UI updates, and a what 3
 * message calls sendBuff again, so categories are sent one after another. The flags isConnect and
 * isComplete decide whether a back press must be confirmed.
 */
package com.nortenex.quickbackups.fargment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hhw.da.core.DaStar;
import com.nortenex.loadingdialog.LoadingDialog;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.CodeScanActivity;
import com.nortenex.quickbackups.adapter.DeviceListAdapter;
import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.databinding.FragmentSendBinding;
import com.nortenex.quickbackups.databinding.SendIpaddrDialogBinding;
import com.nortenex.quickbackups.listener.DeviceInfoListener;
import com.nortenex.quickbackups.listener.MessageEventListener;
import com.nortenex.quickbackups.message.MessageSlave;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.nortenex.quickbackups.utils.TransferPushUtil;
import com.nortenex.quickbackups.view.LoadingView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class SendFragment extends Fragment implements View.OnClickListener,
    AdapterView.OnItemClickListener, DeviceInfoListener, MessageEventListener, FragmentBackHandler {
    FragmentSendBinding mBinding;
    /**
     * These three arrays and checkedId share one index per category: 0 music, 1 photo, 2 video, 3
     * app, 4 contact. checkedId therefore must not hold more than five entries.
     */
    TextView[] countTexts; //进度文本
    ImageView[] stateImages; //进度图片
    LoadingView[] loadViews; //进度圆圈

    boolean isSend; //是否已开始发送
    boolean isConnect; //是否已连接
    boolean isComplete; //是否已完成发送

    DeviceSearchUtil deviceSearchUtil;
    ArrayList<DeviceInfoBean> deviceInfoBeans;
    DeviceListAdapter deviceListAdapter;

    MessageSlave messageSlave;
    TransferPushUtil transferPushUtil;

    int selectID; //所选设备在列表中的位置
    Handler handler; //接收线程消息

    String deviceIP; //对方设备IP地址
    /**
     * The outer index is the category and the inner list holds that category's selected item IDs.
     * onCreateView replaces this initial list with the MainApp.checkedId reference, so both point
     * at the same object.
     */
    ArrayList<ArrayList<Integer>> checkedId = new ArrayList<>(); //所选数据ID

    /**
     * Index of the next category sendBuff examines. It starts at 0 and only grows, so a fragment
     * instance goes through the categories once.
     */
    int listCount; //传输资料序列
    /**
     * Holds whichever dialog was shown last, because showLoadingDialog and showStateDialog both
     * overwrite it. The "accept" and "reject" handlers act on this current value.
     */
    LoadingDialog loadingDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_send");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSendBinding.inflate(inflater, container, false);
        // The flag is added to the hosting activity's window, not to this fragment's view.
        getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        countTexts = new TextView[]{mBinding.fseMusicCount, mBinding.fsePhotoCount, mBinding.fseVideoCount,
            mBinding.fseAppCount, mBinding.fseContactCount};

        stateImages = new ImageView[]{mBinding.fseMusicState, mBinding.fsePhotoState, mBinding.fseVideoState,
            mBinding.fseAppState, mBinding.fseContactState};

        loadViews = new LoadingView[]{mBinding.fseMusicWait, mBinding.fsePhotoWait, mBinding.fseVideoWait,
            mBinding.fseAppWait, mBinding.fseContactWait};

        checkedId = MainApp.checkedId;
        deviceInfoBeans = new ArrayList<>();

        // initHandler has to run before TransferPushUtil is constructed, otherwise the handler
        // passed to it would still be null.
        initHandler();
        deviceSearchUtil = new DeviceSearchUtil();
        transferPushUtil = new TransferPushUtil(getActivity(), handler);

        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.fseBtnCancel.setOnClickListener(this);
        mBinding.fseBtnScan.setOnClickListener(this);
        mBinding.fseBtnQrcode.setOnClickListener(this);
        mBinding.fseBtnIpaddress.setOnClickListener(this);

        // For each category, an empty selection clears the state icon, and every counter starts at
        // "0/n". For example, three selected photos show "0/3".
        for (int i = 0; i < checkedId.size(); i++) {
            if (checkedId.get(i).size() <= 0)
                stateImages[i].setImageResource(0);

            countTexts[i].setText("0/" + checkedId.get(i).size());
        }

        deviceListAdapter = new DeviceListAdapter(deviceInfoBeans);
        mBinding.fseDeviceList.setAdapter(deviceListAdapter);
        mBinding.fseDeviceList.setOnItemClickListener(this);
    }

    private void showLoadingDialog() {
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), "等待确认", R.drawable.ic_areo_loading, true);
            loadingDialog.show();
        }
    }

    /**
     * Shows a fresh dialog with no text or icon and passes the result flag, delay and tip straight
     * to setLoadStatus. Nothing is shown when the fragment is detached.
     */
    private void showStateDialog(boolean state, int delay, String tip) {
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(), "", 0, true);
            loadingDialog.show();
            loadingDialog.setLoadStatus(state, delay, tip);
        }
    }

    /**
     * Takes an address from outside this class and follows the same request path as the device
     * list and the IP dialog.
     */
    public void codeScanSend(String address) {
        deviceIP = address;
        sendAccessRequest();
    }

    public void sendAccessRequest() {
        String address = "ws://" + deviceIP + ":8995";
        Log.e("address", address);
        URI mURI = URI.create(address);

        // Closing the previous client means a second selection does not leave two connections
        // open.
        if (messageSlave != null) messageSlave.close();
        messageSlave = new MessageSlave(mURI);
        messageSlave.setCallback(this);
        showLoadingDialog();
        // waitDialog pins this request's dialog, so a failed connect marks it even if
        // loadingDialog has been replaced in the meantime.
        final LoadingDialog waitDialog = loadingDialog;

        // connectBlocking waits for the handshake, so it runs off the UI thread. Replies arrive
        // through onConnectSuccess and onClientMessage; a failed connect ends this request's
        // waiting dialog.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (!messageSlave.connectBlocking() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                waitDialog.setLoadStatus(false, 2000, "发送失败");
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Confirms leaving an unfinished transfer. The confirm button sends a JSON message with code
     * 203258 on the open connection and then finishes the activity; the cancel button adds no
     * action of its own.
     */
    private void showExitDialog() {
        IosAlertDialog exitDialog = new IosAlertDialog(getActivity());
        exitDialog.init();
        exitDialog.setTitle("提示");
        exitDialog.setMsg(true, "\n传输未完成，确定要结束本次传输吗？\n");
        exitDialog.setCancelable(false);

        exitDialog.setNegativeButton("确定", new View.OnClickListener() {
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 203258);
                    messageSlave.send(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            }
        });
        exitDialog.setPositiveButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        exitDialog.show();
    }

    /**
     * Validation checks emptiness first and then DeviceSearchUtil.isValidUrl. On failure it clears
     * the field and puts the reason in the hint. Only a valid address closes the dialog and starts
     * the request.
     */
    private void showIPAddressDialog() {
        final SendIpaddrDialogBinding addrdialogBinding = SendIpaddrDialogBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(addrdialogBinding.getRoot());

        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();

        addrdialogBinding.sidBtnConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String address = addrdialogBinding.sidEditAddress.getText().toString();

                if (!address.isEmpty()) {
                    if (DeviceSearchUtil.isValidUrl(address)) {
                        mAlertDialog.dismiss();
                        deviceIP = address;
                        sendAccessRequest();
                    } else {
                        addrdialogBinding.sidEditAddress.setText("");
                        addrdialogBinding.sidEditAddress.setHint("IP地址不合法");
                    }
                } else {
                    addrdialogBinding.sidEditAddress.setText("");
                    addrdialogBinding.sidEditAddress.setHint("IP地址不能为空");
                }
            }
        });

        addrdialogBinding.sidBtnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * i and listCount are incremented together on every pass, so the loop effectively tests
     * checkedId.get(listCount). Trace with sizes [0,3,0,0,2]: the first call skips index 0, starts
     * index 1 and leaves listCount at 2. The call after index 1 completes skips 2 and 3, starts 4
     * and leaves listCount at 5. The next call finds 5 >= 5 and finishes.
     */
    private void sendBuff() {
        for (int i = listCount; i < checkedId.size(); i++) {
            if (checkedId.get(listCount) != null && checkedId.get(listCount).size() > 0) {
                stateImages[listCount].setImageResource(0);
                loadViews[listCount].start();
                loadViews[listCount].setVisibility(View.VISIBLE);

                startSend(listCount, checkedId.get(listCount), deviceIP);
                break;
            }
            listCount++;
        }

        // Reached only when no category remains to start. It sends the completion tag to the
        // receiver, changes the hint texts and sets isComplete so a back press leaves without a
        // prompt.
        if (listCount >= checkedId.size()) {
            transferPushUtil.sendCompleteTag(deviceIP);
            mBinding.fseTxtHint.setText("资料已全部发送");
            mBinding.fseBtnHint.setText("返回首页");
            showStateDialog(true, 2000, "发送完成");
            Log.e("send", "资料已全部发送");

            isComplete = true;
        }
        // Moves past the category just started, so the next call begins at the following one. On
        // the completion path it only pushes listCount further beyond the end.
        listCount++;
    }

    /**
     * Each call starts a new thread for one category's stream. In the shown flow a new call
     * happens only after a what 3 message or the "accept" reply.
     */
    private void startSend(final int index, final ArrayList<Integer> arrayList, final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                transferPushUtil.sendStream(index, arrayList, address);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. onCreateView runs
     * on the main thread, so handleMessage can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Switches from the search layout to the progress layout once; later what 0
                    // messages are ignored.
                    case 0: {
                        if (!isSend) {
                            mBinding.fseScanGroup.setVisibility(View.GONE);
                            mBinding.fseSendGroup.setVisibility(View.VISIBLE);
                            isSend = true;
                        }
                        break;
                    }
                    // msg.obj is {category, zero-based item position}. For example, {1, 0} with
                    // three selected photos shows "1/3".
                    case 2: {
                        //刷新进度
                        int[] progress = (int[]) msg.obj;
                        countTexts[progress[0]].setText((progress[1] + 1) + "/" + checkedId.get(progress[0]).size());
                        break;
                    }
                    // Marks the category done, then calls sendBuff to start the next non-empty
                    // category or finish.
                    case 3: {
                        //一项传输完成
                        int index = (int) msg.obj;
                        loadViews[index].stop();
                        loadViews[index].setVisibility(View.GONE);
                        stateImages[index].setImageResource(R.drawable.ic_item_complete);

                        sendBuff();
                        break;
                    }
                    // Does not call sendBuff, so the remaining categories are never started.
                    // isComplete lets a later back press leave without the exit prompt.
                    case 4: {
                        //传输出错
                        int index = (int) msg.obj;
                        mBinding.fseTxtHint.setText("发生错误，传输已终止");
                        mBinding.fseBtnHint.setText("返回首页");

                        loadViews[index].stop();
                        loadViews[index].setVisibility(View.GONE);
                        stateImages[index].setImageResource(R.drawable.ic_item_warning);

                        showStateDialog(false, 2000, "发送失败");
                        Log.e("send", "发生错误");
                        isComplete = true;
                        break;
                    }
                }
            }
        };
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fse_btn_cancel: {
                getActivity().onBackPressed();
                break;
            }
            case R.id.fse_btn_scan: {
                mBinding.fseOperationGroup.setVisibility(View.GONE);
                mBinding.fseDeviceList.setVisibility(View.VISIBLE);
                mBinding.fseConnectHint.setText("已扫描到设备列表");

                // The callback is registered before the receiver starts, so onDeviceChanged can
                // receive the first device list.
                deviceSearchUtil.initUDPReceiver();
                deviceSearchUtil.setCallback(this);
                deviceSearchUtil.startUDPReceiver();
                break;
            }
            case R.id.fse_btn_qrcode: {
                // Without camera permission, an explanation dialog comes first, and its confirm
                // button launches the same QR scan as the else branch.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new android.app.AlertDialog.Builder(getActivity())
                            .setMessage("应用使用该功能需要获取相机权限，\n相机权限使用说明\n用于开启手机相机进行二维码扫描，连接传输资料")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    new IntentIntegrator(getActivity())
                                            .setCaptureActivity(CodeScanActivity.class)
                                            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                            .setPrompt("请将二维码置于取景框内扫描")
                                            .setCameraId(0)
                                            .setBeepEnabled(false)
                                            .setBarcodeImageEnabled(true)
                                            .initiateScan();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                }
                            }).create().show();
                } else {
                    new IntentIntegrator(getActivity())
                        .setCaptureActivity(CodeScanActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setPrompt("请将二维码置于取景框内扫描")
                        .setCameraId(0)
                        .setBeepEnabled(false)
                        .setBarcodeImageEnabled(true)
                        .initiateScan();
                }
                break;
            }
            case R.id.fse_btn_ipaddress: {
                showIPAddressDialog();
                break;
            }
        }
    }

    /**
     * Rebuilds the list keeping only devices whose type is "transport". The update runs through
     * runOnUiThread because the adapter and its list are touched only there, and it is skipped
     * once the fragment is detached.
     */
    public void onDeviceChanged(final ArrayList<DeviceInfoBean> deviceInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    deviceInfoBeans.clear();
                    for (DeviceInfoBean bean : deviceInfo) {
                        if (bean.getType().equals("transport")) {
                            deviceInfoBeans.add(bean);
                        }
                    }
                    deviceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * From here on isConnect makes a back press ask for confirmation until isComplete is set. The
     * greeting carries code 203257 and MainApp.deviceName, and the peer's answer arrives in
     * onClientMessage.
     */
    public void onConnectSuccess(WebSocket webSocket) {
        isConnect = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 203257);
            jsonObject.put("name", MainApp.deviceName);
            messageSlave.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact strings "accept" and "reject" are acted on; any other text is only logged.
     */
    public void onClientMessage(final String message) {
        Log.e("ClientMessage", message);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (message.equals("accept")) {
                        Log.e("message", "对方同意接收");
                        loadingDialog.dismiss();

                        mBinding.fseScanGroup.setVisibility(View.GONE);
                        mBinding.fseSendGroup.setVisibility(View.VISIBLE);
                        sendBuff();
                    } else if (message.equals("reject")) {
                        // After a rejection the device search list is reset. If the device list
                        // was showing, the view returns to the choice of send methods. isComplete
                        // lets the user back out freely.
                        loadingDialog.setLoadStatus(false, 2000, "对方已拒绝");
                        deviceSearchUtil.resetDeviceList();

                        if (deviceInfoBeans.size() > 0) {
                            mBinding.fseDeviceList.setVisibility(View.GONE);
                            mBinding.fseOperationGroup.setVisibility(View.VISIBLE);

                            mBinding.fseConnectHint.setText("选择一种发送方式");
                            deviceInfoBeans.clear();
                            deviceListAdapter.notifyDataSetChanged();
                        }
                        isComplete = true;
                    }
                }
            });
        }
    }

    public void onServerMessage(String message, Collection<WebSocket> connections) {
    }

    public void onSocketClosed(WebSocket webSocket) {
    }

    /**
     * The row position indexes deviceInfoBeans directly, because the adapter was built on that
     * same list.
     */
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        selectID = i;
        deviceIP = deviceInfoBeans.get(selectID).getIpAddress();
        sendAccessRequest();
    }

    /**
     * The connection is closed and the field set to null only if it is still open. A null
     * messageSlave or one already closed is left as it is.
     */
    public void onDestroy() {
        super.onDestroy();
        if (messageSlave != null && messageSlave.isOpen()) {
            try {
                messageSlave.closeBlocking();
                messageSlave = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        deviceSearchUtil.closeUDPReceiver();
        deviceInfoBeans = null;
    }

    /**
     * Not connected returns false, and so does connected and complete. Connected but unfinished
     * shows the exit dialog and returns true, which marks the back press as handled here.
     */
    public boolean onBackPressed() {
        if (isConnect) {
            if (isComplete) {
                return false;
            } else {
                showExitDialog();
                return true;
            }
        } else {
            return false;
        }
    }
}
