package com.jalnolin.application.mcu.v2;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.mcu.v2.business.McuBusinessFragment;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesFragment;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataFragment;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * An MCU's pages: real-time data, properties and business, built from one McuInfoComponent for the
 * MCU, station and workspace of the launching intent.
 */
public class McuInfoActivity extends BaseUserActivity {
    public static final String MCU_INFO_ID = "mcu_info_id";
    public static final String MCU_NAME = "mcu_name";
    public static final String WORKSPACE = "workspace";
    public static final String STATION_ID = "station_id";

    private McuInfoComponent mMcuInfoComponent;

    /**
     * Accepts any numeric extra, whether the launcher put an int or a long. A missing bundle, a
     * missing key or a non-number gives 0. Example: putExtra(STATION_ID, 12) as an int reads back
     * as 12L.
     */
    private long numberExtra(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // The workspace is narrowed to int; a long beyond the int range would wrap.
        mMcuInfoComponent = userComponent.mcuInfoComponent(new McuInfoModule(
                numberExtra(MCU_INFO_ID), numberExtra(STATION_ID), (int) numberExtra(WORKSPACE)));
    }

    public McuInfoComponent mcuInfoComponent() {
        return mMcuInfoComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(MCU_NAME);
            // Falls back to the generic MCU title when the intent has no name.
            actionBar.setTitle(name == null ? getString(R.string.mcu_info_title) : name);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // No layout is set without a started user session, so the pages exist only together with
        // the component.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_mcu_info);
            String name = getIntent().getStringExtra(MCU_NAME);
            if (name != null) {
                setTitle(name);
            }
            final String[] titles = getResources().getStringArray(R.array.device_info_tabs);
            ViewPager pager = (ViewPager) findViewById(R.id.mcu_pager);
            // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
            // rebuild a page's fragment.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    switch (position) {
                        case 0:
                            return new McuRealDataFragment();
                        case 1:
                            return new McuPropertiesFragment();
                        // Every position after 1 gives the business page. The page count comes
                        // from the tab titles, so extra titles would repeat this page.
                        default:
                            return new McuBusinessFragment();
                    }
                }

                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            ((TabLayout) findViewById(R.id.mcu_tabs)).setupWithViewPager(pager);
        }
    }
}
