/*
 * Shows a fixed list of events in a RecyclerView through Mosby's loading, content and error flow.
 * Once the view exists, it asks the presenter for the event type dictionary, builds the adapter
 * from it, and only then loads. A load hands back the list the presenter already holds, and
 * setData turns on swipe actions when the user may confirm events. toEventDetails opens the detail
 * screen for a result and passes along the row position.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.main.v2.events.evt.EventRecyleAdapter;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.nalan.swipeitem.recyclerview.SwipeItemLayout;

import java.util.List;

import org.apache.log4j.Logger;

public class EventTypeListFragment extends
        MvpLceFragment<RecyclerView, List<Event>, EventTypeListView, EventTypeListPresenter> implements EventTypeListView {
    private final Logger mLogger = Logger.getLogger(EventTypeListFragment.class);
    /**
     * Stays null until the dictionary arrives, which is what loadData checks before asking the
     * presenter for data.
     */
    private EventRecyleAdapter listAdapter;

    public static Fragment newInstance() {
        return new EventTypeListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.event_type_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view starts hidden, so only the loading or content views show at first.
        errorView.setVisibility(View.GONE);

        contentView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Vertical list with a 1-pixel #D8D8D8 divider between rows.
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), LinearLayoutManager.VERTICAL, Color.parseColor("#D8D8D8"), 1));

        presenter.getDict().subscribe(new SimpleSubscriber<SparseArray<String>>(mLogger) {
            @Override
            public void onNext(SparseArray<String> mDict) {
                // The adapter needs the type names, so it is built only from the first non-null
                // dictionary; a later emission reuses it and just reloads.
                if (listAdapter == null && mDict != null) {
                    listAdapter = new EventRecyleAdapter(getActivity(), mDict, presenter);
                    contentView.setAdapter(listAdapter);
                }
                loadData(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed dictionary load leaves the adapter null, so the error view is shown
                // instead of loading.
                showError(e, false);
            }
        });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error view shows the exception's own localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public EventTypeListPresenter createPresenter() {
        // The presenter comes from the hosting activity's component, so this fragment works only
        // inside EventTypeListActivity; any other host fails the cast.
        return ((EventTypeListActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(List<Event> data) {
        // Swipe actions on rows are turned on only when the presenter has found that the user may
        // confirm events.
        if (presenter.getCanConfirm()) {
            contentView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }

        listAdapter.setData(data);
        showContent();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Without the dictionary there is no adapter to show events in.
        if (listAdapter == null) {
            return;
        }
        presenter.loaddata(pullToRefresh);
    }

    @Override
    public void toEventDetails(EventDisplay hisEvent, int position) {
        Intent intent = new Intent(getActivity(), EventsDetailActivity.class);
        intent.putExtra("hisEvent", hisEvent);
        intent.putExtra("position", position);
        // The position is sent along so it comes back in the result intent; come_from 1 tells the
        // detail screen which list opened it.
        intent.putExtra("come_from", 1);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_EVENT_LIST_DETAILS);
    }

    @Override
    public void notifyDataSetChanged(int position) {
        listAdapter.notifyDataSetChangedByPosition(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled return leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RequestCodes.REQUEST_CODE_EVENT_LIST_DETAILS:
                EventDisplay eventDisplay = data.getParcelableExtra("hisEvent");
                int position = data.getIntExtra("position", -1);
                break;
        }
    }
}
