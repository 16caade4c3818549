/*
 * Reads audio, video and image entries from the device MediaStore into bean lists, builds the
 * app's centered full-width dialogs, and classifies the active network connection. The media
 * readers query the content resolver, walk the cursor row by row, drop short or missing files, and
 * close the cursor before returning. Two private formatters turn raw milliseconds and byte counts
 * into display strings. Each dialog helper inflates a layout into a Dialog with the DialogTheme
 * style and wires its card buttons; the prompt and loading dialogs can finish the hosting
 * Activity. The class holds no fields, so every method works only from its arguments.
 */
package com.nortenex.quickbackups.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.nortenex.quickbackups.R
import com.nortenex.quickbackups.bean.AudioDataBean
import com.nortenex.quickbackups.bean.PictureDataBean
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Formatter
import java.util.Locale

class Utils {

    /**
     * 获取手机音频
     */
    fun getLocalAudio(context: Context): ArrayList<AudioDataBean>? {
        // Returns null only when the query yields no cursor; otherwise it returns a possibly empty
        // list, ordered by TITLE_KEY descending.
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = context.contentResolver.query(uri, null,
                null, null, MediaStore.Audio.Media.TITLE_KEY + " DESC")
        // With no cursor there is nothing to close, so the early return skips the close at the
        // end.
        cursor ?: return null
        val audioList: ArrayList<AudioDataBean> = ArrayList()
        while (cursor.moveToNext()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            val url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
            val bytesSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))

