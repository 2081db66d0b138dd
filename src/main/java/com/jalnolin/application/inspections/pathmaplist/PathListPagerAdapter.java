/*
 * Feeds a ViewPager with one PathStationFragment per inspection route. setData builds the
 * fragments, and setFragments swaps them in. The swap removes the old fragments in one committed
 * transaction, then replaces the list and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager then rebuilds every page. instantiateItem records each fragment's tag
 * and its page index in tagMap.
 */
package com.jalnolin.application.inspections.pathmaplist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationFragment;
import com.jalnolin.common.model.InspectionRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PathListPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final FragmentManager fm;
    private ArrayList<InspectionRoute> data;
    public PathListPagerAdapter(ArrayList<InspectionRoute> data, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {

        // A position past the end falls back to the last fragment. For example, with 3 fragments
        // position 5 returns index 2. getCount reports the same size, so the pager itself asks
        // only for 0 to size-1.
        int size = mFragments.size();
        if(position >= size){
            return mFragments.get(size - 1);
        }else {
            return mFragments.get(position);
        }
    }
    /**
     * Maps a fragment's tag to the page index it was last instantiated at, and is updated on every
     * instantiateItem.
     */
    Map<String,Integer> tagMap = new HashMap<>();
    @Override
    public int getCount() {
        return mFragments.size();
    }
    public interface NotifyFragment {
        public void nofityData(InspectionRoute itemData, int position,int size);
    }
    public void setData(ArrayList<InspectionRoute> data){
        // This local list shadows the field, so the old fragments stay in mFragments until
        // setFragments removes them.
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each fragment receives its route, its index and the total. For example, the third of
            // three routes gets (route, 2, 3).
            Fragment fragment = PathStationFragment.newInstance(data.get(i), i, data.size());
            mFragments.add(fragment);
        }
        setFragments(mFragments);
    }
    public void refresh(ArrayList<InspectionRoute> data){
    }
    /**
     * Returning POSITION_NONE makes the pager destroy and recreate every page on
     * notifyDataSetChanged. Without it, fragments swapped in by setFragments would not appear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    public void setFragments(ArrayList<Fragment> fragments) {
        if(mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:mFragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal right away, before notifyDataSetChanged, so the pager does not
            // rebuild while the old fragments are still attached.
            fm.executePendingTransactions();
        }
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page to be a PathStationFragment, which setData ensures.
        PathStationFragment fragment = (PathStationFragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        tagMap.put(tag,position);
        return fragment;
    }
}
