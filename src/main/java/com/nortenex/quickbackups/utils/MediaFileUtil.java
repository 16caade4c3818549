/*
 * The three media listers follow one pattern: query a MediaStore external table with no
 * projection, filter or sort, build a File from each row's DATA path, tag it with its type code,
 * and reverse the list. getAllAppInfo instead walks installed packages and keeps the non-system
 * ones with label, package name and icon. openFile and shareFile pass a file to other apps through
 * a FileProvider7 URI with read permission granted, and openFile sends type 3 on to installApk.
 * createDirectory and createQrcode stand alone.
 */
package com.nortenex.quickbackups.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists local media and apps as SendFileInfoBean entries, and opens, installs or shares files. Type
 * codes are shared across methods: 0 audio, 1 image, 2 video, 3 app.
 */
public class MediaFileUtil {

    /**
     * Column lookups use getColumnIndexOrThrow, so a table lacking a named column throws
     * IllegalArgumentException.
     */
    public static ArrayList<SendFileInfoBean> getAllMusicInfo(Context context) {
        ArrayList<SendFileInfoBean> musicInfoBeans = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));

            musicInfoBeans.add(new SendFileInfoBean(0, new File(filePath)));
        }
        cursor.close();

        // With no sort order the provider's default order is kept, and reversing puts its last row
        // first.
        Collections.reverse(musicInfoBeans);

        return musicInfoBeans;
    }

    /**
     * Same steps as getAllMusicInfo over the image table, tagged 1.
     */
    public static ArrayList<SendFileInfoBean> getAllImageInfo(Context context) {
        ArrayList<SendFileInfoBean> imageInfoBeans = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

            imageInfoBeans.add(new SendFileInfoBean(1, new File(filePath)));
        }
        cursor.close();

        Collections.reverse(imageInfoBeans);

        return imageInfoBeans;
    }

    /**
     * Same steps over the video table, tagged 2.
     */
    public static ArrayList<SendFileInfoBean> getAllVideoInfo(Context context) {
        ArrayList<SendFileInfoBean> videoInfoBeans = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

            videoInfoBeans.add(new SendFileInfoBean(2, new File(filePath)));
        }
        cursor.close();

        Collections.reverse(videoInfoBeans);

        return videoInfoBeans;
    }

    public static ArrayList<SendFileInfoBean> getAllAppInfo(Context context) {
        ArrayList<SendFileInfoBean> appInfoBeans = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();

        // On newer Android versions the result is limited by the package visibility the app
        // declares.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfoList) {
            // 判断系统/非系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Reached only when FLAG_SYSTEM is clear, which leaves out preinstalled apps,
                // updated ones included; the file is the APK at sourceDir, and label and icon are
                // loaded here, once per app.
                appInfoBeans.add(
                        new SendFileInfoBean(
                                3,
                                new File(packageInfo.applicationInfo.sourceDir),
                                packageManager.getApplicationLabel(packageInfo.applicationInfo).toString(),
                                packageInfo.applicationInfo.packageName,
                                packageInfo.applicationInfo.loadIcon(packageManager)));
            }
        }

        // Kept in PackageManager's order, unlike the media lists, which are reversed.
        return appInfoBeans;
    }


    /**
     * 打开文件
     */
    public static void openFile(Context context, File file, int type, int fileAction) {

        if (type < 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The grant lets the chosen app read the content URI set below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(FileProvider7.getUriForFile(context, file), getMimeType(type));

            try {
                // With no app for the type, startActivity throws and a toast says no app can open
                // this file.
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "没有可供打开此文件类型的应用", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else if (type == 3)
            installApk(context, file, fileAction); //安装apk
    }

    /**
     * Only fileAction 1 launches the installer; any other value shows a toast that only received
     * apps can be installed.
     */
    public static void installApk(Context context, File file, int fileAction) {
        //判断apk文件的action
        if (fileAction == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(FileProvider7.getUriForFile(context, file), "application/vnd.android.package-archive");

            context.startActivity(intent);
        } else
            Toast.makeText(context, "只能安装接收到的应用程序", Toast.LENGTH_SHORT).show();
    }

    private static String getMimeType(int type) {
        switch (type) {
            case 0:
                return "audio/*";
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            default:
                // Type 3 and unknown codes get an empty string.
                return "";
        }
    }

    /**
     * 分享文件
     */
    public static void shareFile(Context context, File file) {

        Intent shareIntent = new Intent();//启动分享发送的属性

        shareIntent.setAction(Intent.ACTION_SEND);//分享发送动作
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(context, file));

        // The chooser asks for a target on every share instead of reusing a default.
        context.startActivity(Intent.createChooser(shareIntent, "将文件分享到"));
    }

    /**
     * Each of the five MainApp paths is made with mkdirs, which also makes missing parents, so
     * their order does not matter and existing folders are left alone.
     */
    public static void createDirectory() {

        File rootDir = new File(MainApp.save_root_path);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        File musicDir = new File(MainApp.save_music_path);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }

        File photoDir = new File(MainApp.save_photo_path);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        File videoDir = new File(MainApp.save_video_path);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        File apkDir = new File(MainApp.save_apk_path);
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
    }

    /**
     * 二维码
     */
    public static Bitmap createQrcode(String data) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // Level H lets a scan recover from about 30 percent damage, at the cost of a denser code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps a one-module quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);

        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap;
        try {
            // A 500 by 500 pixel bitmap; on a WriterException null is returned, so callers must
            // handle null.
            bitmap = barcodeEncoder.encodeBitmap(data, BarcodeFormat.QR_CODE, 500, 500, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
