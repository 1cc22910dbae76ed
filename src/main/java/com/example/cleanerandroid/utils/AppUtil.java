/*
 * Reads total and available memory from ActivityManager; each getter fills a fresh MemoryInfo, so
 * two calls take separate snapshots that need not match.
 */
package com.example.cleanerandroid.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The phone's memory figures, in bytes.
 */
public class AppUtil {

    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
