/*
 * Drives the sending side of a transfer. The user picks a receiver in one of three ways: from a
 * device list found over UDP, from a scanned QR code, or from a typed address. A WebSocket on port
 * 8995 then asks that receiver for permission, and on "accept" the selected categories are
 * streamed one after another. Five view arrays (music, photo, video, app, contact) share their
 * index with the lists in checkedId and with listCount. Progress, completion and errors arrive as
 * Message objects on the handler that TransportManagers is given, and its case 3 calls sendBuff
 * again, so the categories chain in order. The isConnect and isComplete flags decide what a back
 * press does.
 */
package com.nortenex.quickbackups.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adorkable.iosdialog.IosAlertDialog;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.CodeScanActivity;
import com.nortenex.quickbackups.adapter.DeviceListAdapter;
import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentSendBinding;
import com.nortenex.quickbackups.databinding.SendIpaddrDialogBinding;
import com.nortenex.quickbackups.listener.DeviceInfoListener;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.nortenex.quickbackups.view.LoadingView;
import com.elnoren.libtransport.listener.TranMessageListener;
import com.elnoren.libtransport.manager.TransportManagers;
import com.elnoren.libtransport.message.MessageClient;
import com.elnoren.loadingdialog.LoadingDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class SendFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, DeviceInfoListener, FragmentBackHandler, TranMessageListener {

    private FragmentSendBinding mBinding;
    /**
     * 连接状态
     */
    private boolean isConnect = false;
    /**
     * 当前页面状态
     */
    private boolean isSend = false;
    /**
     * 完成状态
     */
    private boolean isComplete = false;
    /**
     * 文本控件
     */
    private TextView[] countTexts;
    /**
     * 完成状态图片
     */
    private ImageView[] stateImages;
    /**
     * 载入控件
     */
    private LoadingView[] loadViews;
    /**
     * 选中的数据
     */
    private List<List<Integer>> checkedId = new ArrayList<>();
    /**
     * 设备信息集合
     */
    private List<DeviceInfoBean> deviceInfoBeans;
    /**
     * 适配器
     */
    private DeviceListAdapter deviceListAdapter;
    /**
     * 外部消息处理
     */
    private Handler handler;
    /**
     * 设备搜索类
     */
    private DeviceSearchUtil deviceSearchUtil;
    /**
     * 文件传输管理类
     */
    private TransportManagers transportManager;
    /**
     * 消息收发客户端
     */
    private MessageClient messageClient;
    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * 设备IP地址
     */
    private String deviceIP;
    /**
     * 数据发送索引
     */
    private int listCount;
    /**
     * 选中的设备ID
     */
    private int selectID;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_send");
    }

    /**
     * The order of steps matters here. initHandler must run before TransportManagers is built,
     * because the handler field is passed to it and would otherwise still be null. checkedId must
     * be set before initView reads it.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentSendBinding.inflate(inflater, container, false);
        // 设置页面保持状态
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Index 0 to 4 is the same category in all three arrays, in the order music, photo, video,
        // app, contact. The same index is used for the lists in checkedId and for the category
        // numbers in handler messages.
        countTexts = new TextView[]{
                mBinding.fseMusicCount,
                mBinding.fsePhotoCount,
                mBinding.fseVideoCount,
                mBinding.fseAppCount,
                mBinding.fseContactCount};
        stateImages = new ImageView[]{
                mBinding.fseMusicState,
                mBinding.fsePhotoState,
                mBinding.fseVideoState,
                mBinding.fseAppState,
                mBinding.fseContactState};
        loadViews = new LoadingView[]{
                mBinding.fseMusicWait,
                mBinding.fsePhotoWait,
                mBinding.fseVideoWait,
                mBinding.fseAppWait,
                mBinding.fseContactWait};
        // 传递选中ID数据
        checkedId = MainApp.selectedId;
        // 设备信息集合
        deviceInfoBeans = new ArrayList<>();
        // 初始化事件处理
        initHandler();
        // 设备搜索类初始化
        deviceSearchUtil = new DeviceSearchUtil();
        // 初始化传输管理类
        transportManager = new TransportManagers(getActivity(), handler, 8990);
        // 初始化控件
        initView();
        return mBinding.getRoot();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 取消传输按钮
        mBinding.fseBtnCancel.setOnClickListener(this);
        // 开始扫描按钮
        mBinding.fseBtnScan.setOnClickListener(this);
        // 二维码扫描按钮
        mBinding.fseBtnQrcode.setOnClickListener(this);
        // IP地址连接按钮
        mBinding.fseBtnIpaddress.setOnClickListener(this);

        // Each category starts at zero out of its selected items; three selected photos, for
        // example, show 0/3. An empty category has its state image cleared with resource 0. The
        // arrays hold five views, so checkedId must not hold more than five lists.
        for (int i=0;i<checkedId.size();i++){
            if (checkedId.get(i).size() <= 0) stateImages[i].setImageResource(0);
            countTexts[i].setText("0/" + checkedId.get(i).size());
        }
        // onDeviceChanged edits deviceInfoBeans in place and then calls notifyDataSetChanged on
        // this adapter, so the list object given here is the one that gets updated.
        deviceListAdapter = new DeviceListAdapter(deviceInfoBeans);
        mBinding.fseDeviceList.setAdapter(deviceListAdapter);
        mBinding.fseDeviceList.setOnItemClickListener(this);
    }

    /**
     * 显示本地加载对话框
     */
    private void showLoadingDialog(){
        // When the fragment is detached no dialog is shown, and loadingDialog keeps whatever value
        // it had before.
        if (getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity(),
                    getResources().getString(R.string.dialog_hint_wait),
                    com.elnoren.loadingdialog.R.drawable.ic_areo_loading,
                    true);
            loadingDialog.show();
        }
    }

    /**
     * 显示本地状态对话框
     */
    private void showStateDialog(boolean state, int runTime, String hintStr){
        if (getActivity() != null) {
            // This replaces the loadingDialog field, so later dismiss or setLoadStatus calls reach
            // this dialog, not an earlier one.
            loadingDialog = new LoadingDialog(getActivity(), "", 0, true);
            loadingDialog.show();
            loadingDialog.setLoadStatus(state, runTime, hintStr);
        }
    }

    /**
     * 扫描二维码发送
     */
    public void codeScanSend(String address){
        // Entry point for an address taken from a QR code. It follows the same request path as a
        // list pick or a typed address.
        deviceIP = address;
        sendAccessRequest();
    }

    /**
     * 发送连接申请
     */
    public void sendAccessRequest() {
        // The message socket uses the fixed port 8995, while the transport manager was built with
        // 8990. deviceIP is put into the URI as given, so it must be a bare host with no scheme or
        // port.
        String address = "ws://" + deviceIP + ":8995";
        Log.e("address",address);
        URI uri = URI.create(address);
        // Each request closes the previous client, builds a new one and replaces the field, so the
        // callbacks and later sends use the newest client.
        if (messageClient != null) messageClient.close();
        messageClient = new MessageClient(uri);
        // 设置事件回调
        messageClient.setCallback(this);
        // 显示对话框
        showLoadingDialog();
        LoadingDialog waitDialog = loadingDialog;
        // connectBlocking waits until the handshake ends, so it runs off the main thread. The
        // outcome arrives through the callbacks set above; a failed connect ends this request's
        // waiting dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!messageClient.connectBlocking() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waitDialog.setLoadStatus(false, 2000, getResources().getString(R.string.tran_send_hint3));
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
     * 按返回键或任务栏退出提示信息
     */
    private void showExitDialog(){
        // Shown only while connected and not finished. The negative button carries the OK label:
        // it tells the receiver with code 203258 and then finishes the activity. The cancel button
        // only closes the dialog.
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle(getResources().getString(R.string.dialog_title_alert));
        dialog.setMsg(true, getResources().getString(R.string.dialog_not_completed));
        dialog.setCancelable(false);

        dialog.setNegativeButton(getResources().getString(R.string.dialog_btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code",203258);
                    messageClient.send(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            }
        });

        dialog.setPositiveButton(getResources().getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * 显示IP地址对话框
     */
    private void showIPAddressDialog() {
        // A valid address closes the dialog and sends the request. Empty or invalid input clears
        // the field and shows the reason as its hint, and the dialog stays open for another try.
        SendIpaddrDialogBinding dialogBinding = SendIpaddrDialogBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.show();

        dialogBinding.sidBtnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ipAddress = dialogBinding.sidEditAddress.getText().toString();
                if (!ipAddress.isEmpty()) {
                    boolean isValid = DeviceSearchUtil.isValidUrl(ipAddress);
                    if (isValid) {
                        dialog.dismiss();
                        deviceIP = ipAddress;
                        sendAccessRequest();
                    } else {
                        dialogBinding.sidEditAddress.setText("");
                        dialogBinding.sidEditAddress.setHint(getResources().getString(R.string.tran_ip_invalid));
                    }
                } else {
                    dialogBinding.sidEditAddress.setText("");
                    dialogBinding.sidEditAddress.setHint(getResources().getString(R.string.tran_ip_empty));
                }
            }
        });

        dialogBinding.sidBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 数据传输
     */
    private void sendBuff(){
        // 开始发送
        for (int i=listCount;i<checkedId.size();i++){
            // The loop tests listCount, not i. Both advance together in the else branch, so empty
            // categories are skipped until the first non-empty one starts and the loop breaks.
            // Example with list sizes [0,3,0,0,2]: the first call skips 0, starts 1, and leaves
            // listCount at 2. After category 1 ends, the next call skips 2 and 3, starts 4, and
            // leaves 5. The call after that finds nothing and reports completion.
            if (checkedId.get(listCount) != null && checkedId.get(listCount).size() > 0){
                stateImages[listCount].setImageResource(0);
                loadViews[listCount].start();
                loadViews[listCount].setVisibility(View.VISIBLE);
                startSend(listCount,checkedId.get(listCount),deviceIP);
                break;
            }else{
                listCount ++;
            }
        }
        // Reached once every category has been sent or skipped. The receiver gets the completion
        // tag, the hint and button texts change, and isComplete lets a back press leave without
        // prompting.
        if (listCount >= checkedId.size()) {
            transportManager.sendCompleteTag(deviceIP);
            mBinding.fseTxtHint.setText(getResources().getString(R.string.tran_send_hint2));
            mBinding.fseBtnHint.setText(getResources().getString(R.string.btn_home));
            showStateDialog(true,2000,getResources().getString(R.string.tran_send_completed));
            Log.e("send","资料已全部发送");
            isComplete = true;
        }
        // Advancing after every call moves past the category just started. The next call, which
        // comes after that category's completion message, then begins with the following one.
        listCount ++;
    }

    /**
     * 执行传输操作
     */
    private void startSend(int index, List<Integer> itemList, String ipAddress) {
        // sendStream runs on a worker thread so the UI thread stays free. The handler's cases use
        // the category number they receive to index the same view arrays as this index.
        new Thread(new Runnable() {
            @Override
            public void run() {
                transportManager.sendStream(index, itemList, ipAddress);
            }
        }).start();
    }

    /**
     * 回调事件处理
     */
    private void initHandler() {
        // Built without a Looper argument, so it binds to the looper of the thread running
        // createView, which is the main thread. That is why its cases can change views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The switch from the scan group to the send group happens only once,
                        // guarded by isSend.
                        if (!isSend) {
                            mBinding.fseScanGroup.setVisibility(View.GONE);
                            mBinding.fseSendGroup.setVisibility(View.VISIBLE);
                            isSend = true;
                        }
                        break;
                    case 2:
                        // msg.obj holds the category and a zero-based item index. For example, {1,
                        // 2} with five photos selected shows 3/5.
                        int[] data = (int[]) msg.obj;
                        countTexts[data[0]].setText((data[1]+1) + "/" + checkedId.get(data[0]).size());
                        break;
                    case 3:
                        // 传输一个结束
                        int type = (int) msg.obj;
                        loadViews[type].stop();
                        loadViews[type].setVisibility(View.GONE);
                        stateImages[type].setImageResource(R.drawable.ic_item_complete);
                        // 开始下一次传输
                        sendBuff();
                        break;
                    case 4:
                        // On an error, msg.obj is a String array whose first element is the
                        // category index as text, and parseInt throws if it is not a number.
                        // sendBuff is not called, so no further category starts. isComplete is set
                        // so a back press leaves without prompting.
                        String[] dataArray = (String[]) msg.obj;
                        int index = Integer.parseInt(dataArray[0]);
                        mBinding.fseTxtHint.setText(getResources().getString(R.string.tran_send_hint3));
                        mBinding.fseBtnHint.setText(getResources().getString(R.string.btn_home));
                        loadViews[index].stop();
                        loadViews[index].setVisibility(View.GONE);
                        stateImages[index].setImageResource(R.drawable.ic_item_warning);
                        Log.e("send","发生错误");
                        isComplete = true;
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeBlocking waits for the close handshake on the calling thread, and the field is
        // cleared only if that returns normally. The UDP receiver is closed before the device list
        // is dropped.
        if(messageClient != null && messageClient.isOpen()){
            try {
                messageClient.closeBlocking();
                messageClient = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        deviceSearchUtil.closeUDPReceiver();
        deviceInfoBeans = null;
    }

    @Override
    public void onClick(View view) {
        // The scan branch swaps the three connection buttons for the device list. The QR branch
        // starts CodeScanActivity for QR codes only, using camera 0 with no beep.
        switch (view.getId()){
            // 取消回退
            case R.id.fse_btn_cancel:
                getActivity().onBackPressed();
                break;
            // 扫描
            case R.id.fse_btn_scan:
                mBinding.fseOperationGroup.setVisibility(View.GONE);
                mBinding.fseDeviceList.setVisibility(View.VISIBLE);
                mBinding.fseConnectHint.setText(getResources().getString(R.string.tran_send_devices));
                // The callback is set after initUDPReceiver and before startUDPReceiver, so
                // reports found once receiving starts reach onDeviceChanged.
                deviceSearchUtil.initUDPReceiver();
                deviceSearchUtil.setCallback(this);
                deviceSearchUtil.startUDPReceiver();
                break;
            // 二维码扫描
            case R.id.fse_btn_qrcode:
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setCaptureActivity(CodeScanActivity.class);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                intentIntegrator.setPrompt(getResources().getString(R.string.tran_send_hint4));
                intentIntegrator.setCameraId(0);
                intentIntegrator.setBeepEnabled(false);
                intentIntegrator.setBarcodeImageEnabled(true);
                intentIntegrator.initiateScan();
                break;
            // IP地址连接
            case R.id.fse_btn_ipaddress:
                showIPAddressDialog();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press. Before any connection, and once a run has
        // finished, failed or been rejected, back proceeds normally. While connected and
        // unfinished, the exit prompt is shown instead.
        if (isConnect && isComplete){
            return false;
        }else if (isConnect){
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 发出消息等待回应
        selectID = i;
        // Position i indexes deviceInfoBeans, the list the adapter was built with.
        deviceIP = deviceInfoBeans.get(selectID).getIpAddress();
        sendAccessRequest();
    }

    @Override
    public void onDeviceChanged(ArrayList<DeviceInfoBean> deviceInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread because the list is shown by the adapter. The list is
                    // rebuilt from each full report rather than appended to, keeping only entries
                    // of type "transport".
                    deviceInfoBeans.clear();
                    for (DeviceInfoBean infoBean : deviceInfo) {
                        if (infoBean.getType().equals("transport")) deviceInfoBeans.add(infoBean);
                    }
                    deviceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onConnectSuccess(WebSocket conn) {
        // 连接成功
        isConnect = true;
        // The request carries code 203257 and this device's name. The receiver's reply is handled
        // in onClientMessage.
        JSONObject jsonObject = new JSONObject();
        try {
            // 发送消息申请发送资料
            jsonObject.put("code",203257);
            jsonObject.put("name", MainApp.deviceName);
            messageClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClientMessage(final String message) {
        Log.e("ClientMessage",message);
        if (getActivity() != null) {
            // Views are updated on the UI thread. Any message other than accept or reject is only
            // logged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog closed here is the one from the latest request, and sendBuff
                    // starts the first non-empty category.
                    if (message.equals("accept")){// 允许接收
                        Log.e("message","对方同意接收");
                        loadingDialog.dismiss();
                        mBinding.fseScanGroup.setVisibility(View.GONE);
                        mBinding.fseSendGroup.setVisibility(View.VISIBLE);
                        // 允许接收
                        sendBuff();
                    } else if (message.equals("reject")) {// 拒绝接收
                        // The dialog shows the refusal and the discovered list is reset. If the
                        // list held devices, the screen returns to the connection buttons.
                        // isComplete is set so a back press no longer prompts.
                        loadingDialog.setLoadStatus(false, 2000, getResources().getString(R.string.tran_send_reject));
                        // 点击拒绝
                        deviceSearchUtil.resetDeviceList();
                        if (deviceInfoBeans.size() > 0){
                            mBinding.fseDeviceList.setVisibility(View.GONE);
                            mBinding.fseOperationGroup.setVisibility(View.VISIBLE);
                            mBinding.fseConnectHint.setText(getResources().getString(R.string.tran_send_hint1));
                            deviceInfoBeans.clear();
                            deviceListAdapter.notifyDataSetChanged();
                        }
                        isComplete = true;
                    }
                }
            });
        }
    }

    /**
     * The server-side, close, permission and network callbacks do nothing here; only client
     * messages and handler messages drive this screen.
     */
    @Override
    public void onServerMessage(String message, Collection<WebSocket> conn) {

    }

    @Override
    public void onSocketClosed(WebSocket conn) {

    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    @Override
    public void networkResult(int type, int msgID, String msg) {

    }
}
