// Stand-in for SwipeMenuExpandableList's ContentViewWrapper (not served): a row's content view and whether it may be reused.
package com.swipemenuexpandablelist;

import android.view.View;

public class ContentViewWrapper {

    private final View mView;
    private final boolean mReUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        mView = view;
        mReUsable = reUsable;
    }

    public View getView() {
        return mView;
    }

    public boolean isReUsable() {
        return mReUsable;
    }
}
