/*
 * Adapter for a list of header and plain rows. Each item's own view type picks the layout that
 * onCreateViewHolder inflates, and binding copies its texts and arrow flag into the holder.
 * setData keeps the list by reference and calls no notify method, so callers must notify after a
 * change. Row clicks go to an optional listener.
 */
package com.jalnolin.common.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GenericRecyclerViewAdapter extends RecyclerView.Adapter<GenericViewHolder> {
    private final Context mContext;
    List<GenericItemBase> mItems;
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
	        mOnItemClickListener = listener;
	    }

    public GenericRecyclerViewAdapter(Context context) {
	        mContext = context;
	    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        // Only TYPE_GROUP and TYPE_ITEM get a view; any other type leaves it null.
	        View view = null;
	        switch (viewType) {
	        case GenericItemType.TYPE_GROUP:
	            view = GenericGroupItem.inflateView(mContext, parent);
	            break;
	        case GenericItemType.TYPE_ITEM:
	            view = GenericItem.inflateView(mContext, parent);
	            break;
	        }

	        return new GenericViewHolder(view);
	    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
	        final GenericItemBase item = mItems.get(position);

	        holder.mText1.setText(item.mText1);

	        holder.mText2.setText(item.mText2);

	        // Each bind makes a new listener that captures the item now bound, so a recycled view
	        // reports its latest item. The field is read at click time, so a listener set later
	        // still applies.
	        holder.itemView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                if (mOnItemClickListener != null) {
	                    mOnItemClickListener.onItemClick(item);
	                }
	            }
	        });

	        // Group rows skip this and keep whatever arrow visibility their layout sets.
	        if (item instanceof GenericItem) {
	            holder.mArrow.setVisibility(((GenericItem) item).showArrow() ? View.VISIBLE : View.GONE);
	        }
	    }

    @Override
    public int getItemViewType(int position) {
	        GenericItemBase item = mItems.get(position);
	        return item.getItemViewType();
	    }

    @Override
    public int getItemCount() {
	        // Returns 0 before setData, so an adapter with no data shows no rows.
	        return mItems == null ? 0 : mItems.size();
	    }

    public void setData(List<GenericItemBase> data) {
	        mItems = data;
	    }

    public interface OnItemClickListener {
	        public void onItemClick(GenericItemBase item);
	    }
}
