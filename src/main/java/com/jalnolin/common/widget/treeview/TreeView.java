/*
 * Builds a scrollable, indented tree of TreeNodeView rows from a list of TreeNodeData. setData
 * rebuilds everything: each top-level item gets a vertical wrapper holding a divider and its row,
 * and only the first item's children are built right away. Other branches build their child rows
 * on first click through setTreeNodeListener, then toggle visibility on later clicks. Leaf rows
 * report clicks to the registered TreeViewItemClickListener, and addStationHeader can prepend one
 * extra leaf row once setData has run.
 */
package com.jalnolin.common.widget.treeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnolin.application.R;

import java.util.List;

public class TreeView extends LinearLayout {

    /**
     * One LayoutParams instance each is shared by the scroll view, the root column and every
     * divider.
     */
    LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    LayoutParams dividerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
    private TreeViewItemClickListener mListener;
    private List<? extends TreeNodeData> treeItemData;
    private TreeViewItemStyle mStyle;
    /**
     * Set by setData; the value 1 lets type 20 children become expandable branch rows in
     * buildChildren.
     */
    private int witchType;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeView(Context context) {
        this(context, null);
    }

    /**
     * Clears any earlier tree, so calling again replaces it; the running index i marks the first
     * top-level item, which buildTreeNode expands at once. A final divider closes the list below
     * the last row.
     */
    public void setData(List<? extends TreeNodeData> data, int witch) {
        removeAllViews();
        witchType = witch;
        treeItemData = data;
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(rootLayoutParams);
        scrollView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        LinearLayout rootLinearLayout = new LinearLayout(getContext());
        rootLinearLayout.setOrientation(VERTICAL);
        rootLinearLayout.setLayoutParams(rootLayoutParams);
        int i = 0;
        for (TreeNodeData item : data) {
            buildTreeNode(rootLinearLayout, item, 0,i++);
        }
        rootLinearLayout.addView(getDivider());
        scrollView.addView(rootLinearLayout, 0);
        addView(scrollView, 0);
    }

    /**
     * Relies on the ScrollView and root column created by setData and returns silently if they are
     * absent. The header goes in at index 0, above every tree row, with no arrow and level -1, and
     * its clicks go to the item listener.
     */
    public void addStationHeader(TreeNodeData station) {
        if (getChildCount() == 0) return;
        ScrollView scrollView = (ScrollView) getChildAt(0);
        if (scrollView.getChildCount() == 0) return;
        LinearLayout linearLayout = (LinearLayout) scrollView.getChildAt(0);
        TreeNodeView treeNode = new TreeNodeView(getContext());
        treeNode.setBackgroundColor(Color.WHITE);
        treeNode.setIconVisible(true);
        treeNode.setArrowVisible(GONE);
        treeNode.setLevel(-1);
        treeNode.setValue(station);
        treeNode.setIntentVisible(true);
        setTreeLeafListener(treeNode);
        linearLayout.addView(treeNode, 0);
    }

    /**
     * The divider is added at index 0 so it sits above the row in the wrapper; the wrapper becomes
     * the row's parent view, to which buildChildren later appends the child column.
     */
    private void buildTreeNode(ViewGroup rootLayout, final TreeNodeData data, int level,int i) {
        LinearLayout contentView = new LinearLayout(getContext());
        contentView.setOrientation(VERTICAL);
        List<? extends TreeNodeData> children = data.children();
        boolean hasChildren = children != null && children.size() > 0;
        TreeNodeView treeNode = new TreeNodeView(getContext());
        treeNode.setBackgroundColor(Color.WHITE);
        treeNode.setArrowVisible(hasChildren);
        treeNode.setIconVisible(true);
        treeNode.setLevel(level);
        treeNode.setValue(data);
        treeNode.setParentView(contentView);
        contentView.addView(treeNode);
        contentView.addView(getDivider(), 0);
        // Only the first top-level item is expanded during setData; because its childrenView is
        // then already set, its first click collapses it instead of rebuilding.
        if (level == 0 && i == 0) {
            buildChildren(treeNode);
        }
        rootLayout.addView(contentView);
        // Top-level items without children get no listener, so clicking them does nothing.
        if (hasChildren) {
            setTreeNodeListener(treeNode);
        }
    }

