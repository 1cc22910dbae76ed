/*
 * Activity that hosts HomeFragment directly in the window's content area, with no layout file of
 * its own, so the fragment supplies every view the home screen shows.
 */
package com.example.cleanerandroid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.cleanerandroid.fragment.HomeFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
    }
}
