// Stand-in for roughike BottomBar's OnMenuTabClickListener (not served): told the menu item id of the tab chosen.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnMenuTabClickListener {
    void onMenuTabSelected(@IdRes int menuItemId);

    void onMenuTabReSelected(@IdRes int menuItemId);
}
