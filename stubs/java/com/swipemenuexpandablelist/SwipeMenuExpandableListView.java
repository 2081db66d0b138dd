// Stand-in for SwipeMenuExpandableListView (not served): an ExpandableListView whose rows, when their adapter allows it, swipe left to show a menu made by the code's creator; menu taps and swipes reach the listeners.
package com.swipemenuexpandablelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuItemClickListenerForExpandable {
        /** childPosition is negative when the row is a group. */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuExpandableCreator mMenuCreator;
    private OnMenuItemClickListenerForExpandable mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private int mMenuStickTo;

    private final SwipeMenuLayout.Callback mRowCallback = new SwipeMenuLayout.Callback() {
        @Override
        public void onSwipeStart(SwipeMenuLayout layout) {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeStart(getPositionForView(layout));
            }
        }

        @Override
        public void onSwipeEnd(SwipeMenuLayout layout) {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeEnd(getPositionForView(layout));
            }
        }

        @Override
        public void onMenuItemClick(SwipeMenuLayout layout, int index) {
            boolean keepOpen = mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClick(layout.mGroupPosition, layout.mChildPosition, layout.mMenu, index);
            if (!keepOpen) {
                layout.close();
            }
        }
    };

    public SwipeMenuExpandableListView(Context context) {
        super(context);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /** Which side the menu sits on; the stand-in always shows it on the right. */
    public void setmMenuStickTo(int menuStickTo) {
        mMenuStickTo = menuStickTo;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (adapter instanceof BaseSwipeMenuExpandableListAdapter) {
            adapter = new SwipeAdapter((BaseSwipeMenuExpandableListAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    private SwipeMenuLayout wrap(ContentViewWrapper wrapper, View convertView) {
        View content = wrapper.getView();
        if (wrapper.isReUsable() && convertView instanceof SwipeMenuLayout
                && ((SwipeMenuLayout) convertView).mContent == content) {
            return (SwipeMenuLayout) convertView;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        return new SwipeMenuLayout(getContext(), content, mRowCallback);
    }

    private static View contentOf(View convertView) {
        return convertView instanceof SwipeMenuLayout ? ((SwipeMenuLayout) convertView).mContent : convertView;
    }

    private class SwipeAdapter extends BaseExpandableListAdapter {

        private final BaseSwipeMenuExpandableListAdapter mAdapter;

        SwipeAdapter(BaseSwipeMenuExpandableListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ContentViewWrapper wrapper = mAdapter.getGroupViewAndReUsable(groupPosition, isExpanded, contentOf(convertView), parent);
            SwipeMenuLayout layout = wrap(wrapper, convertView);
            SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null && mAdapter.isGroupSwipable(groupPosition)) {
                mMenuCreator.createGroup(menu, groupPosition);
            }
            layout.bind(menu, groupPosition, -1);
            return layout;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ContentViewWrapper wrapper = mAdapter.getChildViewAndReUsable(groupPosition, childPosition, isLastChild, contentOf(convertView), parent);
            SwipeMenuLayout layout = wrap(wrapper, convertView);
            SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null && mAdapter.isChildSwipable(groupPosition, childPosition)) {
                mMenuCreator.createChild(menu, groupPosition, childPosition);
            }
            layout.bind(menu, groupPosition, childPosition);
            return layout;
        }

        @Override
        public int getGroupCount() {
            return mAdapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mAdapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mAdapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mAdapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return mAdapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return mAdapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return mAdapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