            val name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))

            // DATE_ADDED is stored in seconds; multiplying by 1000 gives the milliseconds
            // SimpleDateFormat expects, so 1600000000 becomes 1600000000000.
            val addedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)) * 1000L
            val realTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(addedTime)

            // Takes everything after the last dot, so /music/a.b.mp3 gives mp3; a path without a
            // dot yields the whole path, because lastIndexOf returns -1 and the start index
            // becomes 0.
            val suffixName = url.substring(url.lastIndexOf(".") + 1)
            val audioDuration: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))

            val duration: String = stringForTime(audioDuration.toInt())//时长
            // 3145728 bytes gives 3.0 in megabytes, which is above 1, so the size string becomes
            // 3.0MB.
            val size = bytes2kb(bytesSize)
            // These are case-sensitive substring matches anywhere in the display name, so SONG.MP3
            // is skipped while a.mp3.txt passes.
            if (name.contains(".mp3") || name.contains(".wav") ||
                    name.contains(".m4a") || name.contains(".amr")) {
                var realName = name
                try {
                    // Strips the last extension, so song.mp3 becomes song; the empty catch keeps
                    // the full name if substring throws.
                    realName = name.substring(0, name.lastIndexOf("."))
                } catch (e: Exception) {
                }
                // Keeps only clips of at least 1000 ms whose path exists on disk, so a 999 ms clip
                // is dropped.
                if (audioDuration.toInt() >= 1000 && File(url).exists() && url.isNotEmpty()) {
                    // The duration is passed as raw millisecond text, so 215000 stays 215000,
                    // while size is the formatted string.
                    audioList.add(AudioDataBean(id, url, size, realName, title, realTime,
                            suffixName, audioDuration.toString(), false))
                }
            }
        }
        cursor.close()
        return audioList
    }

    /**
     * 获取手机图片
     */
    fun getLocalPicture(context: Context): ArrayList<PictureDataBean> {
        // Unlike the other readers, this asks for five columns only and rows whose MIME type is
        // image/jpeg, image/png or image/jpg, newest modification first. It applies no size,
        // duration or file-existence filter.
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.SIZE,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.TITLE
                ),
                MediaStore.Images.Media.MIME_TYPE + " in(?, ?, ?)",
                arrayOf("image/jpeg", "image/png", "image/jpg"),
                MediaStore.Images.Media.DATE_MODIFIED + " desc")

        // The column indexes are looked up once before the loop, because they are the same for
        // every row.
        val urlColumn = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)
        val titleColumn = cursor?.getColumnIndex(MediaStore.Images.Media.TITLE)
        val pictureList: ArrayList<PictureDataBean> = ArrayList()
        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists and then advances with moveToNext.
        if (cursor!!.moveToFirst()) {
            do {
                val url = cursor.getString(urlColumn!!)
                Log.e("xwhTagMainAc", url)
                val title = cursor.getString(titleColumn!!)
                // Only the title and path are kept, and the third argument is false for every
                // picture.
                pictureList.add(PictureDataBean(title, url, false))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return pictureList
    }

    /**
     * 获取手机视频
     */
    fun getLocalVideo(context: Context): ArrayList<AudioDataBean>? {
        // Follows the same flow as the audio reader but sorts by DATE_ADDED descending and has no
        // extension check, so any video of at least one second whose path exists is returned.
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val cursor: Cursor? = context.contentResolver.query(uri, null,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")

        cursor ?: return null
        val videoList: ArrayList<AudioDataBean> = ArrayList()
        while (cursor.moveToNext()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
            val url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
            val bytesSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))

            val name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))

            val addedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000L
            val realTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(addedTime)

            val suffixName = url.substring(url.lastIndexOf(".") + 1)
            val videoDuration: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))

            val duration: String = stringForTime(videoDuration.toInt())//视频时长
            val size = bytes2kb(bytesSize)
            // A display name without a dot makes substring throw; the empty catch then leaves the
            // full name.
            var realName = name
            try {
                realName = name.substring(0, name.lastIndexOf("."))
            } catch (e: Exception) {
            }
            if (videoDuration.toInt() >= 1000 && File(url).exists() && url.isNotEmpty()) {
                // As with audio, the duration goes in as raw millisecond text, so 61000 stays
                // 61000.
                videoList.add(AudioDataBean(id, url, size, realName, title, realTime,
                        suffixName, videoDuration.toString(), false))
            }

        }
        cursor.close()
        return videoList
    }

    /**
     * 将毫秒时间转换为00:00:00的格式
     * @param timeMs Int类型毫秒时间
     */
    private fun stringForTime(timeMs: Int): String {
        // For 3725000 ms this gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, shown as
        // 1:02:05; 95000 ms has no hours and gives 01:35.
        val builder = StringBuilder()
        // The Formatter writes straight into builder, so the text returned by toString is the
        // builder's content.
        val formatter = Formatter(builder, Locale.getDefault())
        // Integer division drops leftover milliseconds, so 1999 ms counts as 1 second.
        val totalSeconds: Int = timeMs / 1000
        val seconds: Int = totalSeconds % 60
        val minutes: Int = totalSeconds / 60 % 60
        val hours: Int = totalSeconds / 3600
        // Empties the builder before formatting, so the result holds only the new time text.
        builder.setLength(0)//很重要!!!!!
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * 内存大小转换
     * @param bytes Long类型字节大小
     * return String类型内存大小
     */
    private fun bytes2kb(bytes: Long): String {
        // BigDecimal division rounds at exactly two decimals with ROUND_UP, which rounds away from
        // zero. For 500 bytes, the megabyte value rounds up to 0.01, which is not above 1; the
        // kilobyte value 0.488 rounds up to 0.49, giving 0.49KB.
        val filesize = BigDecimal(bytes)
        val megabyte = BigDecimal(1024 * 1024)
        val returnValue: Float = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .toFloat()
        // The test is strictly above 1, so exactly 1048576 bytes gives 1.0, falls through, and is
        // shown as 1024.0KB; 1572864 bytes gives 1.5MB.
        if (returnValue > 1)
            return (returnValue.toString() + "MB")
        val kilobyte = BigDecimal(1024)
        val returnValue1: Float = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .toFloat()
        return (returnValue1.toString() + "KB")
    }

    /**
     * 显示提醒框
     * @param title 提醒框标题
     * @param desc 提醒框描述
     * @param cancelable 提醒框可取消性
     * @param func 点击确定回调
     */
    fun showPromptDialog(activity: Activity, title: String, desc: String,
                         cancelable: Boolean, func: (dialog: Dialog) -> Unit) {
        // Nothing is returned, so closing the dialog after confirm is left to func.
        val dialog = Dialog(activity, R.style.DialogTheme)
        dialog.setContentView(View.inflate(activity, R.layout.dialog_prompt, null))
        dialog.setCancelable(cancelable)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        // 设置dialog左右两边间距为0
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)

        val tvTitle = dialog.findViewById<TextView>(R.id.tv_prompt_title)
        tvTitle.text = title
        val tvDesc = dialog.findViewById<TextView>(R.id.tv_prompt_desc)
        tvDesc.text = desc
        //取消，不可取消时关闭页面
        val cvDismiss = dialog.findViewById<CardView>(R.id.cv_prompt_dismiss)
        cvDismiss.setOnClickListener {
            dialog.dismiss()
            // A non-cancelable prompt, which back and outside touches cannot close, also finishes
            // the Activity when this card is tapped.
            if (!cancelable) {
                activity.finish()
            }
        }
        //确定
        val cvConfirm = dialog.findViewById<CardView>(R.id.cv_prompt_confirm)
        // Confirm does not dismiss anything itself; func receives the dialog so it can dismiss it
        // or keep it open.
        cvConfirm.setOnClickListener {
            func(dialog)
        }
        dialog.show()
    }

    /**
     * 显示加载框，按返回键时关闭页面
     */
    fun showLoadingDialog(context: Activity): Dialog {
        // The caller gets the already shown dialog and must dismiss it once loading ends.
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.setContentView(View.inflate(context, R.layout.dialog_loading_kt, null))
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        // 设置dialog左右两边间距为0
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

        val loadingView = dialog.findViewById<ProgressBar>(R.id.pb_dl_load)
        // Loads a fresh loading_anim animation for each dialog and starts it on the ProgressBar.
        val loadingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_anim)
        loadingView.startAnimation(loadingAnim)
        // setCancelable(false) stops back from closing the dialog on its own, so this listener
        // handles back itself. It dismisses the dialog, finishes the Activity and returns true to
        // consume the key; every other key returns false and passes on.
        dialog.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                context.finish()
                true
            } else false

        }

        return dialog
    }

    /**
     * 显示提示框
     * @param title 提醒框标题
     * @param desc 提醒框描述
     */
    fun showTipsDialog(context: Context, title: String, desc: String) {
        // The dialog is not cancelable, so the only way out is the dismiss card, which closes it
        // without finishing the Activity.
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.setContentView(View.inflate(context, R.layout.dialog_tips, null))
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        // 设置dialog左右两边间距为0
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_dl_tips_title)
        tvTitle.text = title
        val tvDesc = dialog.findViewById<TextView>(R.id.tv_dl_tips_desc)
        tvDesc.text = desc
        dialog.show()
        val cvDismiss = dialog.findViewById<CardView>(R.id.cv_dl_tips_dismiss)
        cvDismiss.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 检查当前网络连接类型
     * @return -1 无网络连接；1 WIFI；2 GSM
     */
    fun checkNetworkType(context: Context): Int {
        // Returns 1 for Wi-Fi, 2 for cellular, and -1 for no network or any other transport. API
        // 23 and up reads NetworkCapabilities; older versions read the NetworkInfo type.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Having no active network, or no capabilities for it, returns -1 at once.
            val activeNetwork = manager.activeNetwork ?: return -1
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return -1
            return when {
                // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports
                // returns 1.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    //wifi 信号
                    1
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    //运营商信号
                    2
                }
                else -> {
                    //其他信号
                    -1
                }
            }
        } else {
            //noinspection deprecation
            val networkInfo = manager.activeNetworkInfo ?: return -1
            //noinspection deprecation
            return when(networkInfo.type) {
                // Below API 23, TYPE_MOBILE maps to 2 and TYPE_WIFI to 1, matching the codes of
                // the newer branch.
                ConnectivityManager.TYPE_MOBILE -> {
                    //运营商信号
                    2
                }
                ConnectivityManager.TYPE_WIFI -> {
                    //wifi 信号
                    1
                }
                else -> {
                    //其他信号
                    -1
                }
            }
        }
    }

}