    /**
     * Does nothing when the data has no children, leaving childrenView null. Otherwise the child
     * column is appended below the row in its parent wrapper and the row is marked expanded.
     */
    private void buildChildren(TreeNodeView item) {
        List<? extends TreeNodeData> children = item.getChildren();
        boolean hasChildren = children != null && children.size() > 0;
        if (hasChildren) {
            LinearLayout contentView = new LinearLayout(getContext());
            contentView.setOrientation(VERTICAL);
            item.setExpanded(true);
            item.setChildrenView(contentView);
            item.getParentView().addView(contentView);
            for (TreeNodeData child : children) {
                final TreeNodeView childNode = new TreeNodeView(getContext());
                // Only type 20 children when witchType is 1 become branch rows with their own
                // wrapper and lazy expansion; they get the branch listener even without
                // grandchildren, in which case a click builds nothing.
                if (20 == child.type() && witchType == 1) {
                    List<? extends TreeNodeData> grandson = child.children();
                    boolean hasGrandchildren = grandson != null && grandson.size() > 0;
                    childNode.setBackgroundColor(Color.WHITE);
                    childNode.setArrowVisible(hasGrandchildren);
                    childNode.setIntentVisible(false);
                    childNode.setIconVisible(true);
                    childNode.setValue(child);
                    childNode.setLevel(item.getLevel() + 1);
                    setTreeNodeListener(childNode);
                    LinearLayout childContentView = new LinearLayout(getContext());
                    childContentView.setOrientation(VERTICAL);
                    childNode.setParentView(childContentView);
                    childContentView.addView(childNode);
                    childContentView.addView(getDivider(), 0);
                    contentView.addView(childContentView);
                } else {
                    childNode.setBackgroundColor(Color.WHITE);
                    childNode.setArrowVisible(false);
                    childNode.setIntentVisible(true);
                    childNode.setIconVisible(true);
                    childNode.setValue(child);
                    childNode.setLevel(item.getLevel() + 1);
                    setTreeLeafListener(childNode);
                    // The divider goes into the row's own FrameLayout at index 0, so it is drawn
                    // at the row's top edge beneath the row content instead of in a separate
                    // wrapper.
                    childNode.addView(getDivider(), 0);
                    contentView.addView(childNode, 0);
                }
            }
        }
    }

    private void setTreeNodeListener(final TreeNodeView item) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // childrenView is null until the first expansion; afterwards each click flips the
                // column between VISIBLE and GONE and sets the arrow to match the new state.
                ViewGroup childrenView = item.getChildrenView();
                if (childrenView == null) {
                    buildChildren(item);
                } else {
                    int visible = childrenView.getVisibility();
                    childrenView.setVisibility(visible == VISIBLE ? GONE : VISIBLE);
                    item.setExpanded(visible == VISIBLE ? false : true);
                }
            }
        });
    }

    private void setTreeLeafListener(final TreeNodeView item) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTreeItemClick(item.getValue());
                }
            }
        });
    }

    public void setTreeViewItemClickListener(TreeViewItemClickListener listener) {
        mListener = listener;
    }

    public void setTreeViewItemStyle() {
    }

    public interface TreeViewItemClickListener {
        void onTreeItemClick(TreeNodeData data);
    }

    public interface TreeViewItemStyle {
        void treeViewItemStyle();
    }

    /**
     * Creates a new 1-pixel-high, full-width view on each call, since one view cannot be added to
     * two parents.
     */
    public View getDivider(){
        View view = new View(getContext());
        view.setLayoutParams(dividerLayoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.separation));
        return view;
    }


}
