// Stand-in for SwipeMenuExpandableList's BaseSwipeListAdapter (not served): a list adapter that can also hand out a row's content view with its reuse flag.
package com.swipemenuexpandablelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeListAdapter extends BaseAdapter {

    public abstract ContentViewWrapper getViewAndReusable(int position, View contentView, ViewGroup parent);
}
