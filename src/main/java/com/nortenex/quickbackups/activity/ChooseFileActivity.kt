/*
 * Lets the user pick a local video, audio file or picture and cast it to a DLNA device. The "type"
 * extra chooses which list is loaded on a background thread and which media type is later sent.
 * The list adapters get this activity and can call adjust() to store the chosen path and show the
 * cast card. Tapping the card opens a bottom sheet of devices found by DLNAManager. When the
 * player reports a successful connection through onConnect, startPlay sends the path, and its
 * onAdjustView callback opens a control sheet for stop, pause/play and volume.
 */
package com.nortenex.quickbackups.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhw.da.core.DaStar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.nortenex.quickbackups.R
import com.nortenex.quickbackups.adapter.ChooseFacilityAdapter
import com.nortenex.quickbackups.adapter.ChooseFileAdapter
import com.nortenex.quickbackups.adapter.ChoosePictureAdapter
import com.nortenex.quickbackups.utils.HelpUtils
import com.nortenex.quickbackups.utils.PermissionInterceptor
import com.nortenex.quickbackups.utils.Utils
import com.jaeger.library.StatusBarUtil
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.bean.MediaInfo
import com.ykbjson.lib.screening.listener.DLNAControlCallback
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import com.ykbjson.lib.screening.listener.DLNAStateCallback

import java.io.File

import org.fourthline.cling.model.action.ActionInvocation

// 选择界面
class ChooseFileActivity : AppCompatActivity(), DLNADeviceConnectListener {
    /**
     * Path of the chosen file; null or empty means nothing is chosen. startPlay and
     * showControlDialog read it with !!, and startPlay is reached only from onConnect after an
     * isEmpty check.
     */
    private var path: String? = null
    /**
     * Media type passed to MediaInfo.setMediaType. initData maps chooseFileType to it: 0 gives 2,
     * 1 gives 3 and 2 gives 1.
     */
    private var curItemType = 0 // 投射的类型
    /**
     * Stays 0 until the start callback sets it to 1 on success or 2 on failure.
     */
    private var connectAdjust = 0 // 连接是否成功的状态

    // type 0：视频  1：音频  2：图片
    private var chooseFileType = -1

    /**
     * Created in initView only after the type check passes, so it stays null when the activity
     * finishes early. It is shared by the device list adapter and the control buttons.
     */
    private var mDLNAPlayer: DLNAPlayer? = null

