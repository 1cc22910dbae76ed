/*
 * Lists every installed application with its APK size in a RecyclerView built in code, and lets
 * the user toggle each row's selection. onCreate reads the package manager once and wraps each app
 * in a CacheDataModel. It hands the list to AppAdapter and registers a click callback that flips
 * the tapped model's flag and rebinds that row.
 */
package com.example.cleanerandroid.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.cleanerandroid.adapter.AppAdapter;
import com.example.cleanerandroid.callback.OnClickCallback;
import com.example.cleanerandroid.model.CacheDataModel;

import java.io.File;
import java.util.ArrayList;

public class PhoneBooster extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ArrayList<CacheDataModel> apps = new ArrayList<>();
        // Flag 0 asks for no extra metadata; the result covers system apps as well as user apps.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // The size is the length of the APK file at sourceDir, not cache or data usage, and
            // File.length gives 0 when the file cannot be read.
            apps.add(new CacheDataModel(info.loadLabel(pm).toString(), info.packageName,
                    new File(info.sourceDir).length()));
        }

        final AppAdapter adapter = new AppAdapter(this, apps);
        adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> list, Integer position, String text, Activity activity) {
                // Position indexes the adapter's own list, and notifyItemChanged rebinds only that
                // row so its checkmark follows the flag.
                CacheDataModel app = adapter.getAppList().get(position);
                app.setSelected(!app.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

        // The list becomes the whole content view, so it is the first child of
        // android.R.id.content.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
