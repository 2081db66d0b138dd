/*
 * Feeds a grid of TerminalInfo items. Each cell is a fixed-size FrameLayout, with a cropped
 * thumbnail filling it and the item name on a translucent bar at its bottom. Cells are built in
 * code once and reused through convertView, which finds the image and the text by child position.
 * Each bind reads the thumbnail from DeviceInfo.imagePath by the item's thumbName.
 */
package com.example.textvedio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import cn.com.zalrifen.vedio.DeviceInfo;
import cn.com.zalrifen.vedio.TerminalInfo;

/**
 * The channel grid: each channel's last thumbnail (from DeviceInfo.imagePath) with its name below,
 * in cells of the given size.
 */
public class VedioListAdapter extends BaseAdapter {
    private final List<TerminalInfo> mItems;
    private final Activity mActivity;
    private final int mWidth;
    private final int mHeight;

    public VedioListAdapter(List<TerminalInfo> items, Activity activity, int width, int height) {
        mItems = items;
        mActivity = activity;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public TerminalInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell;
        ImageView image;
        TextView name;
        // Reuse depends on the image being child 0 and the name child 1, the order in which a new
        // cell adds them.
        if (convertView instanceof FrameLayout) {
            cell = (FrameLayout) convertView;
            image = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        } else {
            cell = new FrameLayout(mActivity);
            cell.setLayoutParams(new AbsListView.LayoutParams(mWidth, mHeight));
            cell.setBackgroundColor(Color.DKGRAY);
            image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            name = new TextView(mActivity);
            name.setTextColor(Color.WHITE);
            // Half-transparent black behind the name keeps it readable over the picture.
            name.setBackgroundColor(0x80000000);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        TerminalInfo item = getItem(position);
        name.setText(item.name);
        // Starting from null means a reused cell never keeps the previous item's picture when this
        // item has no file.
        Bitmap thumb = null;
        if (DeviceInfo.imagePath != null && item.thumbName != null) {
            File file = new File(DeviceInfo.imagePath, item.thumbName);
            if (file.exists()) {
                // Decoded from disk on the calling thread at every bind; if decoding fails,
                // decodeFile returns null and the image stays empty.
                thumb = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        image.setImageBitmap(thumb);
        return cell;
    }
}
