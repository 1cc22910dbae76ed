/*
 * Robolectric tests that run MainActivity and PhoneBooster on the JVM. Each test feeds fake
 * memory, storage or package data through Robolectric shadows before building the activity, then
 * reads views, gauge values and started intents. Shared helpers start the home screen, read text
 * by view id, pump the main looper for the animated gauges, install fake APKs and fetch bound list
 * rows.
 */
package com.example.cleanerandroid;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cleanerandroid.activity.MainActivity;
import com.example.cleanerandroid.activity.PhoneBooster;
import com.example.cleanerandroid.activity.Settings;
import com.example.cleanerandroid.adapter.AppAdapter;
import com.example.cleanerandroid.fragment.HomeFragment;
import com.example.cleanerandroid.model.CacheDataModel;
import com.example.cleanerandroid.view.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleanerAppTest {
    /**
     * Block count of one GiB: registerStats takes blocks, so 4 * GB blocks times BLOCK_SIZE is 4
     * GiB.
     */
    private static final int GB = (1 << 30) / ShadowStatFs.BLOCK_SIZE;

    /**
     * setup() carries the activity through create, start and resume, so its views exist and are
     * shown.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the gauge's timer up to the value (5 s at most), then 0.1 s more to see it stop. */
    private static int gauge(MainActivity home, int id, int expected) throws InterruptedException {
        ArcProgress arc = home.findViewById(id);
        // The loop exits once the value reaches expected, so a gauge that overshoots is still
        // caught by the final read after the extra 100 ms.
        for (int i = 0; i < 250 && arc.getProgress() < expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        return arc.getProgress();
    }

    @Test
    public void startShowsHomeScreen() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(activity.findViewById(R.id.btnSettings).isShown());
    }

    @Test
    public void memoryGaugeClimbsToTruncatedShareInUse() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3990 of 4000 bytes are in use, 99.75%, so the first climb heads for 99.
        info.totalMem = 4000;
        info.availMem = 10;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Resumed while the climb to 99 still runs.
        info.availMem = 1010;
        // Pause and resume must pick up the new figure: 2990 of 4000 in use is 74.75%, and the
        // gauge must settle at 74 rather than keep climbing to 99.
        home.pause().resume();
        assertEquals(74, gauge(home.get(), R.id.arc_process, 74));
    }

    @Test
    public void storageGaugeShowsInternalStorage() throws Exception {
        // Data volume: 4 GiB total with 1 GiB free and 1 GiB available, so 3 GiB is used, 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * GB, GB, GB);
        MainActivity home = start();
        assertEquals("3.0 GB/4.0 GB", text(home.getWindow().getDecorView(), R.id.capacity));
        assertEquals(75, gauge(home, R.id.arc_store, 75));
    }

    @Test
    public void storageGaugeAddsMountedSdCard() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * GB, GB, GB);
        // A mounted card adds 4 GiB with 3 GiB available, so the label sums both volumes to 4 of 8
        // GiB used, 50%.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * GB, 3 * GB, 3 * GB);
        MainActivity home = start();
        assertEquals("4.0 GB/8.0 GB", text(home.getWindow().getDecorView(), R.id.capacity));
        assertEquals(50, gauge(home, R.id.arc_store, 50));
    }

    @Test
    public void homeButtonOpensItsScreen() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnSettings).performClick();
        // The intent the click started must name Settings as its component.
        assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Registers a package labelled with the name whose sourceDir points at a temp file of apkSize
     * zero bytes, so PhoneBooster reports that many bytes.
     */
    private static void install(String label, int apkSize) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = label;
        File apk = File.createTempFile(label, ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), new byte[apkSize]);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Idling first lets the RecyclerView lay out and rebind after a click's notifyItemChanged;
     * without it the holder can be missing or stale.
     */
    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The drawable resource id the checkbox image was created from, telling ic_selected from
     * ic_normal.
     */
    private static int checkmark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.checkbox)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void phoneBoosterListsAppsAndClickTogglesSelection() throws Exception {
        // 2048 bytes formats as 2.0 KB, and 3 << 20, which is 3,145,728 bytes, as 3.0 MB.
        install("Notes", 2048);
        install("Maps", 3 << 20);
        MainActivity home = start();
        home.findViewById(R.id.btnPhoneBooster).performClick();
        // Reusing the intent from the home click starts PhoneBooster the way the app starts it.
        PhoneBooster booster = Robolectric.buildActivity(PhoneBooster.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) ((FrameLayout) booster.findViewById(android.R.id.content)).getChildAt(0);

        ArrayList<CacheDataModel> apps = ((AppAdapter) list.getAdapter()).getAppList();
        // Rows are matched by text rather than index, since the list can hold entries besides the
        // two installed here.
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++)
            rows.add(text(row(list, i), R.id.txtAppName) + " " + text(row(list, i), R.id.txtDataSize));
        assertTrue(rows.toString(), rows.contains("Maps 3.0 MB"));

        int notes = rows.indexOf("Notes 2.0 KB");
        // Each click flips isSelected through the PhoneBooster callback and rebinds the row, so a
        // second click returns it to unselected.
        row(list, notes).performClick();
        assertTrue(apps.get(notes).isSelected());
        assertEquals(R.drawable.ic_selected, checkmark(row(list, notes)));
        row(list, notes).performClick();
        assertFalse(apps.get(notes).isSelected());
        assertEquals(R.drawable.ic_normal, checkmark(row(list, notes)));
    }

    @Test
    public void rowOfUninstalledPackageStillBinds() {
        MainActivity activity = start();
        // A package never installed: 512 stays below 1024, so it formats with no decimals as 512
        // B, and its row must bind with no icon.
        AppAdapter adapter = new AppAdapter(activity, new ArrayList<>(Arrays.asList(new CacheDataModel("Gone", "com.example.gone", 512))));
        AppAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Gone 512 B", text(holder.itemView, R.id.txtAppName) + " " + text(holder.itemView, R.id.txtDataSize));
        assertNull(((ImageView) holder.itemView.findViewById(R.id.imgAppIcon)).getDrawable());
    }
}
