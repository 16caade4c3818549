/*
 * Shows the current network type and the chosen DLNA device, opens ChooseFileActivity with a type
 * extra per card, and runs DLNA device discovery in a bottom sheet. initView registers the network
 * receiver and creates the DLNAPlayer before any click can open the sheet. Opening the sheet
 * starts DLNAManager, whose onConnected registers a registry listener and starts browsing, and a
 * background thread stops both once the sheet closes. HelpUtils.chooseFacility is shared state:
 * onConnect sets it, and onDisconnect and network changes clear it. initDeviceInfo reads it to
 * redraw the status text.
 */
package com.nortenex.quickbackups.fargment

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhw.da.core.DaStar
import com.nortenex.quickbackups.R
import com.nortenex.quickbackups.activity.ChooseFileActivity
import com.nortenex.quickbackups.adapter.ChooseFacilityAdapter
import com.nortenex.quickbackups.utils.HelpUtils
import com.nortenex.quickbackups.utils.NetworkReceiver
import com.nortenex.quickbackups.utils.NetworkStatusListener
import com.nortenex.quickbackups.utils.Utils
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import com.ykbjson.lib.screening.listener.DLNAStateCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own network and DLNA connect listener, so those callbacks feed straight into the
 * shared selection and the status text.
 */
class ProjectionFragment : Fragment(), NetworkStatusListener, DLNADeviceConnectListener {
    private var mDLNAPlayer: DLNAPlayer? = null
    /**
     * Assigned in initView from onViewCreated, so it is set by the time onDestroyView unregisters
     * it.
     */
    private lateinit var mNetworkReceiver: NetworkReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fm_projection,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription lasts until onDestroy while the view can be recreated, and EventBus
        // throws when an already registered subscriber registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)//register EventBus
        }
        initView()
        initClick()

        // Passes the FL_pjct container id, the same frame that onMessageEvent hides.
        DaStar.get().getDaBlsAd(activity,"hight",90,"containerid","FL_pjct")
    }
    /**
     * Has no thread mode, so it runs on the posting thread, and the visibility change below
     * depends on the post coming from the main thread.
     */
    @Subscribe
    fun onMessageEvent(msg: String) {
        if (msg == "") {
            return
        }
        Log.d("onEventMainThread", msg)
        // Only the exact message isvip acts; any other non-empty message is just logged.
        if(msg=="isvip"){
            requireView().findViewById<FrameLayout>(R.id.FL_pjct).visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the text on every return, for example from ChooseFileActivity, so selection
        // changes made meanwhile show up.
        initDeviceInfo()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registerReceiver call in initView, which runs once per created view, so each
        // view's receiver is removed with it.
        requireActivity().unregisterReceiver(mNetworkReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A failure in destroy is printed instead of thrown, so the fragment's teardown still
        // completes.
        try {
            mDLNAPlayer?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        initDeviceInfo()
        //注册网络监听
        mNetworkReceiver = NetworkReceiver(this)
        val intentFilter = IntentFilter()
        // The platform's Wi-Fi and connectivity broadcasts; NetworkReceiver receives this fragment
        // as its NetworkStatusListener.
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The receiver is registered on the activity, so it must be unregistered through the
        // activity as well.
        requireActivity().registerReceiver(mNetworkReceiver, intentFilter)
        //初始化发射管理器
        DLNAManager.setIsDebugMode(false)
        // Set before any click can reach showChooseFacilityDialog, whose adapter takes mDLNAPlayer
        // with !!. A recreated view replaces the player, so the previous one is destroyed first.
        mDLNAPlayer?.destroy()
        mDLNAPlayer = DLNAPlayer(requireActivity())
    }

    private fun initClick() {
        requireView().findViewById<CardView>(R.id.cv_projection_video).setOnClickListener {
            val intent = Intent(requireActivity(), ChooseFileActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        requireView().findViewById<CardView>(R.id.cv_projection_audio).setOnClickListener {
            val intent = Intent(requireActivity(), ChooseFileActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        requireView().findViewById<CardView>(R.id.cv_projection_picture).setOnClickListener {
            val intent = Intent(requireActivity(), ChooseFileActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        requireView().findViewById<CardView>(R.id.cv_projection_choose_equipment).setOnClickListener {
            showChooseFacilityDialog()
        }
    }

    private fun initDeviceInfo() {
        // Maps the returned code: 1 is WiFi, 2 is cellular and anything else is no network.
        val network = Utils().checkNetworkType(requireActivity())
        val networkText = when (network) {
            1 -> {
                "WiFi"
            }
            2 -> {
                "蜂窝网络"
            }
            else -> {
                "无网络"
            }
        }
        // No connected device shows 未选中 (not selected), otherwise the device's name.
        val equipmentText = if (HelpUtils.chooseFacility == null) {
            "未选中"
        } else {
            HelpUtils.chooseFacility!!.name
        }
        // For example, code 2 with no device gives two lines: 当前网络：蜂窝网络 and 设备：未选中.
        requireView().findViewById<TextView>(R.id.tv_projection_status).text =
            "当前网络：$networkText\n设备：$equipmentText"
    }

    private fun showChooseFacilityDialog() {
        //显示搜索中弹窗
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        val view = View.inflate(requireActivity(), R.layout.dialog_choose_facility, null)
        dialog.setContentView(view)
        // The progress bar animates while the scan runs and stays visible behind the device list
        // once it appears.
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.loading_anim)
        view.findViewById<ProgressBar>(R.id.pb_dl_choose_facility_load).startAnimation(animation)
        dialog.show()

        // Called after show, because monitorDialog loops only while the dialog is showing and
        // would otherwise stop browsing at once.
        initDLNAListener(dialog)

    }

    private fun initDLNAListener(dialog: Dialog) {
        //初始化连接事件监听
        mDLNAPlayer?.setConnectListener(this)
        //初始化投屏扫描
        DLNAManager.getInstance()
            .init(requireActivity(), object : DLNAStateCallback {
                override fun onConnected() {
                    Log.e("DlnaActivityTag106", "DLNAManager ,onConnected")
                    val dlnaListener: DLNARegistryListener = object : DLNARegistryListener() {
                        // Each change builds a fresh layout manager and adapter from the full
                        // deviceInfoList, so the list always shows the latest scan result.
                        override fun onDeviceChanged(deviceInfoList: List<DeviceInfo>) {
                            //非ui线程
                            requireActivity().runOnUiThread {
                                //适配页面
                                val layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
                                dialog.findViewById<RecyclerView>(R.id.rv_dl_choose_facility).layoutManager = layoutManager
                                val adapter = ChooseFacilityAdapter(
                                    deviceInfoList,
                                    dialog,
                                    mDLNAPlayer!!, false
                                )
                                dialog.findViewById<RecyclerView>(R.id.rv_dl_choose_facility).adapter = adapter
                            }
                        }
                    }
                    // The listener is registered before browsing starts, so devices found on the
                    // first pass are not missed.
                    DLNAManager.getInstance().registerListener(dlnaListener)
                    DLNAManager.getInstance().startBrowser()
                    //监听弹窗动作
                    monitorDialog(dialog, dlnaListener)
                }

                override fun onDisconnected() {
                    Log.d("DlnaActivityTag106", "DLNAManager ,onDisconnected")
                }
            })
    }

    private fun monitorDialog(dialog: Dialog, listener: DLNARegistryListener) {
        // Polls isShowing on its own thread so onConnected can return. After dismissal, browsing
        // stops and this dialog's listener is removed, so no further onDeviceChanged calls rebuild
        // the closed sheet.
        object : Thread() {
            override fun run() {
                // Wait until the dialog is dismissed, then stop browsing
                while (dialog.isShowing) {

                }
                DLNAManager.getInstance().stopBrowser()
                DLNAManager.getInstance().unregisterListener(listener)
            }
        }.start()
    }

    override fun onNetworkStateChanged() {
        // A device picked on the old network is dropped, and the status text is redrawn with the
        // new network type.
        HelpUtils.chooseFacility = null
        initDeviceInfo()
    }

    override fun onConnect(deviceInfo: DeviceInfo?, errorCode: Int) {
        // Only the success code records the device; any other code leaves the current selection as
        // it is.
        if (errorCode == DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS) {
            //连接成功
            HelpUtils.chooseFacility = deviceInfo
            initDeviceInfo()
        }
    }

    override fun onDisconnect(deviceInfo: DeviceInfo?, type: Int, errorCode: Int) {
        // Whatever the type or errorCode, it shows 连接设备失败 (device connection failed) and clears
        // the selection.
        Toast.makeText(requireActivity().applicationContext, "连接设备失败", Toast.LENGTH_SHORT).show()
        HelpUtils.chooseFacility = null
        initDeviceInfo()
    }
}
