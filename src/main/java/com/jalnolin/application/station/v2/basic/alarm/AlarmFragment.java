/*
 * Shows the station's alarm events in a list and pages more in as the user scrolls down.
 * onViewCreated reads the station id, work space and event-type filter from the launching intent,
 * wires the RecyclerView and asks the presenter for the first page. The presenter answers through
 * setData, setMoreData and showEmptyText, which change the shared mEvents list that the inner
 * adapter renders. mLoadingMore and mNoMore gate the scroll listener so that one extra page
 * request at most is pending and none is sent after an empty page. Read-state changes come back
 * through nofifyByPosition and notifyByAll.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The station's unresolved alarms, newest first, loaded a page at a time; a tap marks one read,
 * the menu marks all read.
 */
public class AlarmFragment extends MvpLceFragment<RecyclerView, List<Event>, AlarmView, AlarmPresenter>
        implements AlarmView {

    /**
     * Item id of the single menu entry, matched again in onOptionsItemSelected.
     */
    private static final int MENU_ALL_READ = 1;

    /**
     * Backing list of the adapter: replaced by setData, appended to by setMoreData, and changed in
     * place by notifyByAll.
     */
    private final List<Event> mEvents = new ArrayList<>();
    private TextView mEmptyText;
    private long mStationId;
    private int mWorkSpace;
    private ArrayList<Integer> mEventTypes = new ArrayList<>();
    /**
     * True from the moment a next page is requested until setMoreData or showEmptyText answers, so
     * further scroll events send no duplicate requests.
     */
    private boolean mLoadingMore;
    /**
     * Set when a page comes back empty and reset only by a fresh setData, so scrolling past the
     * end sends nothing more until a reload.
     */
    private boolean mNoMore;

    public static AlarmFragment instance() {
        return new AlarmFragment();
    }

    @NonNull
    @Override
    public AlarmPresenter createPresenter() {
        // The presenter comes from the hosting activity's component, so this fragment must live
        // inside AlarmActivity or the cast fails.
        return ((AlarmActivity) getActivity()).getAlarmComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this the mark-all-read entry is never added, because onCreateOptionsMenu is not
        // called.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_alarm_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyText = (TextView) view.findViewById(R.id.alarm_empty);
        // Missing extras fall back to 0.
        mStationId = getActivity().getIntent().getLongExtra(AlarmActivity.STATION_ID, 0);
        mWorkSpace = getActivity().getIntent().getIntExtra(AlarmActivity.WORK_SPACE, 0);
        mEventTypes = eventTypesExtra();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        contentView.setLayoutManager(layoutManager);
        contentView.setAdapter(new EventAdapter());
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requests the next page only while scrolling down, with no request pending and no
                // known end, once the last visible row reaches the last loaded event; with 20
                // events, row 19 becoming visible triggers it.
                if (dy > 0 && !mLoadingMore && !mNoMore
                        && layoutManager.findLastVisibleItemPosition() >= mEvents.size() - 1) {
                    mLoadingMore = true;
                    presenter.loadDataMore(mStationId, mWorkSpace, mEventTypes, false);
                }
            }
        });
        // First load goes through the non-refresh path.
        loadData(false);
    }

    /**
     * The basic page hands the station's event groups; their event types filter the query.
     */
    private ArrayList<Integer> eventTypesExtra() {
        ArrayList<Integer> types = new ArrayList<>();
        Serializable extra = getActivity().getIntent().getSerializableExtra(AlarmActivity.EVENT_TYPE_LIST);
        // Accepts a list of EmEventGroup or of plain Integer type codes; other items are skipped,
        // and a missing or non-list extra leaves an empty filter.
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof EmEventGroup) {
                    types.add(((EmEventGroup) item).event_type);
                } else if (item instanceof Integer) {
                    types.add((Integer) item);
                }
            }
        }
        return types;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_ALL_READ, Menu.NONE, R.string.alarm_all_read)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ALL_READ) {
            presenter.upDataAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Used as the error text; it can be null when the throwable has no message.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<Event> data) {
        mEvents.clear();
        mEvents.addAll(data);
        // A fresh first page means the end has not been reached yet.
        mNoMore = false;
        // Hides the empty text left over from an earlier empty result.
        mEmptyText.setVisibility(View.GONE);
        contentView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(mStationId, mWorkSpace, mEventTypes, pullToRefresh);
    }

    @Override
    public void setMoreData(List<Event> eventList) {
        // Clears the pending flag so the next scroll may ask for another page.
        mLoadingMore = false;
        mEvents.addAll(eventList);
        contentView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmptyText() {
        mLoadingMore = false;
        mNoMore = true;
        // An empty page after items were loaded only ends paging; the empty text appears just when
        // nothing at all is loaded.
        if (mEvents.isEmpty()) {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void nofifyByPosition(int position) {
        contentView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void notifyByAll(Integer integer) {
        for (Event event : mEvents) {
            // Marks every loaded event read locally instead of reloading; the Integer argument is
            // not used.
            event.read = 1;
        }
        contentView.getAdapter().notifyDataSetChanged();
    }

    private class EventAdapter extends RecyclerView.Adapter<EventAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView detail;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(android.R.id.text1);
                detail = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final Event event = mEvents.get(position);
            holder.title.setText(event.event_text);
            holder.title.setTypeface(null, event.unRead() ? Typeface.BOLD : Typeface.NORMAL);
            // The type label comes from the presenter's map keyed by event type; a null type or
            // map leaves the time alone, otherwise the detail reads label, two spaces, then time.
            String type = event.event_type == null || presenter.getStringSparseArray() == null ? null
                    : presenter.getStringSparseArray().get(event.event_type);
            holder.detail.setText(type == null ? event.time(getContext()) : type + "  " + event.time(getContext()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read events ignore taps; getAdapterPosition gives the row's current position
                    // for the later nofifyByPosition.
                    if (event.unRead()) {
                        presenter.setEventAsSubRead(event, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEvents.size();
        }
    }
}
