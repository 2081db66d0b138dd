// Stand-in for SwipeMenuExpandableList's SwipeMenuExpandableCreator (not served): fills the swipe menu of a group or child row.
package com.swipemenuexpandablelist;

public interface SwipeMenuExpandableCreator {
    void createGroup(SwipeMenu menu, int groupPosition);

    void createChild(SwipeMenu menu, int groupPosition, int childPosition);
}
