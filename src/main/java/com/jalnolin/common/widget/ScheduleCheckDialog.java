/*
 * Shows a dialog with a title and a list, one row per item, each row with a text and a clickable
 * image. The three-argument constructor is the only one that inflates the layout and finds the
 * list, so setCheckInData does nothing after the other constructors. Rows reuse their views
 * through a holder kept in the view tag. A click on a row's image passes that row's position to
 * the OnImageClick listener.
 */
package com.jalnolin.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class ScheduleCheckDialog extends Dialog {

    /**
     * Read only when a row holder is built, so a listener set after rows exist does not reach
     * those rows.
     */
    private OnImageClick imageClickListener;
    private TextView mTitle;
    private ListView mListView;

    public ScheduleCheckDialog(@NonNull Context context) {
        super(context);
    }

    public ScheduleCheckDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ScheduleCheckDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = View.inflate(context, R.layout.custom_dialog_style, null);
        setContentView(mView);
        // Looked up through the window because the content view was just set on it.
        mTitle = (TextView) getWindow().findViewById(R.id.dialog_title);
        mListView = (ListView) getWindow().findViewById(R.id.dialog_listView);

    }

    /**
     * Replaces the adapter each call, so the list fully reflects the latest items.
     */
    public void setCheckInData(CharSequence[] items, long check_on, long check_off) {
        if (mListView != null) {
            mListView.setAdapter(new DialogAdapter(items, check_on, check_off));
        }
    }

    /**
     * Shows one row per item; getCount follows the array length, so a null array would throw when
     * the list asks for its count.
     */
    class DialogAdapter extends BaseAdapter {


        private final CharSequence[] items;
        private final long check_on;
        private final long check_off;

        public DialogAdapter(CharSequence[] items, long check_on, long check_off) {
            this.items = items;
            this.check_on = check_on;
            this.check_off = check_off;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            VH vh;
            // A new row is inflated and given a holder only when the list has no view to recycle;
            // otherwise the holder is taken back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.schedule_check_dialog, null);
                vh = new VH(convertView, imageClickListener);
                convertView.setTag(vh);
            } else {
                vh = (VH) convertView.getTag();
            }
            // Updated on every bind, so a recycled holder reports the row it now shows, not the
            // row it was built for.
            vh.position = i;
            vh.textView.setText(items[i]);
            return convertView;
        }
    }

    /**
     * Caches a row's views and acts as the click handler for its image, so there is one listener
     * per row view, not one per bind.
     */
    class VH implements View.OnClickListener {
        public TextView textView;
        public int position;
        private ImageView imageView;
        private final Button btn_check_on;
        private final Button btn_check_off;
        private final OnImageClick imageClickListener;

        public VH(View convertView, OnImageClick imageClickListener) {
            textView = (TextView) convertView.findViewById(R.id.tv_duty);
            imageView = (ImageView) convertView.findViewById(R.id.image_phome);
            btn_check_on = (Button) convertView.findViewById(R.id.btn_check_on);
            btn_check_off = (Button) convertView.findViewById(R.id.btn_check_off);
            imageView.setOnClickListener(this);
            // Keeps the listener given at creation, which is the dialog's listener at the moment
            // this row was inflated.
            this.imageClickListener = imageClickListener;
        }

        @Override
        public void onClick(View view) {
            if (imageClickListener != null) {
                imageClickListener.imageClick(position);
            }
        }
    }

    public void setImageClickListener(OnImageClick imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Callback for image taps; position is the adapter index of the row.
     */
    public interface OnImageClick {
        void imageClick(int position);
    }
}
