/*
 * Shows the current defects in a list that can show a loading, content or error state, with a
 * RecyclerView as its content. When the view is created, the presenter sets up its data and looks
 * up station info, and then initView fetches the drop-down filter data, wires its callbacks and
 * runs the first query. Every time-range change and station pick goes through loadData, which
 * sends the current filters to the presenter with the time range in seconds. Results arrive
 * through setData or QueryData, which refill the shared list and refresh the adapter. The
 * fragment, the adapter and the presenter all share temBean.
 */
package com.jalnolin.application.defect.defectquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The defect manager's list: the defects of the current company, filtered by station, status,
 * level, overdue and the time range of the drop-down; newest first. A defect opens its details;
 * the menu registers a new one when the role allows it.
 */
public class DefectQueryFragment extends MvpLceFragment<RecyclerView, DefectQueryTemBean, DefectQueryView, DefectQueryPresenter>
        implements DefectQueryView {

    /**
     * Request code for the station picker, passed to startActivityForResult and matched in
     * onActivityResult; results with any other request code are ignored there.
     */
    private static final int REQUEST_PICK_STATION = 10034;
    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Injected in onCreateView before any row can be bound; the adapter reads the display texts
     * for level and status from it.
     */
    @Inject
    DataDictRepository mDataDictRepository;
    @Inject
    RxBus rxBus;

    /**
     * State shared with the presenter: lookups, the defects and the time range (milliseconds).
     */
    DefectQueryTemBean temBean = new DefectQueryTemBean();

    /**
     * Built in onCreateView from the host activity's component; createPresenter reads the
     * presenter from it, so it has to exist before the presenter is requested.
     */
    private DefectQueryComponent mComponent;
    private DefectDropdownLayout mDropdown;
    private DefectAdapter mAdapter;
    /**
     * The adapter's only data source; QueryData clears and refills this same list, so the adapter
     * never holds a stale copy.
     */
    private final List<DefectJs> mDefects = new ArrayList<>();
    /**
     * Null until the drop-down data arrives in initView; until then loadData sends empty status,
     * level and overdue lists.
     */
    private DefectScreen mScreen;
    /**
     * -1 for all stations.
     */
    private long mStationId = -1;
    /**
     * Filled by setStationName, either from the presenter or from a picked station; initView
     * copies it into the screen so the drop-down shows it.
     */
    private String mStationName;

    public static DefectQueryFragment newInstance() {
        return new DefectQueryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu, so the add-defect
        // action would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs here, before the layout is inflated, so mComponent and the injected
        // fields are ready when createPresenter runs and when rows are bound.
        mComponent = ((DefectManagerActivity) getActivity()).getComponent().defectQueryComponent(new DefectQueryModule());
        mComponent.inject(this);
        return inflater.inflate(R.layout.fragment_defect_query, container, false);
    }

    @Override
    public DefectQueryPresenter createPresenter() {
        return mComponent.Presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base call runs first because it finds contentView and attaches the presenter, and
        // both are used in the lines below.
        super.onViewCreated(view, savedInstanceState);
        mDropdown = (DefectDropdownLayout) view.findViewById(R.id.defect_dropdown);
        mAdapter = new DefectAdapter();
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        presenter.initData(this);
        // Sets the default time range and the station name, then calls initView.
        presenter.getStationInfo(mStationId, this, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_defect_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter decides whether the role may register a defect; when it may not, only a
        // toast is shown, and the event still counts as handled.
        if (item.getItemId() == R.id.action_add_defect) {
            if (presenter.canRegisterDefect()) {
                Intent intent = new Intent(getContext(), DefectAddActivity.class);
                // Tells DefectAddFragment to open in its add mode.
                intent.putExtra("MODEL_DEFECT", DefectAddFragment.MODEL_DEFECT_ADD);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), R.string.no_permission_text, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        // Results are delivered on the main thread because onNext updates views; errors go to
        // SimpleSubscriber, which gets this fragment's logger.
        presenter.getDropDownData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectScreen>(mLogger) {
                    @Override
                    public void onNext(DefectScreen screen) {
                        if (mDropdown == null) {
                            return;
                        }
                        // Kept so that loadData can read the chosen status, level and overdue
                        // lists; the station name and time range copied next start the drop-down
                        // on the current filters.
                        mScreen = screen;
                        screen.stationName = mStationName;
                        screen.start = temBean.start_time;
                        screen.end = temBean.end_time;
                        screen.fragmentManager = getChildFragmentManager();
                        mDropdown.setClickListenerCallBack(new DefectDropdownLayout.ClickListenerCallBack() {
                            @Override
                            public void callBack(DefectScreen ds) {
                                // Only the time range is copied into temBean here; loadData reads
                                // status, level and overdue from mScreen when it builds the query.
                                temBean.start_time = ds.start;
                                temBean.end_time = ds.end;
                                loadData(false);
                            }
                        });
                        mDropdown.setOnStationPickerListener(new DefectDropdownLayout.OnStationPickerListener() {
                            @Override
                            public void onStationClick() {
                                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                                // Allows the all-stations choice, which onActivityResult
                                // recognises by id -1.
                                intent.putExtra(StationPickActivity2.All_STATION_ENABLE, true);
                                startActivityForResult(intent, REQUEST_PICK_STATION);
                            }
                        });
                        mDropdown.setShowMode(DefectDropdownLayout.MODE_WHOLE_SHOW);
                        mDropdown.setData(screen);
                        // The first query waits for the drop-down data, so it already uses the
                        // screen's filters.
                        loadData(false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, null data or another request code leaves the filters unchanged and
        // starts no query.
        if (requestCode == REQUEST_PICK_STATION && resultCode == android.app.Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra(StationPickActivity2.SELECTED_STATION);
            if (station != null) {
                mStationId = station.id;
                // For example, choosing all stations gives id -1, so mStationId becomes -1 and the
                // name becomes the all string; any other id keeps the station's own name.
                setStationName(station.id == -1 ? getString(R.string.all) : station.name);
                // the station row is in the drop-down's panel, open when a station was picked
                mDropdown.setStationName(mStationName);
                // Only a real station is written to the search history; the all-stations choice is
                // not.
                if (station.id != -1) {
                    presenter.saveSearchHistory(getContext(), station);
                }
                loadData(false);
            }
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error view shows the exception text as it is, which lets QueryData show the no-data
        // message through an Exception.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(DefectQueryTemBean data) {
        // A null result is passed on as null, and QueryData turns it into an empty list.
        QueryData(data == null ? null : data.defects);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Each filter falls back to an empty list while the drop-down data has not arrived.
        List<Integer> status = mScreen == null ? new ArrayList<Integer>() : mScreen.getStatusList();
        List<Integer> level = mScreen == null ? new ArrayList<Integer>() : mScreen.getLevelList();
        List<Integer> overdue = mScreen == null ? new ArrayList<Integer>() : mScreen.getOverDueList();
        // Times are kept in milliseconds and sent in seconds by integer division, so 1,700,000,999
        // ms becomes 1,700,000 s.
        presenter.Query(temBean, mStationId, status, level, temBean.start_time / 1000,
                temBean.end_time / 1000, overdue);
    }

    @Override
    public void QueryData(List<DefectJs> defectBeans) {
        // A null list becomes an empty one, so the adapter and the empty check below never see
        // null.
        temBean.defects = defectBeans == null ? new ArrayList<DefectJs>() : defectBeans;
        mDefects.clear();
        mDefects.addAll(temBean.defects);
        mAdapter.notifyDataSetChanged();
        // An empty result is shown through the error view with the no-data text instead of as an
        // empty list.
        if (mDefects.isEmpty()) {
            showError(new Exception(getString(R.string.no_data_text)), false);
        } else {
            showContent();
        }
    }

    @Override
    public void setSationList(List<Station> stations) {
        // The station is picked with the station picker.
    }

    @Override
    public void setStationName(String name) {
        // The name goes into mScreen only after the drop-down data has arrived; before that,
        // initView copies mStationName into the screen.
        mStationName = name;
        if (mScreen != null) {
            mScreen.stationName = name;
        }
    }

    @Override
    public void showLoadingView() {
        // Always shows the plain loading view, never the pull-to-refresh one.
        showLoading(false);
    }

    /**
     * Returns an empty string when the dictionary is null, the code has no entry or the entry has
     * no display value; the long code is cast to int to use it as the SparseArray key.
     */
    private String dictText(SparseArray<DataDictItem> dict, long code) {
        if (dict == null) {
            return "";
        }
        DataDictItem item = dict.get((int) code);
        return item == null || item.dispValue == null ? "" : item.dispValue;
    }

    /**
     * Binds rows straight from mDefects; the only refresh it gets is the notifyDataSetChanged call
     * in QueryData.
     */
    private class DefectAdapter extends RecyclerView.Adapter<DefectAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defect, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final DefectJs defect = mDefects.get(position);
            // An empty string replaces a null station name, and when obj_name is null the
            // presenter's value for obj_type is used instead.
            holder.title.setText(getString(R.string.defect_item_title, defect.station_name == null ? "" : defect.station_name,
                    defect.obj_name == null ? presenter.getSysModelValue(defect.obj_type) : defect.obj_name));
            // The part and description texts are joined and trimmed, and more_info is added the
            // same way; for example an empty part, the description Leak and the more_info valve
            // give Leak valve, with no stray spaces.
            String content = (dictText(temBean.part, defect.part) + " " + dictText(temBean.desc, defect.info)).trim();
            if (!TextUtils.isEmpty(defect.more_info)) {
                content = (content + " " + defect.more_info).trim();
            }
            holder.content.setText(content);
            // The level and status codes are looked up in their dictionary tables, and the overdue
            // label is added only when isOverdue is true.
            holder.state.setText(getString(R.string.defect_item_state,
                    mDataDictRepository.displayValue("tb_defect_degree", defect.level),
                    mDataDictRepository.displayValue("tb_status", defect.status))
                    + (defect.isOverdue() ? " " + getString(R.string.defect_overdue) : ""));
            // find_date is in seconds and is multiplied by 1000L in long arithmetic, so
            // 1,700,000,000 becomes 1,700,000,000,000 ms before it is formatted.
            holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", defect.find_date * 1000L));
            // Every bind sets a new listener that captures this row's defect, so a recycled row
            // always opens the defect it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DefectDetatilsActivity.class);
                    intent.putExtra(DefectDetailsFragment.DEFECT_ID, defect.id);
                    // The details screen opens with editing allowed.
                    intent.putExtra(DefectDetailsFragment.NEED_EDIT, true);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDefects.size();
        }

        /**
         * Looks up the four text views once for each created row, so binding never searches the
         * layout.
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
