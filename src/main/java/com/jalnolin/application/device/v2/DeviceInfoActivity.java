/*
 * Shows one device on three tabs: real-time data, properties and business. onUserComponentSetup
 * builds a DeviceInfoComponent from the intent's numeric extras, and the tab fragments can reach
 * it through deviceInfoComponent(). The pager and tabs are built only when a user session has
 * started.
 */
package com.jalnolin.application.device.v2;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.device.v2.business.DeviceBusinessFragment;
import com.jalnolin.application.device.v2.properties.DevicePropertiesFragment;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataFragment;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

/**
 * A device's pages: real-time data, properties and business, built from one DeviceInfoComponent
 * for the device type, id, station and workspace of the launching intent.
 */
public class DeviceInfoActivity extends BaseUserActivity {
    /**
     * Intent extra keys that the launching screen must use.
     */
    public static final String DEV_TYPE = "dev_type";
    public static final String DEV_ID = "dev_id";
    public static final String DEV_NAME = "dev_name";
    public static final String WORKSPACE = "workspace";
    public static final String STATION_ID = "station_id";

    private DeviceInfoComponent mDeviceInfoComponent;

    /**
     * Callers put ids as int or long; both are read.
     */
    private long numberExtra(String key) {
        // An extra stored as int 5 or as long 5L reads as 5 either way. A missing extras Bundle, a
        // missing key or a non-numeric value all give 0.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Device type and workspace are narrowed to int, while device and station ids stay long.
        mDeviceInfoComponent = userComponent.deviceInfoComponent(new DeviceInfoModule(
                (int) numberExtra(DEV_TYPE), numberExtra(DEV_ID), numberExtra(STATION_ID),
                (int) numberExtra(WORKSPACE)));
    }

    public DeviceInfoComponent deviceInfoComponent() {
        return mDeviceInfoComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(DEV_NAME);
            // Without a device name, the generic device-info title is used.
            actionBar.setTitle(name == null ? getString(R.string.device_info_title) : name);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session, no content view is set.
        if (isUserSessionStarted()) {
            setContentView(R.layout.activity_device_info);
            String name = getIntent().getStringExtra(DEV_NAME);
            if (name != null) {
                setTitle(name);
            }
            final String[] titles = getResources().getStringArray(R.array.device_info_tabs);
            ViewPager pager = (ViewPager) findViewById(R.id.device_pager);
            // With a limit of 2, all three pages stay alive while the user switches tabs.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Any position past 1 yields a business page. The tab count comes from the
                    // titles array, so each title beyond the third would also open a business
                    // page.
                    switch (position) {
                        case 0:
                            return new DeviceRealDataFragment();
                        case 1:
                            return new DevicePropertiesFragment();
                        default:
                            return new DeviceBusinessFragment();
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
            ((TabLayout) findViewById(R.id.device_tabs)).setupWithViewPager(pager);
        }
    }
}
