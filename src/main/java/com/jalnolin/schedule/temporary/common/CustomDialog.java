/*
 * Builds a title-less dialog holding a title and a list of strings, configured through chained
 * setters that return the same instance. setListItem must supply a row layout containing tv_dialog
 * and image_dialog before rows are drawn, because the adapter inflates that layout id;
 * getDialog_item1 returns one such id. setImageClickListener must come before rows are created,
 * since each row holder captures the listener once. setImageGone, by contrast, is read on every
 * bind. Tapping a row's image reports that row's position to the listener.
 */
package com.jalnolin.schedule.temporary.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class CustomDialog {
    private final Dialog mDalog;
    private final View mView;
    private final TextView mTitle;
    private final ListView mListView;
    private CustomDialogAdapter dialogAdapter;
    private int viewID;
    private boolean isGone = false;
    private OnImageClick imageClickListener;
    private final Activity context;
    private View itemView;

    public CustomDialog(Activity context) {
        this.context = context;
        mDalog = new Dialog(context);
        mDalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = View.inflate(context, R.layout.custom_dialog_style, null);
        mDalog.setContentView(mView);
        // Views are looked up in the dialog window after setContentView, which is why the content
        // is set first.
        mTitle = (TextView) mDalog.getWindow().findViewById(R.id.dialog_title);
        mListView = (ListView) mDalog.getWindow().findViewById(R.id.dialog_listView);
    }


    public CustomDialog setTitle(String name) {
        mTitle.setText(name);
        return this;
    }

    /**
     * Replaces the adapter on each call, so the rows are rebuilt from the new array.
     */
    public CustomDialog setData(String[] item) {
        dialogAdapter = new CustomDialogAdapter(item);
        mListView.setAdapter(dialogAdapter);
        return this;
    }

    public int getDialog_item1() {
        return R.layout.dialog_item;
    }

    public CustomDialog setListItem(int viewResID) {
        viewID = viewResID;
        return this;
    }

    public CustomDialog setImageGone(boolean Gone) {
        isGone = Gone;
        return this;
    }

    public void show() {
        mDalog.show();
    }

    public void dismiss() {
        mDalog.dismiss();
    }

    public void setImageClickListener(OnImageClick imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClick {
        void imageClick(int position);
    }

    class DialogAdapter extends ArrayAdapter<String> {
        public DialogAdapter(Context context, int viewID, String[] item) {
            super(context, viewID, item);
        }
    }

    class CustomDialogAdapter extends BaseAdapter {
        private final CharSequence[] items;

        public CustomDialogAdapter(CharSequence[] items) {
            this.items = items;
        }

        @Override public int getCount() {
            return items.length;
        }

        @Override public Object getItem(int i) {
            return null;
        }

        @Override public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row and its holder through the view tag; the holder keeps the listener
         * it was created with.
         */
        @Override public View getView(int i, View view, ViewGroup viewGroup) {
            VH holder;
            if (view == null) {
                view = View.inflate(context, viewID,
                        null);
                holder = new VH(view, imageClickListener);
                view.setTag(holder);
            } else {
                holder = (VH) view.getTag();
            }
            // The position is rewritten on every bind, so a recycled row reports its current index
            // when its image is tapped.
            holder.position = i;
            holder.textView.setText(items[i]);
            // Both branches set visibility explicitly, so a recycled row never keeps the state
            // from its previous position.
            if (isGone) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    class VH implements View.OnClickListener {
        public int position;
        public TextView textView;
        private ImageView imageView;
        private final OnImageClick imageClickListener;

        public VH(View v, OnImageClick listener) {
            textView = (TextView) v.findViewById(R.id.tv_dialog);
            imageView = (ImageView) v.findViewById(R.id.image_dialog);
            imageView.setOnClickListener(this);
            imageClickListener = listener;

        }

        @Override public void onClick(View view) {
            // Clicks are ignored when no listener was set at the time this holder was created.
            if (imageClickListener != null) {
                imageClickListener.imageClick(position);
            }
        }
    }
}
