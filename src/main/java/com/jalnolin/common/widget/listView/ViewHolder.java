/*
 * A holder is created together with a freshly inflated row and stored as that row's tag. get
 * returns the stored holder whenever a recycled row carries one, updating only its position.
 * getView finds child views by id once and then serves them from a sparse array. Each setter
 * fetches its view that way, applies one change, and returns the holder so calls can be chained.
 */
package com.jalnolin.common.widget.listView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of the ListView adapters: inflates the row once, keeps it as the convert view's
 * tag, and caches the child views looked up by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        mContext = context;
        mConvertView = itemView;
        mPosition = position;
        // The tag is what get checks to recognise a row it can reuse.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A null convert view, or one tagged with something else, gets a new row. Inflating with
        // the parent but without attaching lets the row take layout params suited to that parent,
        // while the list adds the row itself.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new ViewHolder(context, itemView, parent, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A reused holder keeps its cached views, which belong to the same row view, so only the
        // position changes.
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The row is searched only on the first use of an id; later calls are served from the
            // cache.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: if the view is not of the type the caller assigns it to, a
        // ClassCastException is thrown at the caller.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getItemPosition() {
        return mPosition;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextSpannable(int viewId, SpannableStringBuilder text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * Sets the text and makes the phone numbers in it tappable.
     */
    public ViewHolder setLinkPhoneText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // Linkify scans the text just set, so it must follow setText; phone numbers it finds
        // become tappable links.
        Linkify.addLinks(tv, Linkify.PHONE_NUMBERS);
        return this;
    }

    /**
     * Sets the text with the drawable (null for none) on its left.
     */
    public ViewHolder setTextDrawLeftRes(int viewId, Drawable left, String text) {
        TextView tv = getView(viewId);
        if (left != null) {
            // setCompoundDrawables draws the drawable within its own bounds, so they are set to
            // its intrinsic size first; otherwise it could show with zero size.
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(left, null, null, null);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // The resource id is resolved to a colour value through the holder's context.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * visibility is View.VISIBLE, INVISIBLE or GONE.
     */
    public ViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // false uses GONE, so the view also gives up its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        CompoundButton view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public boolean getChecked(int viewId) {
        CompoundButton view = getView(viewId);
        return view.isChecked();
    }

    /**
     * Flips the check box and returns its new state.
     */
    public boolean toggleCheck(int viewId) {
        CompoundButton view = getView(viewId);
        // As with setChecked, toggle notifies any checked-change listener on the button. The state
        // is read afterwards, so the new state is returned.
        view.toggle();
        return view.isChecked();
    }

    public ViewHolder setWith(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
