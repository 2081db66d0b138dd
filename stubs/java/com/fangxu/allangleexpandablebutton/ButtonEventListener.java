// Stand-in for AllAngleExpandableButton's ButtonEventListener (not served): told of sub-button clicks and of expanding and collapsing.
package com.fangxu.allangleexpandablebutton;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
