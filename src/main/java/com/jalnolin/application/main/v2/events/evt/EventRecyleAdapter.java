/*
 * Binds events into a list of swipeable rows and picks one of three row forms per item. Grouped
 * EventObjBean rows can be batch-confirmed, plain events can be confirmed one by one, and
 * EventDisplay rows, or any non-group row in checkable mode, support selection. Which constructor
 * was used decides the presenter: EventsPresenter, EventTypeListPresenter or none; confirmations
 * and read marks go through that presenter. The freeAndConfirm helpers and freeAndConfirms set the
 * confirmed and resolved badges and the confirm button from each event's status. Data enters only
 * through setData or setDisplayData, which replace the whole list. listChecked keeps selections
 * while rows are rebound.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListPresenter;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jakewharton.rxbinding.view.RxView;
import com.nalan.swipeitem.recyclerview.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class EventRecyleAdapter extends RecyclerView.Adapter<EventRecyleAdapter.EventViewHolder> {

    private final Logger mLogger = Logger.getLogger(EventRecyleAdapter.class);
    /**
     * Maps an event type code to its display name; every lookup falls back to "?" when the code is
     * absent.
     */
    private final SparseArray<String> mDict;
    private final Activity mContext;
    private List<Event> data = new ArrayList<>();
    /**
     * Non-null only with the first constructor; while null, no row shows an unread dot, taps do
     * not mark events read, and freeAndConfirms sends confirmations to mEventTypeListPresenter
     * instead.
     */
    private EventsPresenter mEventsPresenter = null;
    private EventTypeListPresenter mEventTypeListPresenter;
    /**
     * Selected EventDisplay items; contains and remove match by EventDisplay equality, so each
     * item is added at most once.
     */
    private ArrayList<EventDisplay> listChecked = new ArrayList<>();
    /**
     * Set only by the checkbox constructor; when true, plain events are wrapped as EventDisplay
     * rows with a visible checkbox.
     */
    private boolean canCheck;

    /**
     * Event list mode: reads and confirmations go through EventsPresenter.
     */
    public EventRecyleAdapter(Activity context, SparseArray<String> dict, EventsPresenter eventsPresenter) {
        mDict = dict;
        mContext = context;
        mEventsPresenter = eventsPresenter;
    }

    /**
     * Event type list mode: mEventsPresenter stays null, so single confirmations go through this
     * presenter.
     */
    public EventRecyleAdapter(Activity context, SparseArray<String> dict, EventTypeListPresenter eventsPresenter) {
        mDict = dict;
        mContext = context;
        mEventTypeListPresenter = eventsPresenter;
    }


    /**
     * Selection mode with no presenter; the starting selections are copied, so later changes to
     * the caller's list do not reach the adapter.
     */
    public EventRecyleAdapter(Activity context, SparseArray<String> dict, boolean canCheck, List<EventDisplay> listChecked) {
        mDict = dict;
        mContext = context;
        this.listChecked.addAll(listChecked);
        this.canCheck = canCheck;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(mContext).inflate(R.layout.his_event_list_item_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final EventViewHolder childHolder, int position) {
        final Event event = data.get(position);
        childHolder.mTextView2.setText(event.time(mContext));
        childHolder.mTextView3.setText(event.event_text);
        // Level bands: up to 10 is low (10 gives low, and so does any negative), 11 to 20 is
        // middle (15 gives middle), and anything above 20 is high (25 gives high).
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

        // A grouped event that carries its member events; the group's status drives the badges and
        // the batch confirm button.
        if (event instanceof EventObjBean) {
            childHolder.line_confirm.setVisibility(View.VISIBLE);
            final EventObjBean eventObjBean = (EventObjBean) event;
            // Must run before the click subscription below, which reads the badge text that this
            // call and the level block have just set.
            freeAndConfirm(childHolder.swipe_layout, mEventsPresenter, mContext, childHolder.affirm, childHolder.btn_confirm, childHolder.tv_confirm_count, childHolder.relieve, eventObjBean);

            childHolder.event_detail.setVisibility(View.GONE);
            // The unread dot shows only in event list mode, and only while the group still has
            // unread members.
            if (mEventsPresenter != null)
                childHolder.noRead.setVisibility(eventObjBean.unRead > 0 ? View.VISIBLE : View.INVISIBLE);
            else
                childHolder.noRead.setVisibility(View.INVISIBLE);
            // The member count is appended only for real groups, e.g. three members gives "Name
            // (3)", while one member gives just "Name".
            int eventNums = eventObjBean.events.size();
            if (eventNums > 1)
                childHolder.mTextView1.setText(mDict.get(event.event_type, "?") + " (" + eventNums + ")");
            else
                childHolder.mTextView1.setText(mDict.get(event.event_type, "?"));

            // throttleFirst keeps only the first tap in any two-second window, so a quick double
            // tap opens the details once.
            RxView.clicks(childHolder.mRootLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Void>(mLogger) {
                @Override
                public void onNext(Void aVoid) {
                    // The position is read at tap time, not at bind time, so it matches the row's
                    // current place even if the list has shifted since binding.
                    if (mEventsPresenter != null)
                        mEventsPresenter.setEventAsRead(event, childHolder.getAdapterPosition());
                    // The detail view gets the exact texts shown in this row, so level, type and
                    // time match what the user tapped.
                    EventDisplay event1 = new EventDisplay(event);
                    event1.event_level_display = childHolder.event_level.getText().toString();
                    event1.event_type_display = childHolder.mTextView1.getText().toString();
                    event1.event_time_display = childHolder.mTextView2.getText().toString();
                    EventsUtils.showEventDetails(mContext, event1, eventObjBean.events);
                }
            });

        } else if (!(event instanceof EventDisplay) && !canCheck) {
            // Plain single events, outside selection mode, get their badges and a one-event
            // confirm button from freeAndConfirms.
            freeAndConfirms(childHolder.swipe_layout, mContext, childHolder.affirm, childHolder.btn_confirm, childHolder.tv_confirm_count, childHolder.relieve, event);
            // Overrides the INVISIBLE that freeAndConfirms sets for unconfirmed events, so single
            // rows never keep space for a count.
            childHolder.tv_confirm_count.setVisibility(View.GONE);
            childHolder.line_confirm.setVisibility(View.VISIBLE);
            childHolder.event_detail.setVisibility(View.GONE);
            if (mEventsPresenter != null)
                childHolder.noRead.setVisibility(event.read == 0 ? View.VISIBLE : View.INVISIBLE);
            else
                childHolder.noRead.setVisibility(View.INVISIBLE);
            childHolder.mTextView1.setText(mDict.get(event.event_type, "?"));
            RxView.clicks(childHolder.mRootLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Void>(mLogger) {
                @Override
                public void onNext(Void aVoid) {
                    if (mEventsPresenter != null)
                        mEventsPresenter.setEventAsRead(event, childHolder.getAdapterPosition());
                    EventDisplay event1 = new EventDisplay(event);
                    event1.event_level_display = childHolder.event_level.getText().toString();
                    event1.event_type_display = childHolder.mTextView1.getText().toString();
                    event1.event_time_display = childHolder.mTextView2.getText().toString();
                    // A single event has no member list, so null is passed for the members.
                    EventsUtils.showEventDetails(mContext, event1, null);
                }
            });

        } else {
            // Covers EventDisplay rows and all non-group rows in selection mode; line_confirm is
            // forced hidden right after, whatever this helper decided for it.
            freeAndConfirm(mContext, childHolder.affirm, childHolder.btn_confirm, childHolder.relieve, childHolder.line_confirm, event);
            childHolder.line_confirm.setVisibility(View.GONE);
            final EventDisplay eventDisplay;
            // In selection mode each bind wraps the event in a fresh EventDisplay; otherwise the
            // event already is one and is filled in place.
            if (canCheck)
                eventDisplay = new EventDisplay(event);
            else
                eventDisplay = (EventDisplay) event;
            // A type name that is already set is kept, and the dictionary is used only when it is
            // blank.
            if (eventDisplay.event_type_display.trim().isEmpty())
                eventDisplay.event_type_display = mDict.get(event.event_type, "?");
            // Reads the level text that the level block above has just written, so the two steps
            // must stay in this order.
            eventDisplay.event_level_display = childHolder.event_level.getText().toString();
            int eventNums = eventDisplay.events.size();
            if (eventNums > 1)
                childHolder.mTextView1.setText(eventDisplay.event_type_display + " (" + eventNums + ")");
            else
                childHolder.mTextView1.setText(eventDisplay.event_type_display);
            childHolder.noRead.setVisibility(View.INVISIBLE);
            if (canCheck)
                childHolder.event_detail_layout.setVisibility(View.VISIBLE);
            else
                childHolder.event_detail_layout.setVisibility(View.GONE);
            // Rebinding a recycled row restores its checkbox from the selection list instead of
            // keeping the previous row's state.
            childHolder.event_detail.setChecked(listChecked.contains(eventDisplay));


            eventDisplay.event_time_display = childHolder.mTextView2.getText().toString();
            childHolder.event_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs after the checkbox has toggled, so isChecked is the new
                    // state; the selection is added when checked and removed when unchecked.
                    if (childHolder.event_detail.isChecked()) {
                        if (!listChecked.contains(eventDisplay))
                            listChecked.add(eventDisplay);
                    } else {
                        if (listChecked.contains(eventDisplay))
                            listChecked.remove(eventDisplay);
                    }
                }
            });

            // Half-second throttle; in selection mode a tap opens the full detail screen tagged as
            // coming from the work order list, otherwise it shows the details with the member
            // events.
            RxView.clicks(childHolder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SimpleSubscriber<Void>(mLogger) {
                @Override
                public void onNext(Void aVoid) {
                    if (canCheck)
                        EventsDetailActivity.StartActivity(mContext, eventDisplay, EventsDetailActivity.COME_FROM_WORKORDER_LIST);
                    else
                        EventsUtils.showEventDetails(mContext, eventDisplay, eventDisplay.events);
                }
            });
        }
    }

    /**
     * Sets the badges from the processed-state checks, where the confirmed state is tested before
     * the needs-confirmation state; line_confirm is touched only when btn_confirm is present, and
     * is null-checked only in the final branch.
     */
    public static void freeAndConfirm(Context mContext, TextView affirm, Button btn_confirm, TextView relieve, LinearLayout line_confirm, Event event) {
        if (event.isProcConfirm()) {
            affirm.setText(R.string.confirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(true);
            if (btn_confirm != null) {
                btn_confirm.setText(R.string.confirmed);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                btn_confirm.setEnabled(false);
                line_confirm.setVisibility(View.VISIBLE);
            }
        } else if (event.isNeedConfirm()) {
            affirm.setText(R.string.unconfirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(false);
            if (btn_confirm != null) {
                btn_confirm.setText(R.string.confirm_event);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                btn_confirm.setEnabled(true);
                line_confirm.setVisibility(View.VISIBLE);

            }
        } else {
            // Neither confirmed nor needing confirmation, so the confirm badge and its row are
            // hidden.
            affirm.setVisibility(View.GONE);
            if (line_confirm != null)
                line_confirm.setVisibility(View.GONE);
        }
        // Resolved takes priority over needing resolution; when neither applies, the resolved
        // badge is hidden.
        if (event.isProcFree()) {
            relieve.setText(R.string.resolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(true);

        } else if (event.isNeedFree()) {
            relieve.setText(R.string.unresolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(false);
        } else {
            relieve.setVisibility(View.GONE);
        }
    }
    /**
     * Group version: the count is hidden first and shown again only for unconfirmed groups. If
     * none of the three confirm states match, the views keep whatever an earlier bind left on
     * them.
     */
    public static void freeAndConfirm(SwipeItemLayout swipeItemLayout, EventsPresenter mEventsPresenter, Context mContext, TextView affirm, Button btn_confirm, TextView tv_confirm_count, TextView relieve, EventObjBean event) {
        tv_confirm_count.setVisibility(View.GONE);
        if (event.isConfirm()) {
            affirm.setText(R.string.confirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(true);
            if (btn_confirm != null) {
                btn_confirm.setText(R.string.confirmed);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                btn_confirm.setEnabled(false);
            }
        } else if (event.isUnConfirm()) {
            affirm.setText(R.string.unconfirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(false);
            tv_confirm_count.setVisibility(View.VISIBLE);
            // Shows how many members are still unconfirmed, e.g. 4 shows "4".
            tv_confirm_count.setText(String.valueOf(event.unConfirmedCount));


            if (btn_confirm != null) {
                // Button text is singular only for exactly one unconfirmed member; two or more
                // shows the batch label.
                btn_confirm.setText(event.unConfirmedCount == 1 ? R.string.confirm_event : R.string.batch_confirm_event);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                btn_confirm.setEnabled(true);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEventsPresenter != null) {
                            // Sends every member of the group, shows a success or failure toast,
                            // then closes the swipe menu; with no EventsPresenter a tap does
                            // nothing.
                            mEventsPresenter.batchConfirmEvent(event.events).subscribe(new SimpleSubscriber<Boolean>(this.getClass()) {
                                @Override
                                public void onNext(Boolean success) {
                                    if (success)
                                        Toast.makeText(mContext, R.string.confirm_event_success, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(mContext, R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                                    swipeItemLayout.close();
                                }
                            });
                        }
                    }
                });
            }

        } else if (event.isUnNeedConfirm()) {
            affirm.setVisibility(View.GONE);
            if (btn_confirm != null) {
                btn_confirm.setEnabled(false);
                // Clears the listener so a recycled button cannot confirm an event from an earlier
                // bind.
                btn_confirm.setOnClickListener(null);
            }
        }
        if (event.isFree()) {
            relieve.setText(R.string.resolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(true);

        } else if (event.isUnFree()) {
            relieve.setText(R.string.unresolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(false);
        } else if (event.unNeedFree()) {
            relieve.setVisibility(View.GONE);
        }
    }

    /**
     * Single-event version; it is an instance method because, without an EventsPresenter, it needs
     * this adapter's EventTypeListPresenter.
     */
    public void freeAndConfirms(SwipeItemLayout swipeItemLayout, Context mContext, TextView affirm, Button btn_confirm, TextView tv_confirm_count, TextView relieve, Event event) {
        tv_confirm_count.setVisibility(View.GONE);
        if (event.isConfirmed()) {
            affirm.setText(R.string.confirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(true);
            if (btn_confirm != null) {
                btn_confirm.setText(R.string.confirmed);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                btn_confirm.setEnabled(false);
            }
        } else if (event.unConfirmed()) {
            affirm.setText(R.string.unconfirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(false);
            // INVISIBLE rather than GONE keeps the count's space, although the caller then sets it
            // to GONE.
            tv_confirm_count.setVisibility(View.INVISIBLE);

            if (btn_confirm != null) {
                btn_confirm.setText(R.string.confirm_event);
                btn_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                btn_confirm.setEnabled(true);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEventsPresenter != null) {
                            // EventsPresenter only accepts a list, so the single event is wrapped
                            // in a one-item list.
                            List<Event> events = new ArrayList<>();
                            events.add(event);
                            mEventsPresenter.batchConfirmEvent(events).subscribe(new SimpleSubscriber<Boolean>(this.getClass()) {
                                @Override
                                public void onNext(Boolean success) {
                                    if (success)
                                        Toast.makeText(mContext, R.string.confirm_event_success, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(mContext, R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                                    swipeItemLayout.close();
                                }
                            });
                        } else {
                            // Event type list mode confirms the single event directly.
                            mEventTypeListPresenter.batchConfirmEvent(event).subscribe(new SimpleSubscriber<Boolean>(this.getClass()) {
                                @Override
                                public void onNext(Boolean success) {
                                    if (success)
                                        Toast.makeText(mContext, R.string.confirm_event_success, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(mContext, R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                                    swipeItemLayout.close();
                                }
                            });
                        }
                    }
                });
            }

        } else if (!event.isNeedConfirm()) {
            affirm.setVisibility(View.GONE);
            if (btn_confirm != null) {
                btn_confirm.setEnabled(false);
                btn_confirm.setOnClickListener(null);
            }
        }
        if (event.isFreed()) {
            relieve.setText(R.string.resolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(true);

        } else if (event.unFreed()) {
            relieve.setText(R.string.unresolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(false);
        } else if (!event.isNeedFree()) {
            relieve.setVisibility(View.GONE);
        }
    }

    /**
     * Badge-only version with no button or presenter; the confirmed and resolved states follow the
     * same order as the group version.
     */
    public static void freeAndConfirm(TextView affirm, TextView tv_confirm_count, TextView relieve, EventObjBean event) {
        tv_confirm_count.setVisibility(View.GONE);
        if (event.isConfirm()) {
            affirm.setText(R.string.confirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(true);
        } else if (event.isUnConfirm()) {
            affirm.setText(R.string.unconfirmed);
            affirm.setVisibility(View.VISIBLE);
            affirm.setSelected(false);
            tv_confirm_count.setVisibility(View.VISIBLE);
            tv_confirm_count.setText(String.valueOf(event.unConfirmedCount));
        } else if (event.isUnNeedConfirm()) {
            affirm.setVisibility(View.GONE);
        }
        if (event.isFree()) {
            relieve.setText(R.string.resolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(true);
        } else if (event.isUnFree()) {
            relieve.setText(R.string.unresolved);
            relieve.setVisibility(View.VISIBLE);
            relieve.setSelected(false);
        } else if (event.unNeedFree()) {
            relieve.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes alter the adapter's
     * selections.
     */
    public ArrayList<EventDisplay> getListChecked() {
        return listChecked;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows and redraws the whole list; the selections are left unchanged.
     */
    public void setData(List<? extends Event> events) {
        this.data.clear();
        this.data.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selections as well as the rows, so checkboxes are redrawn from eventsChecked.
     */
    public void setDisplayData(List<? extends Event> events, List<EventDisplay> eventsChecked) {
        this.listChecked.clear();
        this.listChecked.addAll(eventsChecked);
        this.data.clear();
        this.data.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * The position is ignored and the whole list is redrawn.
     */
    public void notifyDataSetChangedByPosition(int position) {
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once per created row; btn_confirm may be absent, which the helpers
     * check for before using it.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView1;
        final TextView mTextView2;
        final TextView mTextView3;
        final TextView affirm;
        final TextView relieve;
        final View noRead;
        final TextView event_level;
        final LinearLayout line_confirm;
        final Button btn_confirm;
        final TextView tv_confirm_count;
        final LinearLayout mRootLayout;
        final SwipeItemLayout swipe_layout;
        final CheckBox event_detail;
        final LinearLayout event_detail_layout;

        EventViewHolder(View convertView) {
            super(convertView);
            mTextView1 = (TextView) convertView.findViewById(R.id.text1);
            mTextView2 = (TextView) convertView.findViewById(R.id.text2);
            mTextView3 = (TextView) convertView.findViewById(R.id.text3);
            noRead = convertView.findViewById(R.id.icon2);
            event_level = (TextView) convertView.findViewById(R.id.event_level);
            // This id comes from a different R class than the other lookups.
            mRootLayout = (LinearLayout) convertView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);

            affirm = (TextView) convertView.findViewById(R.id.affirm);
            relieve = (TextView) convertView.findViewById(R.id.relieve);
            event_detail = (CheckBox) convertView.findViewById(R.id.event_detail);
            event_detail_layout = (LinearLayout) convertView.findViewById(R.id.event_detail_layout);
            line_confirm = (LinearLayout) convertView.findViewById(R.id.line_confirm);
            btn_confirm = (Button) convertView.findViewById(R.id.btn_confirm);
            tv_confirm_count = (TextView) convertView.findViewById(R.id.tv_confirm_count);
            swipe_layout = (SwipeItemLayout) convertView.findViewById(R.id.swipe_layout);
        }
    }
}
