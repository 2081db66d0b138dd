/*
 * Contract for drawing the image found at a path into an ImageView; because it extends
 * Serializable, every implementation must be serializable too.
 */
package com.jalnolin.common.app.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{
	public void displayImage(Context context, String path, ImageView imageView);
}
