package com.jalnolin.application.company.ownerTeam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The members of the team in the activity's extra "child_id", with their roles; a member opens the
 * employee screen.
 */
public class OwnerTeamFragment extends MvpLceFragment<RecyclerView, List<CompanyStructure.AdapterBean>, OwnerTeamView, OwnerTeamPresenter>
        implements OwnerTeamView {

    private final Logger mLogger = Logger.getLogger(getClass());
    private OwnerTeamAdapter mAdapter;

    public static OwnerTeamFragment newInstance() {
        return new OwnerTeamFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_owner_team, container, false);
    }

    @Override
    public OwnerTeamPresenter createPresenter() {
        return ((OwnerTeamActivity) getActivity()).getComponent().providesOwnerTeamPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The role names are needed by the rows, so the members load after the role dictionary.
        presenter.sysRoleDict()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SparseArray<String>>(mLogger) {
                    @Override
                    public void onNext(SparseArray<String> rolesDict) {
                        if (mAdapter == null && contentView != null) {
                            mAdapter = new OwnerTeamAdapter(getContext(), rolesDict == null ? new SparseArray<String>() : rolesDict);
                            contentView.setAdapter(mAdapter);
                            loadData(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(e, false);
                    }
                });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(List<CompanyStructure.AdapterBean> data) {
        mAdapter.setData(data, getActivity().getIntent().getLongExtra("owner", 0));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The team id is put as an int by the Mine tab.
        Object team = getActivity().getIntent().getExtras() == null ? null : getActivity().getIntent().getExtras().get("child_id");
        presenter.getUserOfTeam(team instanceof Number ? ((Number) team).longValue() : 0, null);
    }
}
