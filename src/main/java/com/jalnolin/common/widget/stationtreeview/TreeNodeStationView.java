/*
 * Leaf row view for one Station. It inflates the same row layout as the area rows and keeps
 * references to its arrow, icon, text, count and trailing image views. The arrow, count and
 * trailing image are hidden on creation. Taps go through a single internal listener that forwards
 * to whichever listener was last set. The parent and children containers are only stored here for
 * StationTreeView to read.
 */
package com.jalnolin.common.widget.stationtreeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Station;

import java.util.Locale;

public class TreeNodeStationView extends FrameLayout {

    private final LinearLayout rootLayout;
    private final ImageView mArrowView;
    private final ImageView mIconView;
    private final TextView mTextView;
    private final TextView mTextViewCount;
    private final ImageView mIntentView;
    /**
     * The Station this row shows; null until setValue is called.
     */
    private Station mTreeNode;

    private View.OnClickListener mOnClickListener;
    private int mLevel;
    private ViewGroup mChildrenView;
    private ViewGroup mParentView;

    public TreeNodeStationView(Context context) {
        this(context, null);
    }

    public TreeNodeStationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeNodeStationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.tree_text_view_item1, this);

        rootLayout = (LinearLayout)this.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
        mArrowView = (ImageView)this.findViewById(R.id.arrow_view);
        mIconView = (ImageView)this.findViewById(R.id.icon_view);
        mTextView = (TextView)this.findViewById(R.id.text_view);
        mTextViewCount = (TextView)this.findViewById(R.id.text_view_count);
        mIntentView = (ImageView)this.findViewById(R.id.intent_view);

        // Attributes are read by index into the TreeNodeView styleable array. With null attrs, as
        // from the one-argument constructor, the defaults apply and the icon starts INVISIBLE.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TreeNodeView, defStyle, 0);
        mIconView.setVisibility(array.getBoolean(1, false) ? VISIBLE : INVISIBLE);
        mTextView.setText(array.getString(3));
        // The arrow, count and trailing image start INVISIBLE whatever the attributes say.
        mArrowView.setVisibility(INVISIBLE);
        mTextViewCount.setVisibility(INVISIBLE);
        mIntentView.setVisibility(INVISIBLE);
        array.recycle();

        // Registering through super makes the row clickable once, here. The override below only
        // swaps the delegate, so passing null later stops callbacks but leaves the row clickable.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void setExpanded(Boolean value) {
        if(value) {
            // The drawable is chosen by the flag; a null Boolean throws on unboxing.
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_down1));
        } else {
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_right));
        }
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setArrowVisible(boolean visible) {
        // INVISIBLE keeps the arrow's space so text stays aligned, whereas the icon and trailing
        // image use GONE and give up their space.
        mArrowView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setIconVisible(boolean visible) {
        mIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIntentVisible(boolean visible) {
        mIntentView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ViewGroup getChildrenView() {
        return mChildrenView;
    }

    public void setChildrenView(ViewGroup view) {
        mChildrenView = view;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public void setParentView(ViewGroup view) {
        mParentView = view;
    }

    public Station getValue() {
        return mTreeNode;
    }

    public void setCount(int count){
        // Locale.US keeps the digits ASCII, so a count of 7 renders as "(7)". This class never
        // makes the count view visible.
        mTextViewCount.setText(String.format(Locale.US, "(%d)", count));
    }

    public void setValue(Station value) {
        // value must be non-null because its name is read.
        mTreeNode = value;
        setText(value.name);
    }

    private void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setLevel(int level) {
        this.mLevel = level;
        // Indentation comes from the arrow's left padding; level 3 gives 150 pixels.
        mArrowView.setPadding(level * 50, 0, 0, 0);
    }

    public int getLevel() {
        return this.mLevel;
    }

    public void setVisible(boolean visible) {
        // Hides the inflated row content with GONE while the FrameLayout itself keeps its own
        // visibility.
        rootLayout.setVisibility(visible ? VISIBLE : GONE);
    }
}
