/*
 * Renders one tree row: an inflated layout of arrow, icon, text and a trailing image, set up from
 * XML attributes or from a TreeNodeData via setValue. The owning TreeView also stores on each row
 * the wrapper layout that holds it and, once built, the layout holding its child rows, and uses
 * both to expand and collapse. Clicks pass through one internal listener to whichever listener was
 * set last, so replacing that listener never re-registers anything on the view.
 */
package com.jalnolin.common.widget.treeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.Utils;

import java.util.List;

public class TreeNodeView extends FrameLayout {

    private final ImageView mArrowView;
    private final ImageView mIconView;
    private final TextView mTextView;
    private final ImageView mIntentView;
    private TreeNodeData mTreeNode;
    private OnClickListener mOnClickListener;
    private ViewGroup mChildrenView;
    private ViewGroup mParentView;
    private int mLevel;

    public TreeNodeView(Context context) {
        this(context, null);
    }

    public TreeNodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeNodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.tree_text_view_item, this);
        mArrowView = (ImageView) findViewById(R.id.arrow_view);
        mIconView = (ImageView) findViewById(R.id.icon_view);
        mTextView = (TextView) findViewById(R.id.text_view);
        mIntentView = (ImageView) findViewById(R.id.intent_view);

        // Styleable indexes as read here: 1 sets icon visibility, 3 the text, 2 arrow visibility
        // and 0 the trailing image; a missing boolean defaults to false, which makes the view
        // INVISIBLE so it still keeps its space.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TreeNodeView, defStyle, 0);
        mIconView.setVisibility(ta.getBoolean(1, false) ? VISIBLE : INVISIBLE);
        mTextView.setText(ta.getString(3));
        mArrowView.setVisibility(ta.getBoolean(2, false) ? VISIBLE : INVISIBLE);
        mIntentView.setVisibility(ta.getBoolean(0, false) ? VISIBLE : INVISIBLE);
        ta.recycle();
        // Registered once through super so the row is clickable from construction; the override
        // below only swaps the forwarded target, and a null target makes clicks do nothing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Only the arrow drawable changes here, between the down and right icons; showing or hiding
     * the child rows is left to the caller.
     */
    public void setExpanded(Boolean expanded) {
        if (expanded) {
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_down1));
        } else {
            mArrowView.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_right));
        }
    }

    public void setTextColor(int textColor) {
        mTextView.setTextColor(textColor);
    }

    public void setArrowVisible(boolean visible) {
        mArrowView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setArrowVisible(int visible) {
        mArrowView.setVisibility(visible);
    }

    /**
     * Unlike setArrowVisible(boolean), hiding uses GONE, so the icon also gives up its space.
     */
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

    /**
     * Delegates to the bound data, so setValue must have run first.
     */
    public List<? extends TreeNodeData> getChildren() {
        return mTreeNode.children();
    }


    public TreeNodeData getValue() {
        return mTreeNode;
    }

    /**
     * Binds the data and refreshes text and icon; the field keeps the passed reference, so later
     * getChildren calls read that object's current children() list.
     */
    public void setValue(TreeNodeData value) {
        mTreeNode = value;
        setText(value.name());
        setIcon(value.type());
    }

    private void setText(CharSequence text) {
        mTextView.setText(text);
    }

    private void setIcon(int type) {
        int dwanable = Utils.getDeviceIcon(type);
        Drawable drawable = ContextCompat.getDrawable(getContext(), dwanable);
        mIconView.setImageDrawable(drawable);
    }

    /**
     * Stores the level unchanged but pads the arrow by (level + 1) * 50 pixels: level 0 gives 50,
     * level 2 gives 150, and the header's level -1 gives 0.
     */
    public void setLevel(int level) {
        level +=1;
        mLevel = level - 1;
        mArrowView.setPadding(level*50,0,0,0);
    }

    public int getLevel() {
        return mLevel;
    }
}
