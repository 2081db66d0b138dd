/*
 * Runs a three-level area chooser inside a bottom-anchored dialog. load asks the AddressProvider
 * for one level's list. Its receiver either ends the choice when there are no sub-areas, or calls
 * show, which fills the adapter and sets mLevel. When a pending area is set, the receiver then
 * picks the matching entry and loads the next level by itself. Taps go through onChosen, which
 * records mProvince or mCity, tells the listener, and loads the next level. Tapping the path text
 * steps back one level. City lists need mProvince set first, and county lists need mCity.
 */
package com.jalnolin.common.widget.AreaPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen to choose an area level by level: province, city, county.
 * Each list starts with an entry for the whole of the level above ("all country", "whole
 * province", "whole city"), which completes the choice there; choosing a county, or an area that
 * has no sub-areas, completes it too. The listener is told every choice.
 */
public class BottomDialog extends Dialog {

    /**
     * The levels are compared with < and >, so their order matters.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;

    private final AddressProvider mProvider;
    private OnAddressSelectedListener mListener;
    private final TextView mPath;
    private final ArrayAdapter<String> mAdapter;
    /**
     * Mirrors the adapter shifted by one: adapter position p (p ≥ 1) is mItems[p - 1], and
     * position 0 is the "whole" entry.
     */
    private final List<Area> mItems = new ArrayList<>();
    /**
     * Set by show when data arrives, not by load, so it changes only when a list is displayed.
     */
    private int mLevel = LEVEL_PROVINCE;
    private Area mProvince;
    private Area mCity;
    /**
     * An area to preselect once the lists arrive, or -1.
     */
    private int mPendingArea = -1;

    /**
     * Chooses among all areas of the data dictionary.
     */
    public BottomDialog(Context context) {
        this(context, new DefaultAddressProvider(context));
    }

    private BottomDialog(Context context, AddressProvider provider) {
        super(context);
        mProvider = provider;
        // Must run before setContentView, because window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 12);
        TextView title = new TextView(context);
        title.setText(R.string.area_picker_title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad / 2);
        mPath = new TextView(context);
        mPath.setTextColor(Color.parseColor("#025BB3"));
        mPath.setPadding(pad, pad / 2, pad, pad / 2);
        mPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the "whole" entry, is passed on as null.
                onChosen(position == 0 ? null : mItems.get(position - 1));
            }
        });
        root.addView(title);
        root.addView(mPath);
        // The list has a fixed 300 dp height. With the window wrapping its content, the dialog is
        // the title, the path and those 300 dp.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 300)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Provinces are requested right away, so the list may already be filled when the dialog is
        // shown.
        load(LEVEL_PROVINCE);
    }

    public static BottomDialog build(Context context, AddressProvider provider, OnAddressSelectedListener listener) {
        BottomDialog dialog = new BottomDialog(context, provider);
        dialog.setOnAddressSelectedListener(listener);
        return dialog;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Opens the lists at the given area: its province, city and county are chosen as the lists
     * come in, without telling the listener.
     */
    public void setSelectorArea(int areaId) {
        // Starts over from the provinces. Each arriving list is then searched for the pending area
        // or the area containing it.
        mPendingArea = areaId;
        mProvince = null;
        mCity = null;
        load(LEVEL_PROVINCE);
    }

    private void onChosen(Area area) {
        // Null is the "whole" entry. At province level the listener gets (null, null, null, true);
        // at city level (province, null, null, true); at county level (province, city, null,
        // true).
        if (area == null) {
            // The "whole" entry of the current level.
            Area province = mLevel > LEVEL_PROVINCE ? mProvince : null;
            Area city = mLevel > LEVEL_CITY ? mCity : null;
            notifyListener(province, city, null, true);
            return;
        }
        switch (mLevel) {
            case LEVEL_PROVINCE:
                mProvince = area;
                // A new province clears the city, so a stale city cannot pair with it.
                mCity = null;
                notifyListener(mProvince, null, null, false);
                load(LEVEL_CITY);
                break;
            case LEVEL_CITY:
                mCity = area;
                notifyListener(mProvince, mCity, null, false);
                load(LEVEL_COUNTY);
                break;
            default:
                // A county is the last level, so choosing one completes the choice.
                notifyListener(mProvince, mCity, area, true);
                break;
        }
    }

    /**
     * Steps back one level and clears the choice that level made. At province level it does
     * nothing.
     */
    private void back() {
        if (mLevel == LEVEL_COUNTY) {
            mCity = null;
            load(LEVEL_CITY);
        } else if (mLevel == LEVEL_CITY) {
            mProvince = null;
            load(LEVEL_PROVINCE);
        }
    }

    private void notifyListener(Area province, Area city, Area county, boolean complete) {
        if (mListener != null) {
            mListener.onAddressSelected(province, city, county, complete);
        }
    }

    /**
     * The receiver remembers the level it was created for, even if the provider answers later.
     */
    private void load(final int level) {
        AddressProvider.AddressReceiver<Area> receiver = new AddressProvider.AddressReceiver<Area>() {
            @Override
            public void send(List<Area> data) {
                // Only sub-levels can end the choice this way. An empty province list still shows
                // the "all country" entry.
                if (level > LEVEL_PROVINCE && (data == null || data.isEmpty())) {
                    // No sub-areas: the area chosen last is the whole choice.
                    mPendingArea = -1;
                    // For example, choosing a province that has no cities first sends (province,
                    // null, null, false) from onChosen and then (province, null, null, true) from
                    // here. Clearing the pending area stops later loads from preselecting
                    // anything.
                    notifyListener(mProvince, level > LEVEL_CITY ? mCity : null, null, true);
                    return;
                }
                show(level, data);
                Area pending = pending(data);
                // A pending match at county level is displayed but not chosen, and the listener is
                // not told about any of these automatic choices.
                if (pending != null) {
                    if (level == LEVEL_PROVINCE) {
                        mProvince = pending;
                        load(LEVEL_CITY);
                    } else if (level == LEVEL_CITY) {
                        mCity = pending;
                        load(LEVEL_COUNTY);
                    }
                    // Cleared only on an exact id match. A containing area keeps the pending id,
                    // so the next level can look for it.
                    if (pending.id == mPendingArea) {
                        mPendingArea = -1;
                    }
                }
            }
        };
        if (level == LEVEL_PROVINCE) {
            mProvider.provideProvinces(receiver);
        } else if (level == LEVEL_CITY) {
            mProvider.provideCitiesWith(mProvince.id, receiver);
        } else {
            mProvider.provideCountiesWith(mCity.id, receiver);
        }
    }

    /**
     * The area of the list that is the pending area or contains it (by the nesting of area
     * codes), if any.
     */
    private Area pending(List<Area> data) {
        // A negative value means nothing is pending.
        if (mPendingArea < 0 || data == null) {
            return null;
        }
        for (Area a : data) {
            if (a.id == mPendingArea) {
                return a;
            }
        }
        for (Area a : data) {
            // Matches entries whose id equals the pending id cut down to a multiple of 1,000,000
            // or of 10,000. For example, pending 12345678 gives 12000000 and 12340000, so a list
            // holding 12340000 returns that entry. Ids of 0 are skipped, because a pending id
            // below 10,000 truncates to 0 both ways.
            if (a.id != 0 && (mPendingArea / 1000000 * 1000000 == a.id || mPendingArea / 10000 * 10000 == a.id)) {
                return a;
            }
        }
        return null;
    }

    private void show(int level, List<Area> data) {
        mLevel = level;
        mItems.clear();
        if (data != null) {
            mItems.addAll(data);
        }
        Context context = getContext();
        List<String> names = new ArrayList<>();
        // The first entry names the whole of the level above: the country for provinces, the
        // province for cities, and the city for counties.
        int whole = level == LEVEL_PROVINCE ? R.string.area_picker_all_country
                : level == LEVEL_CITY ? R.string.area_picker_all_province : R.string.area_picker_all_city;
        names.add(context.getString(whole));
        for (Area a : mItems) {
            names.add(a.name);
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
        // The path reads "all country", followed by " > province" and then " > city" as far as the
        // current level reaches.
        StringBuilder path = new StringBuilder(context.getString(R.string.area_picker_all_country));
        if (level > LEVEL_PROVINCE && mProvince != null) {
            path.append(" > ").append(mProvince.name);
        }
        if (level > LEVEL_CITY && mCity != null) {
            path.append(" > ").append(mCity.name);
        }
        mPath.setText(path);
    }

    private static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
