/*
 * Lets the user build or edit an event-type work order whose records live in the shared
 * container's eventList. onViewCreatedOrder picks one of three strategy objects (EditView,
 * AddWithData, AddNoData) from edit mode or the launching intent, and initView and loadData then
 * delegate to it, so the choice fixes both the screen setup and which presenter load call runs.
 * Records come in from the edit intent, from the presenter, or from the event-selection screen's
 * result, and they leave through each row's delete button. Every such change is followed by
 * notifyDataSetChanged on an adapter that wraps that same list.
 */
package com.jalnolin.application.workorder.workorderbuilder.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class EventBuilderOrderFragment extends WorkOrderBuilderFragment<EventBuilderContainer, EventBuilderOrderView, EventBuilderOrderPresenter>
        implements EventBuilderOrderView {
    private CommonAdapter<EventDisplay> eventAdapter;
    /**
     * Assigned once in onViewCreatedOrder; initView and loadData both go through it.
     */
    private EventBuildStatus viewControl;

    @Override
    protected void onViewCreatedOrder(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // In edit mode the strategy follows the stored work order's task type, and only the event
        // type is handled.
        if (mEdit) {
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.EVENT:
                    viewControl = new EditView();
                    break;
                default:
                    break;
            }
        } else {
            // The create mode comes from the launching intent's "create_mode" extra, read with -1
            // as its default.
            switch (intent.getIntExtra("create_mode", -1)) {
                case WorkOrderBuilderFragment.MODE_EVENT_WITH_DATA:
                    viewControl = new AddWithData();
                    break;
                case WorkOrderBuilderFragment.MODE_EVENT_NO_DATA:
                    viewControl = new AddNoData();
                    break;
                default:
                    break;
            }
        }
        viewControl.initView();
    }

    @Override
    public EventBuilderOrderPresenter createPresenter() {
        return WorkOrderBuilderActivity.getActivity(getActivity()).getComponent().eventBuilderOrderPresneter();
    }

    @Override
    protected void setChildData() {
        // Refreshes the rows after container data changes; the adapter reads mContainer.eventList
        // directly.
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        viewControl.loadData();
    }

    @Override
    protected void onClickDisposeIdea() {
        disposeIdeaCommon();
    }

    @Override
    protected void clickTeamWithEnable() {
        // Ties submit and save to whether any event record is present.
        if (mContainer.eventList.isEmpty()) {
            tvSubmit.setEnabled(false);
            tvSave.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
            tvSave.setEnabled(true);
        }
    }

    @Override
    protected boolean onClickSaveView() {
        // Returns true after showing a toast when there are no records, which reports that an
        // alert was raised.
        boolean alert = false;
        if (mContainer.eventList.isEmpty()) {
            Toast.makeText(getContext(), R.string.work_order_task_record_is_empty, Toast.LENGTH_SHORT).show();
            alert = true;
        }
        return alert;
    }

    @Override
    public void addNewRecord() {
        Intent intent = new Intent(getActivity(), EventSelectActivity.class);
        intent.putExtra("can_check", true);
        intent.putExtra("filter_station", true);
        // Sends the first record's substation so the selector can filter by station, or -1 when
        // the list is empty; for example, substation 7 is sent as 7L.
        intent.putExtra("station", (long) (mContainer.eventList != null && !mContainer.eventList.isEmpty() ? mContainer.eventList.get(0).substation.intValue() : -1));
        intent.putParcelableArrayListExtra("event_list", mContainer.eventList);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_EVENT_SELECT);
    }

    private void initViewEvent() {
        tvDefectRecord.setText(getString(R.string.workorder_builder_event_record));
        tvAddDefect.setVisibility(View.VISIBLE);
        listDefectRecord.setEmptyView(tvEmptyView);
        // The adapter is built over mContainer.eventList itself, so adding to or removing from
        // that list appears once notifyDataSetChanged runs.
        listDefectRecord.setAdapter(
                eventAdapter = new CommonAdapter<EventDisplay>(getActivity(), R.layout.workorder_builder_item, mContainer.eventList) {
                    @Override
                    protected void convert(ViewHolder holder, EventDisplay item, int position) {
                        // event_detail acts as the row's remove button (see its listener below),
                        // so in edit mode rows cannot be removed.
                        if (mEdit) {
                            holder.setVisible(R.id.event_detail, View.GONE);
                        } else {
                            holder.setVisible(R.id.event_detail, View.VISIBLE);
                        }
                        // The badge colour comes from matching the display text against the
                        // localized high, middle and low strings; any other text leaves the
                        // background as it is.
                        if (item.event_level_display.equals(getString(R.string.high))) {
                            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_light_26dp);
                        } else if (item.event_level_display.equals(getString(R.string.middle))) {
                            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_orange_26dp);
                        } else if (item.event_level_display.equals(getString(R.string.low))) {
                            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_cyan_26dp);
                        }
                        holder.setText(R.id.defect_level, item.event_level_display);
                        holder.setText(R.id.text2_time, TimeUtils.timeFormat(item.when(), "yyyy.MM.dd HH:mm:ss"));
                        holder.setText(R.id.text3, item.event_text);

                        // throttleFirst keeps only the first tap in each two-second window, so a
                        // quick double tap opens the detail screen just once.
                        RxView.clicks(holder.getConvertView())
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        EventsDetailActivity.StartActivity(getActivity(), item, 2);
                                    }
                                });

                        holder.setOnClickListener(R.id.event_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the record from the shared list, which is also the
                                // adapter's data, and then redraws.
                                mContainer.eventList.remove(item);
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the event-selection request are handled; anything else
        // still reaches the superclass above.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_EVENT_SELECT) {
                ArrayList<EventDisplay> bean = (ArrayList<EventDisplay>) data.getSerializableExtra("event_list");
                // Sorts newest first: with when() values 200 and 100, Long.compare(100, 200) is
                // negative, so the record at 200 comes first.
                Collections.sort(bean, new Comparator<EventDisplay>() {
                    @Override
                    public int compare(EventDisplay lhs, EventDisplay rhs) {
                        long lhsDate = lhs.when();
                        long rhsDate = rhs.when();
                        return Long.compare(rhsDate, lhsDate);
                    }
                });

                // The new batch goes after the existing records, so only the batch itself is in
                // time order.
                mContainer.eventList.addAll(bean);
                eventAdapter.notifyDataSetChanged();
                // Submit and save are enabled only when records exist and a processing user is
                // already set.
                if (!mContainer.eventList.isEmpty() && !TextUtils.isEmpty(mContainer.workOrder.proc_user)) {
                    tvSubmit.setEnabled(true);
                    tvSave.setEnabled(true);
                }
            }
        }
    }

    /**
     * Edit mode: copies the work order's records from the intent into the list before the adapter
     * is built, so they show at once.
     */
    private class EditView implements EventBuildStatus {
        @Override
        public void initView() {
            ArrayList<EventDisplay> eventList = getActivity().getIntent().getParcelableArrayListExtra("work_order_records");
            if (eventList != null) mContainer.eventList.addAll(eventList);
            initViewEvent();
        }

        @Override
        public void loadData() {
            presenter.procOptions(WorkOrder.TaskType.EVENT);
        }
    }

    /**
     * Create mode with one preselected record: the delete control is hidden and the record from
     * "order_data" is passed to the presenter.
     */
    private class AddWithData implements EventBuildStatus {
        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            initViewEvent();
        }

        @Override
        public void loadData() {
            Intent intent = getActivity().getIntent();
            EventDisplay eventBean = intent.getParcelableExtra("order_data");
            presenter.loadWithData(eventBean);
        }
    }

    /**
     * Create mode with no record: submit starts disabled until records are added.
     */
    private class AddNoData implements EventBuildStatus {
        @Override
        public void initView() {
            tvSubmit.setEnabled(false);
            tv_delete.setVisibility(View.GONE);
            initViewEvent();
        }

        @Override
        public void loadData() {
            presenter.loadNoData();
        }
    }

    /**
     * Narrows the shared build-status contract to this screen's strategies.
     */
    interface EventBuildStatus extends WorkOrderBuildStatus {
    }
}
