/*
 * Hosts the push-event permission list for a role inside RoleEditActivity. onViewCreated builds a
 * PushevtAdapter, injects the fragment and the adapter through the activity's
 * roleEventAuthorityComponent, sets up a vertical list and calls loadData. loadData asks the
 * presenter to fetch all event types together with the role's own. The presenter then calls the
 * two-argument setData, which hands both lists to the adapter. Both the fragment and its presenter
 * require the host to be RoleEditActivity with its component already built.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;

/**
 * 创建角色事件权限列表
 */

public class RoleEventAuthorityFragment extends MvpLceFragment<RecyclerView, List<Auth>, RoleEventAuthorityView, RoleEventAuthorityPresenter> implements RoleEventAuthorityView {

    private Logger mLogger = Logger.getLogger(getClass());

    public static RoleEventAuthorityFragment newInstance() {
        return new RoleEventAuthorityFragment();
    }

    PushevtAdapter adapter;


    private Subscription mComesBackSubscription;
    @Inject RxBus mRxBus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_child, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // inject(adapter) must run before any checkbox click, because onClick posts on the
        // adapter's injected mRxBus.
        adapter = new PushevtAdapter(getContext());
        contentView.setAdapter(adapter);
        ((RoleEditActivity) getActivity()).component.roleEventAuthorityComponent().inject(this);
        ((RoleEditActivity) getActivity()).component.roleEventAuthorityComponent().inject(adapter);

        ButterKnife.bind(this, view);
        // contentView is the content RecyclerView from MvpLceFragment; it gets a vertical linear
        // layout and a divider decoration.
        LinearLayoutManager resManager = new LinearLayoutManager(getActivity());
        resManager.setOrientation(OrientationHelper.VERTICAL);
        contentView.setLayoutManager(resManager);
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), OrientationHelper.VERTICAL));

        // Loading starts only after the adapter exists, because the presenter's result goes
        // straight to adapter.setList.
        loadData(false);

    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The presenter's onError passes a fixed message, so that message is what appears in the
        // error view.
        return e.getLocalizedMessage();
    }

    /**
     * Mosby calls createPresenter to get the presenter, which comes from the same activity
     * component that performs injection.
     */
    @Override
    @NonNull
    public RoleEventAuthorityPresenter createPresenter() {
        return ((RoleEditActivity) getActivity()).component.roleEventAuthorityComponent().providesRoleEventAuthorityPresenter();
    }

    @Override
    public void setData(List<Auth> data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not used; every load fetches both lists again.
        presenter.getAllAndRoleOfPushevt();
    }

    /**
     * Receives both lists in one call from the presenter. hasList may be null, and the adapter
     * replaces null with an empty list.
     */
    @Override
    public void setData(List<DataDictItem> allPushevt, List<EventType> hasList) {
        adapter.setList(allPushevt,hasList);
    }
}
