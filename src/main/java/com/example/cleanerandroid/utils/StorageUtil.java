/*
 * Measures storage volumes through StatFs and formats byte counts as readable sizes. Both volume
 * getters feed getSpaceInfo, which copies total and available bytes into a new SDCardInfo.
 */
package com.example.cleanerandroid.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.example.cleanerandroid.model.SDCardInfo;

import java.io.File;
import java.util.Locale;

public class StorageUtil {

    /**
     * Null when no SD card is mounted.
     */
    public static SDCardInfo getSDCardInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return null;
        return getSpaceInfo(Environment.getExternalStorageDirectory());
    }

    public static SDCardInfo getSystemSpaceInfo(Context context) {
        return getSpaceInfo(Environment.getDataDirectory());
    }

    private static SDCardInfo getSpaceInfo(File path) {
        StatFs statFs = new StatFs(path.getPath());
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getTotalBytes();
        // Available rather than raw free bytes: the space ordinary apps may still use.
        info.free = statFs.getAvailableBytes();
        return info;
    }

    /** A byte count as a readable size, such as "3.5 GB". */
    public static String convertStorage(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 per step and stops at TB, so 3,670,016 bytes goes to 3584 KB and then
        // 3.5 MB; 1024 TB or more stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes print without decimals, like 512 B; Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", value, units[unit]);
    }
}
