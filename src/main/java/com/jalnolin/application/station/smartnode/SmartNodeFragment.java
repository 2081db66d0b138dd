/*
 * Shows a station's node properties and SIM properties in two lists, backed by a SmartNodeBean
 * whose lists the presenter fills. onViewCreated reads the station id, workspace, name and node
 * from the host activity's intent, builds both adapters over the bean's phyList and simList, then
 * asks the presenter to load. Tapping the station label opens a station picker; a picked station
 * replaces the id, workspace and name, clears the node and reloads. setData only refreshes the two
 * adapters, so row content comes from the shared bean, not from the argument it is passed.
 */
package com.jalnolin.application.station.smartnode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class SmartNodeFragment extends MvpLceFragment<FrameLayout, SmartNodeBean, SmartNodeView, SmartNodePresenter>
        implements SmartNodeView {
    private static final Logger mLogger = Logger.getLogger(SmartNodeFragment.class);

    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_node_info_title)
    TextView tvNodeInfoTitle;
    @BindView(R.id.list_node_info)
    FullListView listNodeInfo;
    @BindView(R.id.tv_sim_info_title)
    TextView tvSimInfoTitle;
    @BindView(R.id.list_sim_info)
    FullListView listSimInfo;
    @BindView(R.id.activity_smart_node_state)
    FrameLayout activitySmartNodeState;

    /**
     * Starts empty but is overwritten from the intent, where it becomes null if the extra is
     * absent.
     */
    private String stationName = "";

    private Station station;
    private long stationId;
    private int workSpace;
    private PhyNode phyNode;
    private CommonAdapter<TempIteam> listNodeAdapter;
    private CommonAdapter<TempIteam> listSimAdapter;
    public static final String PHYNODE = "phynode";
    public static final String WORKSPACE = "workspace";
    public static final String STATION_ID = "stationId";
    public static final String STATIONNAME = "stationname";

    public static Fragment newInstance() {
        return new SmartNodeFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smart_node_state_fragment, container, false);
        // Fields are bound here, so initView, which runs later in onViewCreated, can use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing extras fall back to -1 for the id and the workspace, and to null for the name
        // and the node; all four go unchanged to loaddata.
        stationId = getActivity().getIntent().getLongExtra(STATION_ID, -1);
        workSpace = getActivity().getIntent().getIntExtra(WORKSPACE, -1);
        stationName = getActivity().getIntent().getStringExtra(STATIONNAME);
        phyNode = (PhyNode) getActivity().getIntent().getSerializableExtra(PHYNODE);
        // initView reads presenter.getBean(), so it runs only after super.onViewCreated.
        initView();
        loadData(false);
    }

    private void initView() {
        // isEmpty also covers a null name and leaves the layout's own text in place.
        if (!TextUtils.isEmpty(stationName)) {
            tvStation.setText(stationName);
        }

        listNodeAdapter = new CommonAdapter<TempIteam>(SmartNodeFragment.this.getActivity(), R.layout.smart_phynode_phy_item, presenter.getBean().phyList) {
            @Override
            protected void convert(ViewHolder viewHolder, TempIteam item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                // Row 1 of the node list is the status row: its text is blanked and only a
                // coloured dot is drawn.
                if (1 == position) {
                    viewHolder.setText(R.id.text, "");
                    // The status is matched as text, so item.text must hold the decimal form of a
                    // RealData.STATUS value; any other value shows neither a dot nor text.
                    if ((String.valueOf(RealData.STATUS.NODE_ON_LINE)).equals(item.text)) {
                        viewHolder.setTextDrawLeftRes(R.id.text, ContextCompat.getDrawable(SmartNodeFragment.this.getContext(), R.drawable.ic_circle_point_green_small), "");
                    } else if ((String.valueOf(RealData.STATUS.NODE_OFF_LINE)).equals(item.text)) {
                        viewHolder.setTextDrawLeftRes(R.id.text, ContextCompat.getDrawable(SmartNodeFragment.this.getContext(), R.drawable.ic_circle_point_red_small), "");
                    } else {
                        viewHolder.setTextDrawLeftRes(R.id.text, null, "");
                    }
                } else {
                    // Every other node row drops the left drawable and shows item.text as it is.
                    viewHolder.setTextDrawLeftRes(R.id.text, null, item.text);
                }

            }
        };
        listNodeInfo.setAdapter(listNodeAdapter);

        listSimAdapter = new CommonAdapter<TempIteam>(getContext(), R.layout.smart_phynode_sim_item, presenter.getBean().simList) {
            @Override
            protected void convert(ViewHolder viewHolder, TempIteam item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                // SIM row 0 shows only a dot: green when item.text equals the fixed literal, red
                // otherwise; item.text must not be null here, since equals is called on it.
                if (0 == position) {
                    if (item.text.equals("正常")) {
                        viewHolder.setTextDrawLeftRes(R.id.text, ContextCompat.getDrawable(SmartNodeFragment.this.getContext(), R.drawable.ic_circle_point_green_small), " ");
                    } else {
                        viewHolder.setTextDrawLeftRes(R.id.text, ContextCompat.getDrawable(SmartNodeFragment.this.getContext(), R.drawable.ic_circle_point_red_small), " ");
                    }
                } else {
                    viewHolder.setTextDrawLeftRes(R.id.text, null, " " + item.text);
                }
                // && binds tighter than ||, so the progress bar shows only for rows 2 and 4 whose
                // text is neither empty nor "0"; every other row hides it.
                if (2 != position && 4 != position || TextUtils.isEmpty(item.text) || item.text.equals("0")) {
                    viewHolder.setVisible(R.id.frame_layout_progress, View.GONE);
                } else {
                    viewHolder.setVisible(R.id.frame_layout_progress, View.VISIBLE);
                    viewHolder.setText(R.id.progress_green, item.ratioText);
                    int drawable = R.drawable.ic_progress_white;
                    // Bands: a ratio in (0, 20) or above 100 gives red with white text; 20 to 50
                    // gives yellow, and above 50 up to 100 gives green, both with black text. A
                    // ratio of 0 or less keeps the white bar and sets no text colour.
                    if (item.ratio > 0 && item.ratio < 20 || item.ratio > 100) {
                        drawable = R.drawable.ic_progress_red_small;
                        viewHolder.setTextColor(R.id.progress_green, 0xffffffff);
                    } else if (item.ratio >= 20 && item.ratio <= 50) {
                        drawable = R.drawable.ic_progress_yellow;
                        viewHolder.setTextColor(R.id.progress_green, 0xff000000);
                    } else if (item.ratio > 50) {
                        drawable = R.drawable.ic_progress_green_small;
                        viewHolder.setTextColor(R.id.progress_green, 0xff000000);
                    }
                    // A failure to set the background is only logged, so the bar still gets its
                    // width below.
                    try {
                        viewHolder.setBackgroundRes(R.id.progress_green, drawable);
                    } catch (Exception e) {
                        mLogger.debug(e);
                    }

                    // bar width scales with the ratio, 100% being 180dp
                    int with = (int) (item.ratio / 100f * 180);
                    // Example: ratio 35 gives (int)(0.35 * 180) = 63 dp, while ratio 150 gives 270
                    // dp, since the value is not capped; the height is always 20 dp.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) Utils.convertDpToPixel(with, SmartNodeFragment.this.getContext()),
                            com.videogo.util.Utils.dip2px(SmartNodeFragment.this.getContext(), 20));
                    viewHolder.setWith(R.id.progress_green, layoutParams);
                }
            }
        };

        listSimInfo.setAdapter(listSimAdapter);


        // RxView.clicks installs its own click listener on tvStation, after the one ButterKnife
        // set, and handles taps from then on; throttleFirst drops further taps for two seconds
        // after the one it passes.
        RxView.clicks(tvStation).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Void>(mLogger) {
            @Override
            public void onNext(Void aVoid) {
                // The picker opens in user-pick mode with the all-stations choice off; the chosen
                // station comes back in onActivityResult under SELECTED_STATION.
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_USER);
                intent.putExtra("All_STATION_ENABLE", false);
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with the station-picker request code is handled; all other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                station = data.getParcelableExtra("SELECTED_STATION");
                // A null station shows a short toast and leaves the current station and data
                // unchanged.
                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                } else {
                    // presenter.onDestroy() is called before the switch, and phyNode is cleared,
                    // so the reload passes null for the node together with the new station's id
                    // and workspace.
                    presenter.onDestroy();
                    phyNode = null;
                    stationId = station.id;
                    workSpace = station.workspace;
                    stationName = station.name;
                    tvStation.setText(stationName);
                    loadData(false);
                }
            }
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error shown is the throwable's localized message, which may be null.
        return e.getLocalizedMessage();
    }

    @Override
    public SmartNodePresenter createPresenter() {
        // The host activity must be a SmartNodeStateActivity, else the cast throws; its component
        // supplies the presenter.
        return ((SmartNodeStateActivity)getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(SmartNodeBean data) {
        // The data argument is not read: the adapters were built over the bean's phyList and
        // simList in initView, and here they are only told to redraw.
        listNodeAdapter.notifyDataSetChanged();
        listSimAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed on as it is; both callers in this class pass false.
        presenter.loaddata(phyNode, pullToRefresh, stationId, workSpace);
    }

    /**
     * Bound by ButterKnife but empty; station picking happens in the RxView subscription set up in
     * initView.
     */
    @OnClick(R.id.tv_station)
    public void onClick() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The same presenter call that runs before a station switch also runs when the fragment is
        // destroyed.
        presenter.onDestroy();
    }

    @Override
    public void notifyPhyNode(RealData realData) {
    }

}
