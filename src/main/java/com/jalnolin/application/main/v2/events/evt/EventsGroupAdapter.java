/*
 * Backs a swipeable two-level expandable list: each group is an EventSubBean identified by its
 * station, and its children are the Event objects in that bean's events list. setData copies the
 * caller's list into the adapter's own list and redraws. The two view methods inflate a row or
 * reuse convertView through a holder kept in the view tag, bind it, and return it wrapped with a
 * flag saying whether it was reused. Group rows show the station name, optionally followed by the
 * company in smaller grey text, plus an expand arrow, confirm state and unread marker. Child rows
 * show the dictionary type name, time, text, a level badge and confirm/relieve controls.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.swipemenuexpandablelist.BaseSwipeMenuExpandableListAdapter;
import com.swipemenuexpandablelist.ContentViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EventsGroupAdapter extends BaseSwipeMenuExpandableListAdapter {
    private final Logger mLogger = Logger.getLogger(EventsGroupAdapter.class);
    /**
     * Owned by the adapter. setData copies into it, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private List<EventSubBean> data = new ArrayList<>();
    /**
     * Maps an event_type to its display name. Any type missing from the map is shown as "?".
     */
    private final SparseArray<String> mDict;
    private final Activity mContext;
    /**
     * Starts false and is only changed by toggleCompany, so the company suffix stays hidden until
     * that method has run at least once.
     */
    private boolean mShowCompany = false;
    private boolean mCanSwipe = false;
    /**
     * May be null. When it is, every unread marker is hidden: GONE on group rows, INVISIBLE on
     * child rows.
     */
    private final EventsPresenter mEventsPresenter;

    private final AbsoluteSizeSpan mSizeSpan;
    private final ForegroundColorSpan mColorSpan;

    public EventsGroupAdapter(Activity context, SparseArray<String> dict, EventsPresenter eventsPresenter) {
        mDict = dict;
        mContext = context;
        this.mEventsPresenter = eventsPresenter;

        // The true flag makes 12 a size in density-independent pixels. Both spans are built once
        // here and applied to the suffix of every group title.
        mSizeSpan = new AbsoluteSizeSpan(12, true);
        mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray));
    }

    public void toggleCompany() {
        // Does not flip the flag. It reloads the flag from the preference, defaulting to false,
        // and redraws, so the preference must be written before this is called.
        mShowCompany = SharePreferenceUtil.getBoolean(mContext, "sp_key_show_company_event", false);
        notifyDataSetChanged();
    }

    /**
     * The old rows are cleared first. A null argument then throws from addAll and leaves the
     * adapter empty.
     */
    public void setData(List<EventSubBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (data == null || data.size() == 0) ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must index an existing group, and that group's events list must be
        // non-null.
        return (data == null || data.size() == 0) ? 0 : data.get(groupPosition).events.size();
    }

    @Override
    public EventSubBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Event getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).events.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the station id and the child id is the event id. hasStableIds returns
        // false, so the list does not rely on these ids staying fixed across data changes.
        return (data == null || data.size() == 0) ? 0L : data.get(groupPosition).stationId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (data == null || data.size() == 0) ? 0L : data.get(groupPosition).events.get(childPosition).id;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both swipe checks return the same flag for every row, so swiping is all-or-nothing.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return mCanSwipe;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return mCanSwipe;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Stays true when convertView is rebound. It becomes false only when a new view is
        // inflated below.
        boolean reUsable = true;
        SubHolder subHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.his_event_list_item_sub, parent, false);
            subHolder = new SubHolder();
            subHolder.mName = (TextView) convertView.findViewById(R.id.sub_name);
            subHolder.mUnread = (ImageView) convertView.findViewById(R.id.sub_unread);
            subHolder.mArrow = (ImageView) convertView.findViewById(R.id.ic_arrow);
            subHolder.tv_unconfirm_count = (TextView) convertView.findViewById(R.id.tv_unconfirm_count);
            subHolder.tv_unconfirm_size = (TextView) convertView.findViewById(R.id.tv_unconfirm_size);
            subHolder.rl_confirm = (RelativeLayout) convertView.findViewById(R.id.rl_confirm);
            convertView.setTag(subHolder);
            reUsable = false;
        } else
            subHolder = (SubHolder) convertView.getTag();
        // The arrow is reset on every bind because a recycled view still carries the drawable from
        // its previous group.
        if (isExpanded)
            subHolder.mArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_down1));
        else
            subHolder.mArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_right));
        EventSubBean eventSubBean = data.get(groupPosition);
        confirmView(subHolder, eventSubBean);
        ImageView unReadTextView = subHolder.mUnread;
        // The return value is discarded. The call runs before showGroupUnRead reads isUnRead and
        // isRead from the same bean.
        EventsUtils.getEventUnRead(eventSubBean);
        showGroupUnRead(eventSubBean, unReadTextView);
        // The suffix is added only when the flag is on and companyName is non-empty. Example:
        // station "North" (5 chars) with company "Acme" gives "North (Acme)", 12 chars, so both
        // spans cover indices 5 to 12, i.e. " (Acme)".
        if (mShowCompany && eventSubBean.companyName != null && !eventSubBean.companyName.isEmpty()) {
            String stationWithCompany = eventSubBean.stationName + " (" + eventSubBean.companyName + ")";
            SpannableStringBuilder sp = new SpannableStringBuilder(stationWithCompany);
            sp.setSpan(mColorSpan, eventSubBean.stationName.length(), stationWithCompany.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(mSizeSpan, eventSubBean.stationName.length(), stationWithCompany.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subHolder.mName.setText(sp);
        } else {
            subHolder.mName.setText(eventSubBean.stationName);
        }
        return new ContentViewWrapper(convertView, reUsable);
    }

    /**
     * If the bean is neither unread nor read, the marker is left untouched, so a recycled view
     * keeps whatever visibility it had before.
     */
    private void showGroupUnRead(EventSubBean eventSubBean, ImageView unReadTextView) {
        if (mEventsPresenter != null) {
            if (eventSubBean.isUnRead()) {
                unReadTextView.setVisibility(View.VISIBLE);
            } else if (eventSubBean.isRead()) {
                unReadTextView.setVisibility(View.GONE);
            }
        } else {
            unReadTextView.setVisibility(View.GONE);
        }
    }

    /**
     * There are three states. Fully confirmed gives a selected, disabled "confirmed" label with
     * the count INVISIBLE, which keeps its space. Partly confirmed gives an enabled "unconfirmed"
     * label with the count shown. Nothing to confirm hides the whole block. If no state matches,
     * the block keeps its previous binding.
     */
    private void confirmView(SubHolder subHolder, EventSubBean eventSubBean) {
        if (eventSubBean.isConfirm())//被全部确认了
            setGroupConfirm(subHolder, R.string.confirmed, true, false, eventSubBean.getUnConfirmSize(), View.INVISIBLE);
        else if (eventSubBean.isUnConfirm())//部分没确认
        {
            setGroupConfirm(subHolder, R.string.unconfirmed, false, true, eventSubBean.getUnConfirmSize(), View.VISIBLE);
            subHolder.rl_confirm.setVisibility(View.VISIBLE);
        } else if (eventSubBean.isUnNeedConfirm())//没有确认项
        {
            subHolder.rl_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * The container and label are always made visible here. Only the unconfirmed-size text changes
     * visibility, through the visible argument.
     */
    private void setGroupConfirm(SubHolder subHolder, int confirmRes, boolean select,
                                 boolean enable, String unconfirmSize, int visible) {
        subHolder.rl_confirm.setVisibility(View.VISIBLE);
        subHolder.tv_unconfirm_count.setVisibility(View.VISIBLE);
        subHolder.tv_unconfirm_count.setText(confirmRes);
        subHolder.tv_unconfirm_count.setSelected(select);
        subHolder.tv_unconfirm_count.setEnabled(enable);
        subHolder.tv_unconfirm_size.setText(unconfirmSize);
        subHolder.tv_unconfirm_size.setVisibility(visible);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The event is fetched before any view work, so a bad position throws before anything is
        // inflated.
        Event event = data.get(groupPosition).events.get(childPosition);
        boolean reUseable = true;
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_event_swipe,
                    parent, false);
            childHolder = new ChildHolder();
            childHolder.mTextView1 = (TextView) convertView.findViewById(R.id.text1);
            childHolder.mTextView2 = (TextView) convertView.findViewById(R.id.text2);
            childHolder.mTextView3 = (TextView) convertView.findViewById(R.id.text3);
            childHolder.noRead = (ImageView) convertView.findViewById(R.id.icon2);
            childHolder.event_level = (TextView) convertView.findViewById(R.id.event_level);
            childHolder.mRootLayout = (LinearLayout) convertView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
            childHolder.affirm = (TextView) convertView.findViewById(R.id.affirm);
            childHolder.relieve = (TextView) convertView.findViewById(R.id.relieve);
            childHolder.tv_confirm_count = (TextView) convertView.findViewById(R.id.tv_confirm_count);
            convertView.setTag(childHolder);
            reUseable = false;
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.mTextView2.setText(event.time(mContext));
        childHolder.mTextView3.setText(event.event_text);
        // The badge is low for a level of 10 or less, middle for above 10 up to 20, and high above
        // 20. For example, 15 gives an orange "middle" badge and 21 a "high" one.
        if (event.event_level <= 10) {
            childHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_cyan_26dp));
            childHolder.event_level.setText(R.string.low);
        } else if (event.event_level > 10 && event.event_level <= 20) {
            childHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_orange_26dp));
            childHolder.event_level.setText(R.string.middle);
        } else {
            childHolder.event_level.setBackground(mContext.getResources().getDrawable(R.drawable.circle_light_26dp));
            childHolder.event_level.setText(R.string.high);
        }

        // An EventObjBean carries its own events list and unRead count. Its marker shows when
        // unRead is above 0, and with more than one event the title gets a count, e.g. three
        // events give "Name (3)".
        if (event instanceof EventObjBean) {
            EventObjBean eventObjBean = (EventObjBean) event;
            EventRecyleAdapter.freeAndConfirm(childHolder.affirm, childHolder.tv_confirm_count,
                    childHolder.relieve, eventObjBean);
            childHolder.noRead.setVisibility(eventObjBean
                    .unRead > 0 && mEventsPresenter != null ? View.VISIBLE : View.INVISIBLE);
            int eventNums = eventObjBean.events.size();
            if (eventNums > 1) {
                childHolder.mTextView1.setText(mDict.get(event.event_type, "?") + " (" + eventNums + ")");
            } else {
                childHolder.mTextView1.setText(mDict.get(event.event_type, "?"));
            }
        } else {
            // A plain event has no confirm count, so that view is hidden. The event counts as
            // unread when its read field is 0.
            EventRecyleAdapter.freeAndConfirm(mContext, childHolder.affirm, null,
                    childHolder.relieve, null, event);
            childHolder.tv_confirm_count.setVisibility(View.GONE);
            childHolder.noRead.setVisibility(event.read == 0 && mEventsPresenter != null ?
                    View.VISIBLE : View.INVISIBLE);
            childHolder.mTextView1.setText(mDict.get(event.event_type, "?"));
        }
        return new ContentViewWrapper(convertView, reUseable);
    }

    /**
     * Holders are stored in each row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    private class SubHolder {
        ImageView mUnread, mArrow;
        TextView mName, tv_unconfirm_count, tv_unconfirm_size;
        RelativeLayout rl_confirm;
    }

    private class ChildHolder {
        public TextView mTextView1, mTextView2;
        TextView mTextView3, event_level, affirm, relieve, tv_confirm_count;
        ImageView noRead;
        LinearLayout mRootLayout;
    }

    /**
     * A negative childPosition means a group-level refresh: it reruns EventsUtils.getEventUnRead
     * for that group before the whole list is redrawn.
     */
    void notifyDataSetChangedByPosition(int groupPositoon, int childPosition) {
        if (childPosition < 0) {
            EventSubBean eventSubBean1 = data.get(groupPositoon);
            EventsUtils.getEventUnRead(eventSubBean1);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not redraw. The new value applies when the list next asks isGroupSwipable or
     * isChildSwipable.
     */
    public void setmCanSwipe(boolean canSwipe) {
        this.mCanSwipe = canSwipe;
    }
}