    /**
     * The layout must be set before initClick, because initClick looks up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_file)
        initView()
        initClick()
        // Runs even when initView has already called finish for a missing type, because finish
        // does not end onCreate.
        DaStar.get().getDaBlsAd(
            this@ChooseFileActivity, "hight",
            90, "containerid", "FL_chfe"
        )
    }

    //初始化各种控件
    private fun initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this@ChooseFileActivity, 0, null)
        StatusBarUtil.setDarkMode(this@ChooseFileActivity)
        // -1 is both the default and the "missing extra" marker. Returning here skips creating the
        // player and loading any list.
        chooseFileType = intent.getIntExtra("type", -1)
        if (chooseFileType == -1) {
            finish()
            return
        }

        mDLNAPlayer = DLNAPlayer(this@ChooseFileActivity)
        // Without MANAGE_EXTERNAL_STORAGE, a prompt dialog is shown and its button starts the
        // request. The list is loaded only after a full grant; until then the prompt stays open so
        // the user can try again.
        if (!XXPermissions.isGranted(
                this@ChooseFileActivity,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            Utils().showPromptDialog(
                this@ChooseFileActivity, "提示", "该功能需要申请存储权限", false
            ) { dialog ->
                XXPermissions.with(this@ChooseFileActivity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // A partial grant counts as a failure: a toast is shown and the prompt
                            // stays open.
                            if (!allGranted) {
                                Toast.makeText(
                                    applicationContext,
                                    "请手动打开权限",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            } else {
                                dialog.dismiss()
                                initData()
                            }
                        }

                        // A denial only shows a toast. The activity stays open with an empty list.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            Toast.makeText(
                                applicationContext,
                                "请手动打开权限",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
        } else {
            initData()
        }
    }

    /**
     * Shows a loading dialog, sets the title and curItemType, then hands the dialog to the loader,
     * which dismisses it on the UI thread once the list is attached. For example, type 1 sets the
     * title to "选择音频", sets curItemType to 3 and calls initAudio.
     */
    fun initData() {
        val loadingDialog = Utils().showLoadingDialog(this@ChooseFileActivity)
        when (chooseFileType) {
            0 -> {
                findViewById<TextView>(R.id.tv_choose_file_title).setText("选择视频")
                curItemType = 2
                initVideo(loadingDialog)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_choose_file_title).setText("选择音频")
                curItemType = 3
                initAudio(loadingDialog)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_choose_file_title).setText("选择图片")
                curItemType = 1
                initPicture(loadingDialog)
            }
            else -> finish()
        }
    }

    /**
     * The media query runs on a new thread so it does not block the UI. The RecyclerView is set up
     * inside runOnUiThread because views may only be touched on the main thread. A null result
     * finishes the activity.
     */
    private fun initVideo(dialog: Dialog) {
        Thread(Runnable {
            val videoList = Utils().getLocalVideo(this@ChooseFileActivity)
            if (videoList == null) {
                finish()
                return@Runnable
            }
            runOnUiThread {
                val rv = findViewById<RecyclerView>(R.id.rv_choose_file)
                // A staggered grid with a span count of 1 lays out as a single vertical column.
                rv.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                rv.adapter = ChooseFileAdapter(videoList, this@ChooseFileActivity, 0)
                dialog.dismiss()
            }
        }).start()
    }

    /**
     * Same flow as initVideo but with the audio query. It passes 1 instead of 0 as the adapter's
     * third argument.
     */
    private fun initAudio(dialog: Dialog) {
        Thread(Runnable {
            val audioList = Utils().getLocalAudio(this@ChooseFileActivity)
            if (audioList == null) {
                finish()
                return@Runnable
            }
            runOnUiThread {
                val rv = findViewById<RecyclerView>(R.id.rv_choose_file)
                rv.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                rv.adapter = ChooseFileAdapter(audioList, this@ChooseFileActivity, 1)
                dialog.dismiss()
            }
        }).start()
    }

    /**
     * Unlike the video and audio loaders, the result is passed to ChoosePictureAdapter without a
     * null check.
     */
    private fun initPicture(dialog: Dialog) {
        Thread(Runnable {
            val pictureList = Utils().getLocalPicture(this@ChooseFileActivity)
            runOnUiThread {
                val rv = findViewById<RecyclerView>(R.id.rv_choose_file)
                rv.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                rv.adapter = ChoosePictureAdapter(pictureList, this@ChooseFileActivity)
                dialog.dismiss()
            }
        }).start()
    }

    // 改变Path的值，并改变投屏按钮的显示状态
    fun adjust(mPath: String?) {
        // The cast card is hidden whenever the path is null or empty, so its click handler cannot
        // be reached without a chosen file. For example, adjust(null) sets the card to GONE and
        // adjust("/x.mp4") sets it to VISIBLE.
        path = mPath
        val cv = findViewById<CardView>(R.id.cv_choose_file_screen)
        cv.visibility = if (TextUtils.isEmpty(path)) View.GONE else View.VISIBLE
    }

    private fun initClick() {
        findViewById<View>(R.id.iv_choose_file_back).setOnClickListener { finish() }
        // Coarse location must already be granted before any device search. If it is missing, the
        // click only requests it and returns. Because onGranted is empty, the user has to tap the
        // card again after granting.
        findViewById<View>(R.id.cv_choose_file_screen).setOnClickListener {
            if (!XXPermissions.isGranted(
                    this@ChooseFileActivity,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                XXPermissions.with(this@ChooseFileActivity)
                    .permission("android.permission.ACCESS_COARSE_LOCATION").interceptor(
                        PermissionInterceptor()
                    ).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            Toast.makeText(
                                applicationContext,
                                "已拒绝定位权限，需要手动打开",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                return@setOnClickListener
            }
            // Second guard on the path, checked after the permission check.
            if (TextUtils.isEmpty(path)) return@setOnClickListener
            adjustConnect()
        }
    }

    // 连接选择好的设备
    private fun adjustConnect() {
        // Reports whether a device is already stored in HelpUtils.chooseFacility. That value is
        // set by onConnect and cleared by onDisconnect.
        showChooseFacilityDialog(null != HelpUtils.chooseFacility)
    }

    /**
     * 展示设备列表的Dialog
     * @param ischoose 当前是否已选择设备
     */
    private fun showChooseFacilityDialog(ischoose: Boolean) {
        // The sheet is shown with a spinning loading animation before discovery starts.
        // initDLNAListener later fills its RecyclerView.
        val dialog = BottomSheetDialog(this@ChooseFileActivity, R.style.BottomSheetDialog)
        val view = View.inflate(
            this@ChooseFileActivity,
            R.layout.dialog_choose_facility, null
        )
        dialog.setContentView(view)
        val myLoad = view.findViewById<ProgressBar>(R.id.pb_dl_choose_facility_load)
        val load = AnimationUtils.loadAnimation(this@ChooseFileActivity, R.anim.loading_anim)
        myLoad.startAnimation(load)
        dialog.show()
        initDLNAListener(dialog, ischoose)
    }

    /**
     * 设备改变/连接 监听
     * @param dialog 投屏Dialog
     * @param ischoose 当前是否已选择设备
     */
    private fun initDLNAListener(dialog: Dialog, ischoose: Boolean) {
        // Makes this activity the player's connect listener, so a connection started from the
        // device list comes back through onConnect or onDisconnect.
        if (mDLNAPlayer != null) {
            mDLNAPlayer!!.setConnectListener(this@ChooseFileActivity)
        }
        // Once DLNAManager reports it is connected, a registry listener is registered, browsing
        // starts and the dismiss monitor is launched. Each device change builds a new adapter from
        // the full list it receives.
        val connectListener = object : DLNAStateCallback {
            override fun onConnected() {
                Log.e("DlnaActivityTag106", "DLNAManager ,onConnected")
                val listener: DLNARegistryListener =
                    object : DLNARegistryListener() {
                        override fun onDeviceChanged(deviceInfoList: List<DeviceInfo>) {
                            runOnUiThread {
                                val layoutManager =
                                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                                dialog.findViewById<RecyclerView>(R.id.rv_dl_choose_facility)
                                    .layoutManager = layoutManager
                                val adapter = ChooseFacilityAdapter(
                                    deviceInfoList,
                                    dialog,
                                    mDLNAPlayer!!, ischoose
                                )
                                dialog.findViewById<RecyclerView>(R.id.rv_dl_choose_facility)
                                    .adapter = adapter
                            }
                        }
                    }
                //设备监听
                DLNAManager.getInstance().registerListener(listener)
                //刷新设备
                DLNAManager.getInstance().startBrowser()
                monitorDialog(dialog, listener)
            }

            override fun onDisconnected() {
                Log.d("DlnaActivityTag106", "DLNAManager ,onDisconnected")
            }
        }
        // Nothing is browsed until init reports onConnected, so an empty list means that callback
        // has not fired yet.
        DLNAManager.getInstance().init(this@ChooseFileActivity, connectListener)
    }

    /**
     * 设备连接弹窗关闭监听
     * 用于在Dialog被关闭后 停止扫描并注销设备监听
     * @param dialog 设备列表Dialog
     */
    private fun monitorDialog(dialog: Dialog, listener: DLNARegistryListener) {
        // A background thread polls dialog.isShowing. After the sheet is dismissed, it stops
        // browsing and unregisters the listener, so device changes no longer reach the closed
        // sheet.
        object : Thread() {
            override fun run() {
                while (dialog.isShowing) {
                }
                //关闭设备扫描
                DLNAManager.getInstance().stopBrowser()
                //取消设备监听
                DLNAManager.getInstance().unregisterListener(listener)
            }
        }.start()
    }

    // 设置播放器参数并开始投屏
    private fun startPlay() {
        // Non-null here because onConnect calls this only after checking that the path is not
        // empty.
        val dataSource = path!!
        val mediaInfo = MediaInfo()
        if (!TextUtils.isEmpty(dataSource)) {
            // The media id is the Base64 of the path bytes, with NO_WRAP so it stays on one line.
            // For example, the path "a" gives "YQ==".
            mediaInfo.setMediaId(Base64.encodeToString(dataSource.toByteArray(), Base64.NO_WRAP))
            mediaInfo.setUri(dataSource)
        }
        mediaInfo.setMediaType(curItemType)
        mDLNAPlayer!!.setDataSource(mediaInfo)
        // Success and failure each show a toast and record 1 or 2 in connectAdjust. onAdjustView
        // builds the control sheet, so it posts the work with runOnUiThread.
        mDLNAPlayer!!.start(object : DLNAControlCallback {
            override fun onSuccess(invocation: ActionInvocation<*>?) {
                Toast.makeText(applicationContext, "投屏成功", Toast.LENGTH_SHORT).show()
                connectAdjust = 1
            }

            override fun onFailure(
                invocation: ActionInvocation<*>?,
                errorCode: Int,
                errorMsg: String?
            ) {
                Toast.makeText(applicationContext, "投屏失败", Toast.LENGTH_SHORT).show()
                connectAdjust = 2
            }

            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any) {}
            override fun onAdjustView(callback: DLNAControlCallback) {
                Log.e("xwhDlnaAc476", "onAdjustView")
                runOnUiThread { showControlDialog() }
            }
        })
    }

    private fun showControlDialog() {
        val dialog = BottomSheetDialog(this@ChooseFileActivity, R.style.BottomSheetDialog)
        val view = View.inflate(this@ChooseFileActivity, R.layout.dialog_control, null)
        dialog.setContentView(view)
        // The sheet cannot be cancelled, so only the close button dismisses it, and that button
        // also stops playback.
        dialog.setCancelable(false)
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_dl_control_name).text =
            File(path!!).name
        // A shared callback whose only action is logging in onAdjustView. It is used by stop,
        // pause, play and setVolume.
        val callbackControl = object : DLNAControlCallback {
            override fun onSuccess(invocation: ActionInvocation<*>?) {}
            override fun onFailure(
                invocation: ActionInvocation<*>?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any) {}
            override fun onAdjustView(callback: DLNAControlCallback) {
                Log.e("xwhDlnaAc476", "onAdjustView")
            }
        }

        // 关闭按钮的点击事件
        dialog.findViewById<View>(R.id.iv_dl_control_shut_down)
            .setOnClickListener(View.OnClickListener {
                // The sheet is dismissed before stop is sent. Any exception from stop is only
                // printed, so closing always succeeds.
                dialog.dismiss()
                try {
                    if (mDLNAPlayer != null) {
                        mDLNAPlayer!!.stop(callbackControl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        // 播放/暂停 按钮点击事件
        var isPlay = true
        // isPlay is a local captured by the listener. It starts true because the sheet opens after
        // a successful start. Each tap sends pause or play, flips the flag and swaps the icon to
        // show the next action: after a pause, the play icon is shown.
        dialog.findViewById<View>(R.id.iv_dl_control_play).setOnClickListener {
            if (isPlay) {
                try {
                    if (mDLNAPlayer != null) {
                        mDLNAPlayer!!.pause(callbackControl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.findViewById<ImageView>(R.id.iv_dl_control_play).setImageResource(
                    R.drawable.play
                )
                isPlay = false
            } else {
                try {
                    if (mDLNAPlayer != null) {
                        mDLNAPlayer!!.play(callbackControl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.findViewById<ImageView>(R.id.iv_dl_control_play).setImageResource(
                    R.drawable.pause
                )
                isPlay = true
            }
        }

        // 音量调节的滑动事件
        var isTouch = false
        val sbVolume = dialog.findViewById<SeekBar>(R.id.sb_dl_control_volume)
        // Each progress change starts a thread that sleeps 500 ms and then sends its own progress
        // value only if no touch is active. A thread that wakes while the finger is still on the
        // bar drops its value, so intermediate values from a drag are sent only if the touch has
        // already ended by then.
        sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 延迟后仍未在拖动时才设置音量
                object : Thread() {
                    override fun run() {
                        sleep(500)
                        if (!isTouch) {
                            if (mDLNAPlayer != null) {
                                mDLNAPlayer!!.setVolume(progress, callbackControl)
                            }
                        }
                    }
                }.start()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouch = false
            }
        })
    }

    /**
     * Only the success code is handled. It stores the device for later casts and starts playback
     * if a path is chosen. Any other code is ignored here.
     */
    override fun onConnect(deviceInfo: DeviceInfo, errorCode: Int) {
        if (DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS == errorCode) {
            HelpUtils.chooseFacility = deviceInfo
            if (!TextUtils.isEmpty(path)) {
                Toast.makeText(applicationContext, "正在准备投屏", Toast.LENGTH_SHORT).show()
                startPlay()
            }
        }
    }

    /**
     * Every disconnect clears the stored device, so the next tap on the cast card passes false to
     * showChooseFacilityDialog.
     */
    override fun onDisconnect(deviceInfo: DeviceInfo, type: Int, errorCode: Int) {
        Toast.makeText(applicationContext, "连接失败", Toast.LENGTH_SHORT).show()
        HelpUtils.chooseFacility = null
    }

    /**
     * Every finish path gets the slide transition, including the back button, a missing type and a
     * failed load.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
