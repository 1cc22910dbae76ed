/*
 * Fills a RecyclerView with one row per CacheDataModel in the list given to the constructor. Each
 * row shows the app name, its data size formatted by SizeFormater, a selected or normal check
 * image, and the icon looked up by package name. The adapter keeps the caller's list by reference,
 * so changes made through getAppList or by the caller appear in getItemCount and on the next bind.
 * Row taps are forwarded to the callback set with setItemClickCallback.
 */
package com.example.cleanerandroid.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.cleanerandroid.R;
import com.example.cleanerandroid.callback.OnClickCallback;
import com.example.cleanerandroid.model.CacheDataModel;
import com.example.cleanerandroid.utils.SizeFormater;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyViewHolder> {

    Activity activity;
    /**
     * The order of this list defines row positions. It is the same list object the caller passed
     * in and that getAppList returns.
     */
    ArrayList<CacheDataModel> phonebooster;
    private static final String TAG = "AppAdapter";
    /**
     * Stays null until setItemClickCallback is called, and the row click listener calls it without
     * a null check, so it must be set before any row can be tapped.
     */
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;

    public AppAdapter(Activity activity, ArrayList<CacheDataModel> phonebooster) {
        this.activity = activity;
        this.phonebooster = phonebooster;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.boost_app_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtAppName.setText(phonebooster.get(position).getAppName());
        holder.txtDataSize.setText(SizeFormater.formatFileSize(phonebooster.get(position).getDataSize()));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position and the activity carry information here. The list argument is
                // null and the string is empty, so a receiver identifies the tapped app by
                // indexing the adapter's list.
                mSingleCallback.onClickCallBack(null,position,"",activity);
            }
        });


        // The image is set in both branches on every bind, because a recycled holder still shows
        // the image from the row it last displayed.
        if (phonebooster.get(position).isSelected()) {
            holder.checkbox.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_selected));
        } else {
            holder.checkbox.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_normal));
        }

        PackageManager pm = activity.getPackageManager();
        try {
            // The icon is looked up by package name. If that package is not installed, the
            // exception is logged and the icon view is cleared.
            Drawable drawable = pm.getApplicationIcon(phonebooster.get(position).getPakage());
            Glide.with(activity)
                    .load(drawable)
                    .into(holder.imgAppIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Glide.with(activity).clear(holder.imgAppIcon);
        }
    }

    @Override
    public int getItemCount() {
        return phonebooster.size();
    }

    /**
     * Takes a raw OnClickCallback, so a callback with any type parameters is stored unchecked in
     * the typed field.
     */
    public void setItemClickCallback(final OnClickCallback singleCallback) {
        this.mSingleCallback = singleCallback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cardView;
        private ImageView imgAppIcon,checkbox;
        private TextView txtAppName, txtDataSize;
        private Button btnUninstalled;

        public MyViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
            txtDataSize = itemView.findViewById(R.id.txtDataSize);
            btnUninstalled = itemView.findViewById(R.id.btnUninstalled);
            checkbox=itemView.findViewById(R.id.checkbox);

        }
    }

    /**
     * Returns the list the adapter displays, not a copy, so edits through it show up once the
     * adapter is notified.
     */
    public ArrayList<CacheDataModel> getAppList() {
        return phonebooster;
    }

}
