/*
 * Header row of the generic list. It reports the group view type, and the adapter calls
 * inflateView to build its view without attaching it to the parent.
 */
package com.jalnolin.common.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;

public class GenericGroupItem extends GenericItemBase {
    @Override
    public int getItemViewType() {
        return GenericItemType.TYPE_GROUP;
    }
    public static View inflateView(Context context, ViewGroup parent) {
	        return LayoutInflater.from(context).inflate(R.layout.generic_group_item_view, parent, false);
	    }
}
