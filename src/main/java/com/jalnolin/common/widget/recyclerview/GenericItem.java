/*
 * Plain row of the generic list, with a flag that tells the adapter whether to show its arrow. The
 * flag defaults to false and is fixed at construction.
 */
package com.jalnolin.common.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;

public class GenericItem extends GenericItemBase {
    private final boolean mShowArrow;
    public GenericItem() {
	        this(false);
	    }
    public GenericItem(boolean showArrow) {
	        mShowArrow = showArrow;
	    }
    public boolean showArrow() {
	        return mShowArrow;
	    }
    @Override
    public int getItemViewType() {
	        return GenericItemType.TYPE_ITEM;
	    }
    public static View inflateView(Context context, ViewGroup parent) {
	        // attachToRoot is false because RecyclerView attaches the view itself.
	        return LayoutInflater.from(context).inflate(R.layout.generic_item_view, parent, false);
	    }
}
