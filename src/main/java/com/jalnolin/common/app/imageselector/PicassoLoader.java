/*
 * Loads each file path through Picasso into its grid cell, decoding it at a small fixed size
 * rather than at full resolution.
 */
package com.jalnolin.common.app.imageselector;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the picker's thumbnails with Picasso, cropped square to the cell.
 */
public class PicassoLoader implements ImageLoader {

    /**
     * Both sides of the thumbnail in pixels, whatever the cell's actual size.
     */
    private static final int THUMBNAIL_SIZE_PX = 240;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Picasso.with(context)
                .load(new File(path))
                .resize(THUMBNAIL_SIZE_PX, THUMBNAIL_SIZE_PX)
                .centerCrop()
                .into(imageView);
    }
}
