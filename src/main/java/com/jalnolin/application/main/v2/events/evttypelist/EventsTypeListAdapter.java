/*
 * Swipe-list adapter that shows one row per event. setData replaces the whole list. getView binds
 * each row's type name from the dictionary, time, text, a level badge, and confirm and resolve
 * status badges. Tapping the detail area or the row itself marks the event read through the
 * presenter. It then opens details through the presenter's view, passing an EventDisplay built
 * from the texts the row already shows.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jakewharton.rxbinding.view.RxView;
import com.nalan.swipeitem.recyclerview.SwipeItemLayout;
import com.swipemenuexpandablelist.BaseSwipeListAdapter;
import com.swipemenuexpandablelist.ContentViewWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class EventsTypeListAdapter extends BaseSwipeListAdapter {
    private final Logger mLogger = Logger.getLogger(EventsTypeListAdapter.class);
    private final Context mContext;
    /**
     * Maps event_type codes to display names; getView shows "?" for a code with no entry.
     */
    private final SparseArray<String> mDict;

    private final EventTypeListPresenter mEventsPresenter;

    /**
     * The adapter owns this list: setData copies into it, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private List<Event> data = new ArrayList<>();

    EventsTypeListAdapter(Context context, SparseArray<String> dict, EventTypeListPresenter eventsPresenter) {
        mDict = dict;
        mContext = context;
        mEventsPresenter = eventsPresenter;
    }

    /**
     * Clears and refills in place, then notifies; an empty list leaves the adapter with no rows,
     * and a null argument throws at addAll after the old rows are already cleared.
     */
    public void setData(List<Event> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Event getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The event id serves as the row id, so a row's id follows its event, not its position.
        return data.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read before the recycle check so both new and recycled rows bind to the current
        // position.
        final Event event = data.get(position);

        // The first use inflates the row and caches its child views in a ViewHolder stored as the
        // tag; recycled rows reuse that holder instead of looking views up again.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.his_event_list_item_child, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mTextView1 = (TextView) convertView
                    .findViewById(R.id.text1);

            viewHolder.mTextView2 = (TextView) convertView
                    .findViewById(R.id.text2);
            viewHolder.mTextView3 = (TextView) convertView.findViewById(R.id.text3);

            viewHolder.noRead = (ImageView) convertView.findViewById(R.id.icon2);
            viewHolder.event_level = (TextView) convertView.findViewById(R.id.event_level);
            // This id is resolved from the com.jalnolin.application.huayun R class, unlike the
            // other ids here.
            viewHolder.mRootLayout = (LinearLayout)convertView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
            viewHolder.affirm = (TextView) convertView.findViewById(R.id.affirm);
            viewHolder.relieve = (TextView) convertView.findViewById(R.id.relieve);
            viewHolder.event_detail = (TextView)convertView.findViewById(R.id.event_detail);
            viewHolder.event_detail_layout = (LinearLayout)convertView.findViewById(R.id.event_detail_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every badge below sets its text or visibility in each branch, so a recycled row keeps
        // nothing from the event it showed before.
        viewHolder.mTextView1.setText(mDict.get(event.event_type, "?"));
        viewHolder.mTextView2.setText(event.time(mContext));
        viewHolder.mTextView3.setText(event.event_text);
        viewHolder.noRead.setVisibility(View.INVISIBLE);
        // Three level buckets: up to 10 is low (cyan), above 10 up to 20 is middle (orange), and
        // anything higher is high; e.g. level 15 takes the second branch and shows middle.
        if (event.event_level <= 10) {
            viewHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_cyan_26dp));
            viewHolder.event_level.setText(R.string.low);
        } else if (event.event_level > 10 && event.event_level <= 20) {
            viewHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_orange_26dp));
            viewHolder.event_level.setText(R.string.middle);
        }else {
            viewHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_light_26dp));
            viewHolder.event_level.setText(R.string.high);
        }
        //确认状态
        if (event.isProcConfirm()) {
            viewHolder.affirm.setText(R.string.confirmed);
            viewHolder.affirm.setVisibility(View.VISIBLE);
            viewHolder.affirm.setSelected(true);             //处理完整
        } else if (event.isNeedConfirm()) {
            viewHolder.affirm.setText(R.string.unconfirmed);
            viewHolder.affirm.setVisibility(View.VISIBLE);
            viewHolder.affirm.setSelected(false);             //处理不完整
        } else {
            viewHolder.affirm.setVisibility(View.GONE);       //隐藏
        }
        //解除状态
        if (event.isProcFree()) {
            viewHolder.relieve.setText(R.string.resolved);
            viewHolder.relieve.setVisibility(View.VISIBLE);
            viewHolder.relieve.setSelected(true);             //处理完整
        } else if (event.isNeedFree()) {
            viewHolder.relieve.setText(R.string.unresolved);
            viewHolder.relieve.setVisibility(View.VISIBLE);
            viewHolder.relieve.setSelected(false);            //处理不完整
        } else {
            viewHolder.relieve.setVisibility(View.GONE);      //隐藏
        }
        // Final copy so the anonymous subscribers below can capture the holder.
        final ViewHolder holder = viewHolder;
        //跳转到详情界面
        RxView.clicks(viewHolder.event_detail_layout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        toEventDetails(event, position, holder);
                    }
                });

        // A tap on the row body does the same as a tap on the detail area.
        RxView.clicks(viewHolder.mRootLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        toEventDetails(event, position, holder);
                    }
                });


        return convertView;
    }

    /**
     * Marks the event read through the presenter first, then builds the display object; its level,
     * type and time strings are copied from the holder's views, so details show exactly what the
     * row showed, e.g. "?" for an unknown type.
     */
    private void toEventDetails(Event event, int position, ViewHolder holder){
        //设置该事件为已读
        mEventsPresenter.setEventAsListRead(event.id, position);
        //重新构造一个包含显示数据的对象EventDisplay,传入到详情界面作为参数
        EventDisplay eventDisplay = new EventDisplay(event);
        eventDisplay.event_level_display = holder.event_level.getText().toString();
        eventDisplay.event_type_display = holder.mTextView1.getText().toString();
        eventDisplay.event_time_display = holder.mTextView2.getText().toString();
        mEventsPresenter.getView().toEventDetails(eventDisplay, position);

    }


    /**
     * Caches one row's child views; getView stores it as the row view's tag.
     */
    class ViewHolder {
        private View noRead;
        private TextView mTextView1;
        private TextView mTextView2;
        private TextView mTextView3;

        private TextView relieve;                //解除状态
        private TextView affirm;                 //确认状态
        private LinearLayout line_confirm;
        private TextView event_status;
        private TextView event_detail;           //查看详情
        private LinearLayout event_detail_layout;
        private TextView event_level;            //事件等级
        Button btn_confirm;

        //事件条目布局
        private LinearLayout mRootLayout;
        SwipeItemLayout swipe_layout;
        TextView tv_confirm_count;

    }

    @Override
    public ContentViewWrapper getViewAndReusable(int position, View contentView,
                                                 ViewGroup parent) {
        return null;
    }
}
