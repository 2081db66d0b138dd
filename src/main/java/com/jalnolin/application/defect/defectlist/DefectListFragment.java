/*
 * Shows a list of defects and opens the details screen for the one tapped. loadData takes one of
 * two routes. If the intent carries a non-empty "defect_ids" string, it loads by that. Otherwise
 * it loads by the "objid" extra, while the DefectListView getters supply status and time range
 * from the fragment arguments. setData replaces both mDefects, which backs the adapter, and mBean,
 * whose part and desc dictionaries turn codes into text while rows are bound.
 */
package com.jalnolin.application.defect.defectlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.DefectJs;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Defects opened from other screens: those in the activity's extra "defect_ids", or those of the
 * station (extra "stationid") or the object (extra "objid") with the status and time range given
 * as arguments. A defect opens its details.
 */
public class DefectListFragment extends MvpLceFragment<RecyclerView, DefectListBean, DefectListView, DefectListPresenter>
        implements DefectListView {

    private static final String ARG_STATION_NAME = "station_name";
    private static final String ARG_STATUS = "status";
    private static final String ARG_START = "start";
    private static final String ARG_END = "end";

    /**
     * The one list the adapter reads; it is cleared and refilled in place and never swapped for
     * another list.
     */
    private final List<DefectJs> mDefects = new ArrayList<>();
    /**
     * Kept only for its dictionaries while rows are bound; when it is null, part and description
     * show as empty.
     */
    private DefectListBean mBean;
    private DefectAdapter mAdapter;

    public static DefectListFragment newInstance() {
        return new DefectListFragment();
    }

    /**
     * @param status defect status, -1 for all
     * @param start  start of the time range in milliseconds
     * @param end    end of the time range in milliseconds
     */
    public static DefectListFragment newInstance(String stationName, int status, long start, long end) {
        // Filters go into the argument Bundle, so they survive the fragment being recreated.
        DefectListFragment fragment = new DefectListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATION_NAME, stationName);
        args.putInt(ARG_STATUS, status);
        args.putLong(ARG_START, start);
        args.putLong(ARG_END, end);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_list, container, false);
    }

    @Override
    public DefectListPresenter createPresenter() {
        return ((DefectListActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new DefectAdapter();
        // Here the LCE content view is the RecyclerView itself.
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(DefectListBean data) {
        mBean = data;
        // Null data, or data without defects, leaves the list empty instead of failing.
        mDefects.clear();
        if (data != null && data.defects != null) {
            mDefects.addAll(data.defects);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        String ids = getActivity().getIntent().getStringExtra("defect_ids");
        // A non-empty id list takes priority over the object id, and in that case pullToRefresh is
        // not used.
        if (!TextUtils.isEmpty(ids)) {
            presenter.loadDataByIds(ids);
        } else {
            // The object id defaults to -1 when the intent has no "objid".
            presenter.loaddata(pullToRefresh, getActivity().getIntent().getLongExtra("objid", -1));
        }
    }

    private Bundle args() {
        // The no-argument newInstance sets no arguments; an empty Bundle makes every getter below
        // fall back to its default.
        return getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public int getStatus() {
        // With no argument the status is -1, meaning all.
        return args().getInt(ARG_STATUS, -1);
    }

    /**
     * The query takes seconds.
     */
    @Override
    public String getStart() {
        // Milliseconds are divided down to seconds. For example, 1500000123456 becomes
        // "1500000123", and a missing start gives "0".
        return String.valueOf(args().getLong(ARG_START, 0) / 1000);
    }

    @Override
    public String getEnd() {
        // With no end argument, the range ends at the current time.
        return String.valueOf(args().getLong(ARG_END, System.currentTimeMillis()) / 1000);
    }

    @Override
    public String getObjType() {
        // This screen never filters by object type, source or overdue state, so each of these
        // getters returns "".
        return "";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public String getOverdue() {
        return "";
    }

    private String dictText(android.util.SparseArray<DataDictItem> dict, long code) {
        if (dict == null) {
            return "";
        }
        // The code is narrowed to int for the SparseArray key. An unknown code, or an item without
        // a display value, gives "".
        DataDictItem item = dict.get((int) code);
        return item == null || item.dispValue == null ? "" : item.dispValue;
    }

    private class DefectAdapter extends RecyclerView.Adapter<DefectAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defect, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final DefectJs defect = mDefects.get(position);
            holder.title.setText(getString(R.string.defect_item_title, defect.station_name == null ? "" : defect.station_name,
                    defect.obj_name == null ? "" : defect.obj_name));
            // Part and description text are joined by a space; a leading or trailing space left by
            // an empty half is trimmed below.
            String content = dictText(mBean == null ? null : mBean.part, defect.part) + " "
                    + dictText(mBean == null ? null : mBean.desc, defect.info);
            // Example: part "", description "Leak" and more_info "seal" give " Leak", then "Leak
            // seal".
            if (!TextUtils.isEmpty(defect.more_info)) {
                content = content.trim() + " " + defect.more_info;
            }
            holder.content.setText(content.trim());
            holder.state.setText(getString(R.string.defect_item_state,
                    presenter.getDataDictRepository().displayValue("tb_defect_degree", defect.level),
                    presenter.getDataDictRepository().displayValue("tb_status", defect.status)));
            // find_date is in seconds. Multiplying by the long literal 1000L keeps the product in
            // long arithmetic.
            holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", defect.find_date * 1000L));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DefectDetatilsActivity.class);
                    // Only the defect id is passed on; the details screen works from that id.
                    intent.putExtra(DefectDetailsFragment.DEFECT_ID, defect.id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDefects.size();
        }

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
