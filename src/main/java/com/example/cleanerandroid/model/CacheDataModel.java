/*
 * Mutable list item pairing an app's label and package name with a byte size and a selection flag
 * that PhoneBooster toggles on each click.
 */
package com.example.cleanerandroid.model;

/**
 * One application in the Phone Booster list; the data size is in bytes.
 */
public class CacheDataModel {
    private String appName, pakage;
    private long dataSize;
    /**
     * Starts false, so every app appears unselected until it is tapped.
     */
    private boolean selected;

    public CacheDataModel(String appName, String pakage, long dataSize) {
        this.appName = appName;
        this.pakage = pakage;
        this.dataSize = dataSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getPakage() {
        return pakage;
    }

    public long getDataSize() {
        return dataSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
