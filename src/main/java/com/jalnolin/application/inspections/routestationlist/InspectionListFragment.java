/*
 * Shows an ordered list of stations that the user can reorder by dragging or remove by sliding a
 * row away. onViewCreated injects the RxBus, subscribes to StationOrderEvent, then binds a
 * DragListAdapter over the list from the arguments. Every move or removal edits the adapter's list
 * and posts a StationOrderEvent; the subscription receives it on the main thread, stores
 * event.stations in mData and hands it back to the adapter. The subscription is dropped in
 * onDestroy.
 */
package com.jalnolin.application.inspections.routestationlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.event.StationOrderEvent;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.draglist.DragListView;
import com.jalnolin.common.widget.draglist.PlanSlideView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class InspectionListFragment extends Fragment {

    private DragListView mListView;
    private DragListAdapter mAdapter;
    public static final String STATION_LIST = "STATION_LIST";
    @Inject
    RxBus mRxBus;

    private Logger mLogger = Logger.getLogger(getClass());
    private Subscription mSubscription;

    /**
     * Replaced in onViewCreated by the argument list and later by each event's list, so getData
     * returns whatever the last order event carried.
     */
    ArrayList<Station> mData = new ArrayList<>();

    public InspectionListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_drag, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainApplication) getActivity().getApplication()).appComponent().inject(this);
        // attachSubscription reads mRxBus, so it has to follow the injection on the line above.
        attachSubscription();
        mListView = (DragListView) view.findViewById(R.id.listview);
        mData = getArguments().getParcelableArrayList(STATION_LIST);
        mAdapter = new DragListAdapter(getActivity(), mData);
        mListView.setAdapter(mAdapter);
        mListView.setDropViewListener(mAdapter);
    }

    public ArrayList<Station> getData() {
        return mData;
    }

    /**
     * Backs the list and handles both gestures: DragListView reports a drop through
     * changePosition, and each row's PlanSlideView reports a slide through afterSlide.
     */
    private class DragListAdapter extends BaseAdapter implements DragListView.DragListener, PlanSlideView.SlideListener {

        private ArrayList<Station> mList;
        private LayoutInflater mInflater;
        Context mContext;
        private int screenWidth;

        DragListAdapter(Context context, ArrayList<Station> arrayTitles) {
            this.mInflater = LayoutInflater.from(context);
            this.mList = arrayTitles;
            this.mContext = context;
            // Rows are moved one full screen width in pixels when they are swiped away.
            screenWidth = context.getResources().getDisplayMetrics().widthPixels; //手机屏幕宽度（像素）
        }

        public void setData(ArrayList<Station> mData) {
            this.mList = mData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Station getItem(int position) {

            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Station item = getItem(position);

            // A fresh row is inflated on every call and convertView is ignored, so no ViewHolder
            // is reused.
            ViewHolder holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dragable_item, parent, false);
            holder.slideview = (PlanSlideView) convertView.findViewById(R.id.slideview);
            holder.slideview.setText(item.name);
            // The station is stored as the tag so afterSlide can find the row's item and remove
            // it.
            holder.slideview.setTag(item);
            holder.slideview.setSlideListener(this);
            return convertView;
        }

        @Override
        public void changePosition(int startPosition, int endPosition) {
            // Moves one item by removing and then reinserting it; with [A, B, C], start 0 and end
            // 2 gives [B, C] and then [B, C, A].
            Station from_item = mList.get(startPosition);
            mList.remove(startPosition);
            mList.add(endPosition, from_item);
            notifyDataSetChanged();
            onOrderEvent();
        }

        @Override
        public void afterSlide(final View view, final int operate) {
            if (null == view || null == view.getTag()) {
                return;
            }

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator anim;
            // Operate 1 slides the row left by the screen width; any other value slides it right.
            // Both run together with a fade to transparent over 200 ms.
            if (operate == 1) {
                anim = ObjectAnimator.ofFloat(view, "translationX", view.getX(), -screenWidth).setDuration(200);
            } else {
                anim = ObjectAnimator.ofFloat(view, "translationX", view.getX(), screenWidth).setDuration(200);
            }
            ObjectAnimator anim_alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0).setDuration(200);

            animatorSet.playTogether(anim, anim_alpha);
            animatorSet.start();

            Runnable thread = new Runnable() {
                @Override
                public void run() {
                    mList.remove(view.getTag());
                    notifyDataSetChanged();
                    onOrderEvent();
                }
            };

            Handler mainHandler = new Handler();
            // Handler() binds to the calling thread's looper; the 200 ms delay matches the
            // animation, so the row has faded out before the list is rebuilt.
            mainHandler.postDelayed(thread, 200); //执行在主线程
        }

        void onOrderEvent() {
            // The subscriber in attachSubscription receives this event and stores event.stations
            // as both mData and the adapter data.
            mRxBus.post(new StationOrderEvent(mList));
        }

        private class ViewHolder {
            PlanSlideView slideview;
        }
    }

    void attachSubscription() {
        // observeOn moves delivery to the main thread, so setData and notifyDataSetChanged run on
        // the UI thread whatever thread posted the event.
        mSubscription = mRxBus.toObservable(StationOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationOrderEvent>(mLogger) {
                    @Override
                    public void onNext(StationOrderEvent event) {
                        mData = event.stations;
                        mAdapter.setData(mData);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops later order events from reaching this fragment's adapter after
        // it is destroyed.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
