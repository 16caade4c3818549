package com.nortenex.quickbackups;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;

import com.kongzue.dialogx.DialogX;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.database.DBOpenHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Application: the state the screens share. checkedId holds one list of chosen positions per
 * category, in slot order music, photo, video, app, contact; the *SendBean lists hold what each
 * category lists, in the same positions.
 */
public class MainApp extends Application {

    public static ArrayList<ArrayList<Integer>> checkedId = new ArrayList<>();

    public static ArrayList<SendFileInfoBean> musicSendBean = new ArrayList<>();
    public static ArrayList<SendFileInfoBean> photoSendBean = new ArrayList<>();
    public static ArrayList<SendFileInfoBean> videoSendBean = new ArrayList<>();
    public static ArrayList<SendFileInfoBean> appSendBean = new ArrayList<>();
    public static ArrayList<SendFileInfoBean> contactSendBean = new ArrayList<>();

    public static SQLiteDatabase sqLiteDatabase;

    /** Received files land in these folders. */
    public static String save_root_path;
    public static String save_music_path;
    public static String save_photo_path;
    public static String save_video_path;
    public static String save_apk_path;

    /** This device's Wi-Fi address, filled when a screen needs it. */
    public static String ip_address = "";
    public static String deviceName = Build.MODEL;

    public static boolean permission_file;
    public static boolean permission_contact;

    public static boolean ISLOGIN;
    public static boolean ISLOGOUT;
    public static boolean ISVIP;

    @Override
    public void onCreate() {
        super.onCreate();
        checkedId.clear();
        for (int i = 0; i < 5; i++) {
            checkedId.add(new ArrayList<>());
        }

        sqLiteDatabase = new DBOpenHelper(this, "transport.db", null, 1).getWritableDatabase();

        save_root_path = Environment.getExternalStorageDirectory() + File.separator + "QuickBackups";
        save_music_path = save_root_path + File.separator + "music";
        save_photo_path = save_root_path + File.separator + "photo";
        save_video_path = save_root_path + File.separator + "video";
        save_apk_path = save_root_path + File.separator + "apk";

        DialogX.init(this);
    }
}
