/*
 * Hosts the role's operation permission list: a RecyclerView backed by AuthorityAdapter and filled
 * by the presenter. On view creation it builds the adapter, injects itself and the adapter through
 * the host RoleEditActivity's component, sets a vertical layout with dividers, and asks the
 * presenter to load. The presenter calls back setData with all permissions and those held, which
 * go straight to the adapter. The host activity must be a RoleEditActivity, as each cast assumes.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;

public class RoleOperationAuthorityFragment extends MvpLceFragment<RecyclerView, List<EventType>, RoleOperationAuthorityView, RoleOperationAuthorityPresenter>
              implements RoleOperationAuthorityView{
    private Logger mLogger = Logger.getLogger(getClass());
    private AuthorityAdapter mAdapter;
    private Subscription mComesBackSubscription;
    public static RoleOperationAuthorityFragment newInstance() {
        return new RoleOperationAuthorityFragment();
    }

    @Inject
    RxBus mRxBus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_child, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created and injected here, before loadData, so its RxBus is set before
        // any row can be clicked and setData has an adapter to fill.
        mAdapter = new AuthorityAdapter(getContext());
        contentView.setAdapter(mAdapter);

        ((RoleEditActivity)getActivity()).component.roleOperationAuthorityComponent().inject(this);
        ((RoleEditActivity)getActivity()).component.roleOperationAuthorityComponent().inject(mAdapter);
        ButterKnife.bind(this, view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(layoutManager);
        contentView.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        loadData(false);
    }


    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public RoleOperationAuthorityPresenter createPresenter() {
        // The presenter is obtained from the activity component's subcomponent, which supplies its
        // repository and role id.
        return ((RoleEditActivity)getActivity()).component.roleOperationAuthorityComponent().providesRoleOperationAuthorityPresenter();
    }

    @Override
    public void setData(List<EventType> data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not passed on; the presenter always shows the plain,
        // non-pull-to-refresh loading state.
        presenter.getAllAndHasPermission();
    }

    @Override
    public void setData(List<Auth> allAuth,List<Auth> hasAuth) {
        mAdapter.setList(allAuth, hasAuth);
    }
}
