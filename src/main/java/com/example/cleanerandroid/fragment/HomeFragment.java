/*
 * Shows the home dashboard: two arc gauges that count up to the percentage of RAM and of storage
 * in use, a used/total storage label, and six tiles. Each tile calls Ads_Management.showFullscreen
 * with the class name of its feature screen. Views are found once in onViewCreated, but the gauge
 * data is recomputed by fillData in every onResume. The two java.util.Timer fields are the state
 * shared by fillData, their tasks and onDestroy.
 */
package com.example.cleanerandroid.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.cleanerandroid.R;
import com.example.cleanerandroid.activity.AppManager;
import com.example.cleanerandroid.activity.BatterySaver;
import com.example.cleanerandroid.activity.CPUCooler;
import com.example.cleanerandroid.activity.JunkFiles;
import com.example.cleanerandroid.activity.PhoneBooster;
import com.example.cleanerandroid.activity.Settings;
import com.example.cleanerandroid.model.SDCardInfo;
import com.example.cleanerandroid.network.Ads_Management;
import com.example.cleanerandroid.utils.AppUtil;
import com.example.cleanerandroid.utils.StorageUtil;
import com.example.cleanerandroid.view.VTextView;
import com.example.cleanerandroid.view.circleprogress.ArcProgress;

import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {
    private LinearLayout btnPhoneBooster, btnJunkCleaner,
            btnBatterySaver, btnCpuCooler, btnAppManager, btnSettings;
    private ArcProgress arcProcess, arcStore;
    /**
     * timer drives arcProcess and timer2 drives arcStore. Each one cancels itself once its gauge
     * reaches the target.
     */
    private Timer timer, timer2;
    private static final String TAG = "MainActivity";
    private RelativeLayout arcLeft;
    private VTextView capacity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view) {
        arcLeft = view.findViewById(R.id.arc_left);
        arcStore = view.findViewById(R.id.arc_store);
        capacity = view.findViewById(R.id.capacity);
        arcProcess = view.findViewById(R.id.arc_process);
        btnPhoneBooster = view.findViewById(R.id.btnPhoneBooster);
        btnJunkCleaner = view.findViewById(R.id.btnJunkCleaner);
        btnBatterySaver = view.findViewById(R.id.btnBatterySaver);
        btnCpuCooler = view.findViewById(R.id.btnCpuCooler);
        btnAppManager = view.findViewById(R.id.btnAppManager);
        btnSettings = view.findViewById(R.id.btnSettings);


        btnPhoneBooster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen to open is passed only as a class name string, so opening it is left
                // to Ads_Management.
                Ads_Management.INSTANCE.showFullscreen(getActivity(), PhoneBooster.class.getName());

            }
        });
        btnJunkCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ads_Management.INSTANCE.showFullscreen(getActivity(), JunkFiles.class.getName());
            }
        });
        btnBatterySaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ads_Management.INSTANCE.showFullscreen(getActivity(), BatterySaver.class.getName());
            }
        });
        btnCpuCooler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ads_Management.INSTANCE.showFullscreen(getActivity(), CPUCooler.class.getName());
            }
        });
        btnAppManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ads_Management.INSTANCE.showFullscreen(getActivity(), AppManager.class.getName());
            }
        });
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ads_Management.INSTANCE.showFullscreen(getActivity(), Settings.class.getName());

            }
        });
    }

    /**
     * Runs on every resume, cancels the old timers and replaces both timer fields with new ones.
     */
    private void fillData() {
        if (timer != null) timer.cancel();
        if (timer2 != null) timer2.cancel();
        timer = new Timer();
        timer2 = new Timer();

        final long freeMemory = AppUtil.getAvailMemory(getActivity());
        long totalMemory = AppUtil.getTotalMemory(getActivity());
        // This is the share of RAM in use. For example, a total of 4,000 MB with 1,000 MB free
        // gives 3,000 / 4,000 × 100 = 75.0. The cast to double comes first, because integer
        // division would truncate to 0.
        double percentMemory = (double) (totalMemory - freeMemory) / totalMemory * 100;

        // Memory
        arcProcess.setProgress(0);
        // After a 50 ms delay the task fires every 20 ms and raises the gauge by one step. A 75%
        // target takes 75 ticks, about 50 + 75 × 20 = 1550 ms, and the next tick cancels the
        // timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's background thread, so the view change is posted
                // to the UI thread. The null check skips ticks while the fragment has no activity.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The target is truncated to an int, so 75.9% stops the gauge at 75.
                            if (arcProcess.getProgress() >= (int) percentMemory)
                                timer.cancel();
                            else
                                arcProcess.setProgress(arcProcess.getProgress() + 1);
                        }
                    });
            }
        }, 50, 20);

        // Storage
        SDCardInfo externalSDCardInfo = StorageUtil.getSDCardInfo();
        // internalSDCardInfo is used without a null check, but a null external card is simply left
        // out of the totals.
        SDCardInfo internalSDCardInfo = StorageUtil.getSystemSpaceInfo(getActivity());

        long totalStorage, freeStorage;
        // For example, a card with 32 GB total and 10 GB free plus internal storage with 64 GB
        // total and 20 GB free gives 96 GB total and 30 GB free. That makes 66 GB used and 68.75%.
        if (externalSDCardInfo != null) {
            freeStorage = externalSDCardInfo.free + internalSDCardInfo.free;
            totalStorage = externalSDCardInfo.total + internalSDCardInfo.total;
        } else {
            freeStorage = internalSDCardInfo.free;
            totalStorage = internalSDCardInfo.total;
        }

        final long usedStorage = totalStorage - freeStorage;
        double percentStore = (double) usedStorage / totalStorage * 100;
        capacity.setText(StorageUtil.convertStorage(usedStorage) + "/" + StorageUtil.convertStorage(totalStorage));

        arcStore.setProgress(0);
        // Uses the same stepping as the memory gauge, with its own timer, so both gauges fill at
        // the same time.
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arcStore.getProgress() >= (int) percentStore)
                                timer2.cancel();
                            else
                                arcStore.setProgress(arcStore.getProgress() + 1);
                        }
                    });
            }
        }, 50, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling fillData here rather than in onViewCreated re-reads memory and storage each time
        // the fragment returns to the foreground.
        fillData();


    }


    @Override
    public void onDestroy() {
        // If onResume never ran, the timers are still null and cancel throws. The try prints that
        // exception and lets destruction continue.
        try {
            timer.cancel();
            timer2.cancel();
        } catch (Exception m) {
            m.printStackTrace();
        }

        super.onDestroy();
    }
}
