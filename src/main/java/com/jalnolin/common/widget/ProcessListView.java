package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.TaskRecord;

import java.util.List;

/**
 * The processing history of a task: one row per record (time, person, action, remark), full
 * height inside a scrolling page. With the work order arrow on, a record linked to a work order
 * shows a link that calls the listener.
 */
public class ProcessListView extends ListView {

    public ProcessListView(Context context) {
        super(context);
    }

    public ProcessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProcessListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Redraws the rows after the list given to the builder changed.
     */
    public void notifyDataSetChanged() {
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public interface OnClickWorkOrderListener<T> {
        void onClickWorkOrder(T item);
    }

    public static class Builder<T extends TaskRecord> {
        private final Context mContext;
        private boolean mShowArrowOrder;
        private List<? extends T> mData;
        @SuppressWarnings("rawtypes")
        private OnClickWorkOrderListener mListener;

        public Builder(Fragment fragment) {
            mContext = fragment.getContext();
        }

        public Builder<T> setShowArrowOrder(boolean showArrowOrder) {
            mShowArrowOrder = showArrowOrder;
            return this;
        }

        /**
         * The list is kept as given; change it, then call notifyDataSetChanged on the view.
         */
        public Builder<T> setData(List<? extends T> data) {
            mData = data;
            return this;
        }

        /**
         * The listener may take a subtype of T: the builder is also made with a diamond, where T
         * stays TaskRecord; it is called with items of the list set.
         */
        public <R extends T> Builder<T> setOnClickWorkOrderListener(OnClickWorkOrderListener<R> listener) {
            mListener = listener;
            return this;
        }

        public ProcessListView build(ProcessListView view) {
            view.setAdapter(new RecordAdapter<>(mContext, this));
            return view;
        }
    }

    private static class RecordAdapter<T extends TaskRecord> extends BaseAdapter {
        private final Context mContext;
        private final Builder<T> mBuilder;

        RecordAdapter(Context context, Builder<T> builder) {
            mContext = context;
            mBuilder = builder;
        }

        @Override
        public int getCount() {
            return mBuilder.mData == null ? 0 : mBuilder.mData.size();
        }

        @Override
        public T getItem(int position) {
            return mBuilder.mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowViews row = convertView == null ? new RowViews(mContext) : (RowViews) convertView.getTag();
            final T item = getItem(position);
            StringBuilder head = new StringBuilder();
            long time = Long.valueOf(item.update_date) * 1000L;
            append(head, TimeUtils.formatPhotoDate(time) + " " + TimeUtils.formatDateToHms(time));
            append(head, item.update_username);
            append(head, item.update_code_hidden);
            row.head.setText(head);
            row.remark.setText(item.remark);
            row.remark.setVisibility(TextUtils.isEmpty(item.remark) ? GONE : VISIBLE);
            boolean link = mBuilder.mShowArrowOrder && item.work_order > 0;
            row.link.setVisibility(link ? VISIBLE : GONE);
            row.link.setOnClickListener(!link ? null : new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    if (mBuilder.mListener != null) {
                        mBuilder.mListener.onClickWorkOrder(item);
                    }
                }
            });
            return row.root;
        }

        private static void append(StringBuilder sb, String s) {
            if (!TextUtils.isEmpty(s)) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(s);
            }
        }
    }

    private static class RowViews {
        final LinearLayout root;
        final TextView head;
        final TextView remark;
        final TextView link;

        RowViews(Context context) {
            int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics()));
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad / 2, pad, pad / 2);
            head = new TextView(context);
            head.setTextColor(Color.parseColor("#333333"));
            head.setTypeface(Typeface.DEFAULT_BOLD);
            remark = new TextView(context);
            remark.setTextColor(Color.parseColor("#666666"));
            link = new TextView(context);
            link.setTextColor(Color.parseColor("#1E88E5"));
            link.setGravity(Gravity.END);
            link.setText(R.string.process_list_work_order);
            root.addView(head);
            root.addView(remark);
            root.addView(link, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setTag(this);
        }
    }
}
