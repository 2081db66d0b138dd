/*
 * Configures the bottom tab bar of the main screen. Five menu ids map by array index to page
 * positions, one page fragment is created per position, and red badges sit on the first two tabs.
 * The presenter, taken from the activity's component, drives those badges through the show and
 * hide methods. A page extra on the activity intent, read in resumeToEventPage, can jump straight
 * to the event or monitor tab.
 */
package com.jalnolin.application.main.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.jalnolin.application.main.v2.events.EventManagerFragment;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.common.event.EventPositionEvent;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarBadge;

import java.util.Arrays;

import me.yokeyword.rxbus.RxBus;

public class MainFragment extends BaseMainFragment<MainView, MainPresenter> {

    /**
     * The order matters: an id's index here is its page position and must match the PAGE
     * constants, and the array length is the page count.
     */
    private static final Integer[] FRAGMENT_IDS = {
            R.id.bottom_main_mintor,
            R.id.bottom_main_operator,
            R.id.bottom_main_energy,
            R.id.bottom_main_warning,
            R.id.bottom_main_setting
    };                                                           
    private BottomBarBadge stationBadge; 
    private BottomBarBadge operationBadge;

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        // Requires the host to be MainActivity with its component already built, which happens
        // only once a user session has started.
        return ((MainActivity) getActivity()).getComponent().presenter();
    }

    @Override
    void resumeToEventPage(){
        Intent intent = getActivity().getIntent(); 
        if(intent != null){
            // Gives -1 when the extra is absent, which matches neither case below.
            int  page = intent.getIntExtra("page", -1);
            if(mBottomBar.tabIsNotNull()){
                if(page == PAGE.EVENT) {
                    mBottomBar.selectTabAtPosition(page, false);
                    // Only the event tab also posts an EventPositionEvent. In both cases the extra
                    // is removed, so a later call does not switch tabs again.
                    RxBus.getDefault().post(new EventPositionEvent());
                    intent.removeExtra("page");
                }else if (page == PAGE.MONITOR) {
                    mBottomBar.selectTabAtPosition(page, false);
                    intent.removeExtra("page"); 
                }
            }
        }
    }
    

    public static MainFragment newInstance() {

        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }



    @Override
    void makeStationBadge(BottomBar mBottomBar) {
        /*监控系统Tab*/
        stationBadge = mBottomBar.makeBadgeForTabAt(0, Color.RED, 0);
        // The text is red on the red badge at 1sp, so the count is not readable and only the
        // colored mark shows; showStationBadge sets the count to 1.
        stationBadge.setTextColor(Color.RED);
        stationBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1);
        stationBadge.setAutoShowAfterUnSelection(true);
        stationBadge.setVisibility(View.INVISIBLE);
        /*运维Tab*/
        operationBadge = mBottomBar.makeBadgeForTabAt(1, Color.RED, 99);
        // Starts with a count of 99 but stays invisible until showOperationBadge receives a
        // nonzero count.
        operationBadge.setTextSize(10);
        operationBadge.setVisibility(View.INVISIBLE);
        operationBadge.setAutoShowAfterUnSelection(true);
    }


    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void updateOperationBadge() {
        // The presenter queries the count and returns it through showOperationBadge.
        presenter.setWorkOrderBadgeDot();
    }


    @Override
    public void showStationBadge() {
        // Both station badge methods do nothing before makeStationBadge has run.
        if (stationBadge != null) {
            stationBadge.setCount(1);
            stationBadge.show();
            stationBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideStationBadge() {
        if (stationBadge != null) {
            stationBadge.setCount(0);
            stationBadge.hide();
            stationBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showOperationBadge(Integer count) {
        if(operationBadge != null) {
            // Zero hides the badge without resetting its displayed count.
            if (count == 0) {
                operationBadge.hide();
                operationBadge.setVisibility(View.INVISIBLE);
            } else {
                // Caps the shown number: a count of 5 shows 5, and 150 shows 99.
                operationBadge.setCount(99>=count?count:99);
                operationBadge.show();
                operationBadge.setVisibility(View.VISIBLE);
                operationBadge.invalidate();
            }
        }
    }



    /**
     * Tab positions in FRAGMENT_IDS order; for example, EVENT is 3, the fourth id.
     */
    private static final class PAGE {
        static final int UNKNOWN = -1;
        static final int MONITOR = 0;
        static final int OPERATION = 1;
        static final int ENERGY = 2;
        static final int EVENT = 3;
        static final int MINE = 4;
    }

    @Override
    protected int getMenuTabSelectIndex(@IdRes int menuItemId) {


        // Gives -1 for a menu id that is not in the list.
        return Arrays.asList(FRAGMENT_IDS).indexOf(menuItemId);
    }

    @Override
    protected Fragment getPageAdapterItem(int position) {
        // Returns null for any position outside 0 to 4. EVENT is built with Fragment.instantiate
        // from its class name rather than a newInstance method.
        Fragment fragment = null;
        switch (position) {
            case PAGE.ENERGY:
                fragment = EnergyControlFragment.newInstance();
                break;
            case PAGE.EVENT:
                fragment = Fragment.instantiate(getContext(), EventManagerFragment.class.getName());
                break;
            case PAGE.MONITOR:
                fragment = MonitorControlFragment.newInstance();
                break;
            case PAGE.MINE:
                fragment = MineFragment.newInstance();
                break;
            case PAGE.OPERATION:
                fragment = OperationFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    protected int getPageAdapterSize() {
        return FRAGMENT_IDS.length;
    }

}
