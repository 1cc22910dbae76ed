/*
 * Delegates to StorageUtil.convertStorage, so sizes read like "2.0 KB" or "512 B".
 */
package com.example.cleanerandroid.utils;

public class SizeFormater {

    public static String formatFileSize(long size) {
        return StorageUtil.convertStorage(size);
    }
}
