/*
 * Shows the trouble list held in the presenter's Container, filtered by the station and time range
 * chosen in a dropdown. When the view is created it writes the station from the activity's intent
 * and a default range into the Container, then waits for the dropdown data from the presenter.
 * Only when that data arrives does it wire the dropdown callbacks and run the first query. Later
 * range changes from the dropdown and station changes from the picker write into the same
 * Container and ask the presenter for a new list, which comes back through setData.
 */
package com.jalnolin.application.trouble.historysearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.trouble.add.AddTroubleActivity;
import com.jalnolin.application.trouble.details.TroubleDetailsActivity;
import com.jalnolin.application.trouble.details.TroubleDetailsFragment;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The trouble history of the company, or of the station in the activity's extras station_id and
 * station_name: filtered by status and time range, newest first. A trouble opens its details; the
 * menu reports a new one when the role allows it.
 */
public class TroubleHistoryFragment extends MvpLceFragment<RecyclerView, Container, TroubleHistoryView, TroubleHistoryPresenter>
        implements TroubleHistoryView {

    /**
     * Request code for the station picker; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_PICK_STATION = 10034;
    private final Logger mLogger = Logger.getLogger(getClass());
    private DefectDropdownLayout mDropdown;
    private TroubleAdapter mAdapter;
    /**
     * Backing list for the adapter; setData refills it in place so the adapter always reads the
     * same list object.
     */
    private final List<Trouble> mTroubles = new ArrayList<>();
    /**
     * Stays false until the presenter calls setCanAddTrouble, and is read each time the menu is
     * built.
     */
    private boolean mCanAddTrouble = false;
    /**
     * Kept so onDestroyView can stop dropdown deliveries once the views are gone.
     */
    private Subscription mDropDownSubscription;

    public static TroubleHistoryFragment newInstance() {
        return new TroubleHistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the add action never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trouble_history, container, false);
    }

    @Override
    public TroubleHistoryPresenter createPresenter() {
        // The host must be a TroubleManagerActivity; any other activity fails here with a
        // ClassCastException.
        return ((TroubleManagerActivity) getActivity()).getComponent()
                .troubleHistoryComponent(new TroubleHistoryModule()).presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDropdown = (DefectDropdownLayout) view.findViewById(R.id.trouble_dropdown);
        mAdapter = new TroubleAdapter();
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);

        // The Container is the query state shared with the presenter: the station, range and
        // dropdown screen written here are what the presenter queries with.
        final Container container = presenter.getContainer();
        Intent intent = getActivity().getIntent();
        // -1 means the intent carried no station; the name is then the "all" text and any
        // station_name extra is ignored.
        container.stationId = intent.getLongExtra("station_id", -1);
        container.stationName = container.stationId == -1 ? getString(R.string.all) : intent.getStringExtra("station_name");
        // Default range: from the first day of the month two months back to the end of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        container.end = calendar.getTimeInMillis();
        // Example: on 15 March at 10:00, end becomes 15 March 23:59:59 and start becomes 1 January
        // 00:00:00. The month is moved back before the day is set to 1, so a day that does not
        // exist two months earlier is clamped first and then overwritten anyway.
        calendar.add(Calendar.MONTH, -2);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        container.start = calendar.getTimeInMillis();

        // The list is queried only after this data arrives; until then loadData does nothing
        // because container.screen is still null.
        mDropDownSubscription = presenter.getDropDownData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectScreen>(mLogger) {
                    @Override
                    public void onNext(DefectScreen screen) {
                        // Skips everything, including the first query, when the layout has no
                        // trouble_dropdown view.
                        if (mDropdown == null) {
                            return;
                        }
                        // Seeds the dropdown with the current station and range so it opens
                        // showing the defaults set above.
                        screen.stationName = container.stationName;
                        screen.start = container.start;
                        screen.end = container.end;
                        screen.fragmentManager = getChildFragmentManager();
                        // Storing the screen is what marks the dropdown as ready for loadData.
                        container.screen = screen;
                        mDropdown.setClickListenerCallBack(new DefectDropdownLayout.ClickListenerCallBack() {
                            @Override
                            public void callBack(DefectScreen ds) {
                                // Only the range is taken from the dropdown; the station changes
                                // only through the picker result in onActivityResult.
                                container.start = ds.start;
                                container.end = ds.end;
                                presenter.getNewListData();
                            }
                        });
                        mDropdown.setOnStationPickerListener(new DefectDropdownLayout.OnStationPickerListener() {
                            @Override
                            public void onStationClick() {
                                Intent pick = new Intent(getActivity(), StationPickActivity2.class);
                                // Lets the picker offer an all-stations choice, which
                                // onActivityResult handles as id -1.
                                pick.putExtra(StationPickActivity2.All_STATION_ENABLE, true);
                                startActivityForResult(pick, REQUEST_PICK_STATION);
                            }
                        });
                        mDropdown.setShowMode(DefectDropdownLayout.MODE_HIDE_LEVEL);
                        mDropdown.setData(screen);
                        // First query; it runs each time the dropdown data is delivered.
                        presenter.Query();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super stops onNext from touching the dropdown after the view is
        // torn down.
        if (mDropDownSubscription != null) {
            mDropDownSubscription.unsubscribe();
            mDropDownSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the current filter unchanged.
        if (requestCode == REQUEST_PICK_STATION && resultCode == Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra(StationPickActivity2.SELECTED_STATION);
            if (station != null) {
                Container container = presenter.getContainer();
                container.stationId = station.id;
                container.stationName = station.id == -1 ? getString(R.string.all) : station.name;
                // Keeps the dropdown's label in step with the Container before the list reloads.
                mDropdown.setStationName(container.stationName);
                presenter.getNewListData();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_trouble_history, menu);
        // On the first build the item is usually hidden; setCanAddTrouble invalidates the menu so
        // this runs again with the granted value.
        menu.findItem(R.id.action_add_trouble).setVisible(mCanAddTrouble);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_trouble) {
            startActivity(new Intent(getContext(), AddTroubleActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setCanAddTrouble(boolean permission) {
        mCanAddTrouble = permission;
        // When detached, the flag is still stored and takes effect the next time the menu is
        // built.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(Container data) {
        // Copies the items instead of keeping data.troubleList, so later changes to the
        // Container's list reach the adapter only through the next setData.
        mTroubles.clear();
        mTroubles.addAll(data.troubleList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Reloads only once the dropdown is ready; before that, the first query comes from onNext.
        if (presenter.getContainer().screen != null) {
            presenter.getNewListData();
        }
    }

    private class TroubleAdapter extends RecyclerView.Adapter<TroubleAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trouble, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Trouble trouble = mTroubles.get(position);
            Container container = presenter.getContainer();
            holder.title.setText(getString(R.string.defect_item_title,
                    trouble.station_name == null ? "" : trouble.station_name,
                    trouble.obj_name == null ? "" : trouble.obj_name));
            // An info code missing from container.desc gives empty text. Example: dispValue "Leak"
            // and more_info "north valve" give "Leak north valve"; with no dispValue the trim
            // leaves just "north valve".
            DataDictItem desc = container.desc.get(trouble.info);
            String content = desc == null || desc.dispValue == null ? "" : desc.dispValue;
            if (!TextUtils.isEmpty(trouble.more_info)) {
                content = (content + " " + trouble.more_info).trim();
            }
            holder.content.setText(content);
            holder.state.setText(presenter.getDataDict().displayValue(TroubleHistoryPresenter.TROUBLE_STATUS_DESC, trouble.status));
            // find_date is in seconds; multiplying by 1000L turns it into milliseconds and makes
            // the product a long.
            holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", trouble.find_date * 1000L));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TroubleDetailsActivity.class);
                    intent.putExtra(TroubleDetailsFragment.TROUBLE_ID, trouble.id);
                    // The details screen is always opened with editing enabled.
                    intent.putExtra(TroubleDetailsFragment.NEED_EDIT, true);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTroubles.size();
        }

        /**
         * Caches the four text views so binding does not look them up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView content;
            final TextView state;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.defect_title);
                content = (TextView) itemView.findViewById(R.id.defect_content);
                state = (TextView) itemView.findViewById(R.id.defect_state);
                time = (TextView) itemView.findViewById(R.id.defect_time);
            }
        }
    }
}
