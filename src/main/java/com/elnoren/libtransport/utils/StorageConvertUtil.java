package com.elnoren.libtransport.utils;

import android.content.Context;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class StorageConvertUtil {

    /**
     * Returns {total, used} in bytes, summed over the mounted volumes. Both stay 0 when the volume
     * paths cannot be read.
     */
    public static long[] getStorageInfo(Context context) {

        long[] storage = new long[2];

        String[] paths = getStorageDevice(context);
        if (paths == null) {
            return storage;
        }
        for (String path : paths) {
            File pathFile = new File(path);
            StatFs statFs;
            try {
                statFs = new StatFs(pathFile.getPath());
            } catch (IllegalArgumentException e) {
                // A volume that is not mounted, such as an empty card slot, has no figures.
                continue;
            }

            //getBlockSizeLong : 获取单个数据块的大小(Byte)
            //getBlockCountLong ：获取所有数据块数
            long blockCount = statFs.getBlockCountLong();
            long blockSize = statFs.getBlockSizeLong();
            // Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes. Using long keeps
            // this product from overflowing.
            long totala = blockCount * blockSize;//文件存储的总容量

            //getAvailableBlocksLong : 获取可用的数据块数量
            long availableBlock = statFs.getAvailableBlocksLong();
            long availa = availableBlock * blockSize;//文件存储的可用容量

            Log.e("storage size", "tot " + totala + "  ava " + availa);

            // Each volume adds its figures to the sums. Used space is the total minus the space
            // available to the app.
            storage[0] += totala;
            storage[1] += totala - availa;
        }

        return storage;
    }

    private static String[] getStorageDevice(Context context) {
        final StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String[] paths = null;
        try {
            // getVolumePaths is looked up by reflection as a non-public StorageManager method. If
            // it is missing or blocked, paths stays null and the caller reports zeros.
            Method getVolumePaths = mStorageManager.getClass().getMethod("getVolumePaths");
            paths = (String[]) getVolumePaths.invoke(mStorageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }
}
