/*
 * Row view for one Area in the station tree. It inflates the same row layout as the station row,
 * sets the visibility of the icon, arrow and trailing image and the starting text from styled
 * attributes, and shows a station count in parentheses. Clicks pass through one internal listener
 * to the last listener set. StationTreeView stores the row's wrapping container as the parent view
 * and attaches the child container built on first expansion. A null getChildrenView is how it
 * decides whether to build children or toggle them.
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
import com.jalnolin.common.model.Area;

import java.util.Locale;

public class TreeNodeView extends FrameLayout {

    private final LinearLayout rootLayout;
    private final ImageView mArrowView;
    private final ImageView mIconView;
    private final TextView mTextView;
    private final TextView mTextViewCount;
    private final ImageView mIntentView;
    /**
     * The Area this row shows; null until setValue is called.
     */
    private Area mTreeNode;
    private View.OnClickListener mOnClickListener;
    private int mLevel;
    /**
     * Null until children are built. StationTreeView treats null as "not yet expanded".
     */
    private ViewGroup mChildrenView;
    private ViewGroup mParentView;

    public TreeNodeView(Context context) {
        this(context, null);
    }

    public TreeNodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeNodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.tree_text_view_item1, this);

        rootLayout = (LinearLayout)this.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
        mArrowView = (ImageView)this.findViewById(R.id.arrow_view);
        mIconView = (ImageView)this.findViewById(R.id.icon_view);
        mTextView = (TextView)this.findViewById(R.id.text_view);
        mTextViewCount = (TextView)this.findViewById(R.id.text_view_count);
        mIntentView = (ImageView)this.findViewById(R.id.intent_view);

        // Indices 0 to 3 of the TreeNodeView styleable array set the trailing image, icon and
        // arrow visibility and the initial text. Missing booleans default to false, so each of
        // those views starts INVISIBLE.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TreeNodeView, defStyle, 0);
        mIconView.setVisibility(array.getBoolean(1, false) ? VISIBLE : INVISIBLE);
        mTextView.setText(array.getString(3));
        mArrowView.setVisibility(array.getBoolean(2, false) ? VISIBLE : INVISIBLE);
        mIntentView.setVisibility(array.getBoolean(0, false) ? VISIBLE : INVISIBLE);
        array.recycle();


        // Registering through super makes the row clickable here. The override below only replaces
        // the delegate, so a null listener silences taps without making the row unclickable.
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
            // Only the image changes here; whether the arrow shows at all is set by
            // setArrowVisible. A null Boolean throws on unboxing.
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_down1));
        } else {
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_right));
        }
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setArrowVisible(boolean visible) {
        // INVISIBLE keeps the arrow's width so rows at the same level line up, while the icon and
        // trailing image use GONE and release their space.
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

    public Area getValue() {
        return mTreeNode;
    }

    public void setCount(int count){
        // Locale.US keeps the digits ASCII; a count of 12 shows as "(12)".
        mTextViewCount.setText(String.format(Locale.US, "(%d)", count));
    }

    public void setValue(Area value) {
        mTreeNode = value;
        // value must be non-null because its name is read.
        setText(value.name);
    }

    private void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setLevel(int level) {
        this.mLevel = level;
        // Indentation is the arrow's left padding, 50 pixels per level, so a level-2 area row is
        // indented 100 pixels.
        mArrowView.setPadding(level * 50, 0, 0, 0);
    }

    public int getLevel() {
        return this.mLevel;
    }

    public void setVisible(boolean visible) {
        // Acts on the inflated content only; the FrameLayout itself keeps its visibility.
        rootLayout.setVisibility(visible ? VISIBLE : GONE);
    }

}
