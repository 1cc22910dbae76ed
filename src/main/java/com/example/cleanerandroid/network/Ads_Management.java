/*
 * Enum singleton whose showFullscreen at once starts the activity whose class name is given,
 * resolved in the caller's own package.
 */
package com.example.cleanerandroid.network;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the ad network: it shows no ad and opens the screen at once.
 */
public enum Ads_Management {
    INSTANCE;

    public void showFullscreen(Activity activity, String className) {
        activity.startActivity(new Intent().setClassName(activity, className));
    }
}
