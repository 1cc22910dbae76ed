/*
 * Empty activity screen: it only fixes FragmentActivity as its base, with no behavior.
 */
package com.example.cleanerandroid.activity;

import android.support.v4.app.FragmentActivity;

public class AppManager extends FragmentActivity {
}
