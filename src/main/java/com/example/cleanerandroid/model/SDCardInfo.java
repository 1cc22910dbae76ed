/*
 * Plain holder that StorageUtil fills with a volume's total and available bytes.
 */
package com.example.cleanerandroid.model;

/**
 * Size of one storage volume, in bytes.
 */
public class SDCardInfo {
    public long total;
    public long free;
}
