/*
 * Lists notices in a Mosby LCE RecyclerView. The presenter loads them and passes them to setData,
 * which refills mNotifies, the list the adapter reads. A tap asks the presenter to mark the row
 * read by notice id and adapter position. The presenter answers through
 * notifyDataSetChanged(position), which marks the kept notice read and redraws that row. The
 * component is built in onCreateView, before createPresenter reads it.
 */
package com.jalnolin.application.main.v2.events.notice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.msg.Notify;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

/**
 * The notices that pushed messages stored (new or changed work orders, new defects, inspections),
 * newest first; opening one marks it read.
 */
public class NoticeFragment extends MvpLceFragment<RecyclerView, List, NoticeView, NoticePresenter>
        implements NoticeView {

    @Inject
    DataDictRepository mDataDictRepository;
    @Inject
    RxBus mRxBus;

    /**
     * Built in onCreateView; createPresenter depends on it, so it must exist before the presenter
     * is made.
     */
    private NoticeComponent mComponent;
    /**
     * Owned by this fragment and only cleared and refilled, so the adapter always reads the same
     * list object.
     */
    private final List<Notify> mNotifies = new ArrayList<>();
    private NoticeAdapter mAdapter;

    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mComponent = ((MainActivity) getActivity()).getComponent().noticeComponent(new NoticeModule());
        mComponent.inject(this);
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public NoticePresenter createPresenter() {
        return mComponent.noticePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new NoticeAdapter();
        // contentView is the RecyclerView that the LCE layout provides.
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentView.setAdapter(mAdapter);
        presenter.start();
        // Asks for the notices every time a view is made, not only on first creation.
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error text is the exception's localized message, which can be null.
        return e.getLocalizedMessage();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        mNotifies.clear();
        // A null list shows as an empty list.
        if (data != null) {
            mNotifies.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }

    @Override
    public void notifyDataSetChanged(int position) {
        // the presenter stored the row read: the shown notice is read too
        if (position >= 0 && position < mNotifies.size()) {
            mNotifies.get(position).read = 1;
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Compares with equals on the constants, so a null or unknown type falls through to the
     * generic text.
     */
    private String typeName(String type) {
        if (Notify.TYPE.NEW_WORK_ORDER.equals(type)) return getString(R.string.notice_new_wo);
        if (Notify.TYPE.UPD_WORK_ORDER.equals(type)) return getString(R.string.notice_upd_wo);
        if (Notify.TYPE.DEL_WORK_ORDER.equals(type)) return getString(R.string.notice_del_wo);
        if (Notify.TYPE.NEW_DEFECT.equals(type)) return getString(R.string.notice_new_defect);
        if (Notify.TYPE.NEW_INSPECTION.equals(type)) return getString(R.string.notice_new_inspection);
        return getString(R.string.notice_other);
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final Notify notify = mNotifies.get(position);
            // A read value of null or 0 counts as unread and shows the type in bold.
            boolean unread = notify.read == null || notify.read == 0;
            holder.type.setText(typeName(notify.type));
            holder.type.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
            holder.info.setText(notify.info);
            holder.time.setText(notify.time(getContext()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A notice without an id cannot be marked read, so tapping it does nothing.
                    if (notify.id != null) {
                        // Passes the position at tap time, not the bound position, so rows
                        // inserted or removed since binding do not shift which row is updated.
                        presenter.setEventAsListRead(notify.id, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNotifies.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView type;
            final TextView info;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                type = (TextView) itemView.findViewById(R.id.notice_type);
                info = (TextView) itemView.findViewById(R.id.notice_info);
                time = (TextView) itemView.findViewById(R.id.notice_time);
            }
        }
    }
}
