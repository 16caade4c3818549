/*
 * Adds up total and used space across every storage volume the system reports, for both internal
 * storage and SD cards. Volume paths come from StorageManager's getVolumePaths, called by
 * reflection, and each path is measured with StatFs.
 */
package com.nortenex.quickbackups.utils;

import android.content.Context;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class UnitConvertUtil {

    public static long[] getStorageInfo(Context context){
        // Stays {0, 0} when the reflective lookup fails.
        long[] storageInfo=new long[2];//总量，已用量

        String[] storage=getStorageDevice(context);
        if (storage==null){
            return storageInfo;
        }
        for (String aStorage : storage) {
            File file = new File(aStorage);
            StatFs statFs;
            try {
                statFs = new StatFs(file.getPath());
            } catch (IllegalArgumentException e) {
                continue;//未挂载的卷（如空卡槽）无法统计
            }
            // For example, 1000 blocks of 4096 bytes with 250 available give 4,096,000 in total
            // and 3,072,000 used.
            long rom = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            long ava = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            Log.e("storage size", "tot " + rom + "  ava " + ava);
            storageInfo[0] += rom;
            storageInfo[1] += rom - ava;
        }

        return storageInfo;
    }

    /**
     * 通过反射调用获取内置存储和外置sd卡根路径
     *
     * @param mContext    上下文
     * @return 存储路径数组
     */
    private static String[] getStorageDevice(Context mContext) {
        StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        String[] paths = null;

        try {
            // getVolumePaths is not a public method, so it is looked up at runtime, and any
            // failure leaves the result null.
            Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
            paths= (String[]) getVolumePaths.invoke(storageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

}
