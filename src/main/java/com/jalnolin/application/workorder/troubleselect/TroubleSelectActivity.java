package com.jalnolin.application.workorder.troubleselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

import java.util.ArrayList;

/**
 * Picks troubles for a repair work order: those of the station in the extra "station" (-1 for
 * all), without those already in the order (extra "trouble_id_list"). The ticked ones go back in
 * the result extra "data".
 */
public class TroubleSelectActivity extends BaseUserActivity implements TroubleSelectView {

    private UserComponent mUserComponent;
    private TroubleSelectPresenter mPresenter;
    private Container mContainer;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private TextView mErrorView;
    private TroubleAdapter mAdapter;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.trouble_select_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trouble_select);
        mRecyclerView = (RecyclerView) findViewById(R.id.contentView);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = (TextView) findViewById(R.id.errorView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TroubleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        if (!isUserSessionStarted()) {
            return;
        }
        mPresenter = mUserComponent.troubleSelectComponent(new TroubleSelectModule()).presenter();
        mContainer = mPresenter.getContainer();
        Intent intent = getIntent();
        mContainer.stationId = intent.getLongExtra("station", -1);
        mContainer.stationName = intent.getStringExtra("station_name");
        ArrayList<Integer> ids = intent.getIntegerArrayListExtra("trouble_id_list");
        mContainer.troubleIdList = ids == null ? new ArrayList<Integer>() : ids;
        // All troubles up to now.
        mContainer.start = 0;
        mContainer.end = System.currentTimeMillis();
        mPresenter.attachView(this);
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm && mContainer != null) {
            Intent intent = new Intent();
            intent.putExtra("data", new ArrayList<>(mContainer.listChecked));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        mLoadingView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setText(e.getLocalizedMessage());
    }

    @Override
    public void setData(Container data) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        mPresenter.loaddata(pullToRefresh);
    }

    private String status(TroubleDisplay trouble) {
        switch (trouble.status) {
            case 0:
                return mContainer.notProspectString;
            case 1:
                return mContainer.prospectString;
            case 2:
                return mContainer.notRelieveString;
            default:
                return mContainer.relieveString;
        }
    }

    private class TroubleAdapter extends RecyclerView.Adapter<TroubleAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trouble_select, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final TroubleDisplay trouble = mContainer.troubleList.get(position);
            holder.content.setText(trouble.contentText);
            holder.time.setText(trouble.findDateDisplay + "  " + status(trouble));
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(mContainer.listChecked.contains(trouble));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContainer.listChecked.contains(trouble)) {
                        mContainer.listChecked.remove(trouble);
                    } else {
                        mContainer.listChecked.add(trouble);
                    }
                    holder.check.setChecked(mContainer.listChecked.contains(trouble));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mContainer == null ? 0 : mContainer.troubleList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox check;
            final TextView content;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                check = (CheckBox) itemView.findViewById(R.id.cb_trouble);
                content = (TextView) itemView.findViewById(R.id.tv_trouble_content);
                time = (TextView) itemView.findViewById(R.id.tv_trouble_time);
            }
        }
    }
}
