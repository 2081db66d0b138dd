/*
 * Shows the signed-in user's feedback records in a RecyclerView, driven by a presenter that this
 * activity attaches and detaches by hand. loadFirst fills the list through setData, scrolling down
 * to the last row calls loadMore, and noMoreData stops further calls. The loading view, the error
 * text and the list take turns, and each show method makes exactly one of them visible. The
 * records live in mFeedBacks, which the inner adapter reads for its rows and count. A tapped row
 * opens FeedBackDetailsActivity with its record.
 */
package com.jalnolin.application.feedback.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.feedback.details.FeedBackDetailsActivity;
import com.jalnolin.application.feedback.details.FeedBackDetailsFragment;
import com.jalnolin.common.model.FeedBackExtend;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * My feedback records, newest pages first; a record opens its details. Scrolling to the end asks
 * for more until the last page came.
 */
public class FeedBackListActivity extends BaseUserActivity implements FeedBackListView {

    private UserComponent mUserComponent;
    /**
     * Stays null without a started session; the scroll listener and onDestroy check for that.
     */
    private FeedBackListPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private TextView mErrorView;
    /**
     * Owned by the activity and read by the adapter; setData replaces its whole content.
     */
    private final List<FeedBackExtend> mFeedBacks = new ArrayList<>();
    private FeedBackAdapter mAdapter;
    /**
     * Set both while a loadMore request is pending and once the presenter reports no more data, so
     * the scroll listener fires at most once until setData clears it.
     */
    private boolean mNoMoreData = false;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.feedback_list_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.contentView);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = (TextView) findViewById(R.id.errorView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FeedBackAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down and the last visible row is the last record; with
                // 20 records, last visible index 19 >= 19 triggers loadMore.
                if (dy > 0 && !mNoMoreData && mPresenter != null
                        && layoutManager.findLastVisibleItemPosition() >= mFeedBacks.size() - 1) {
                    // Set before the call so further scroll events during the same gesture do not
                    // request the same page again.
                    mNoMoreData = true;
                    mPresenter.loadMore();
                }
            }
        });
        if (isUserSessionStarted()) {
            mPresenter = mUserComponent.feedBackListComponent(new FeedBackListModule()).presenter();
            // The view is attached before loadData so results from loadFirst can reach this
            // activity.
            mPresenter.attachView(this);
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy; false tells the presenter this view will not be
            // kept for reuse.
            mPresenter.detachView(false);
        }
        super.onDestroy();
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
    public void setData(List<FeedBackExtend> data) {
        mFeedBacks.clear();
        mFeedBacks.addAll(data);
        // New data reopens paging, so scrolling to the end can ask for more again.
        mNoMoreData = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load starts again from the first page.
        mPresenter.loadFirst();
    }

    @Override
    public void noMoreData() {
        mNoMoreData = true;
    }

    private class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final FeedBackExtend feedBack = mFeedBacks.get(position);
            holder.content.setText(feedBack.content);
            // Missing user or company names become empty strings so the formatted title does not
            // show the word null.
            holder.user.setText(getString(R.string.defect_item_title,
                    feedBack.username == null ? "" : feedBack.username,
                    feedBack.companyname == null ? "" : feedBack.companyname));
            holder.time.setText(feedBack.time(FeedBackListActivity.this));
            // The listener is reset on every bind so a recycled row opens the record it shows now,
            // not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FeedBackListActivity.this, FeedBackDetailsActivity.class);
                    intent.putExtra(FeedBackDetailsFragment.FEEDBACK, feedBack);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFeedBacks.size();
        }

        /**
         * Holds the row's three text views so binding does not look them up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView content;
            final TextView user;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                content = (TextView) itemView.findViewById(R.id.feedback_content);
                user = (TextView) itemView.findViewById(R.id.feedback_user);
                time = (TextView) itemView.findViewById(R.id.feedback_time);
            }
        }
    }
}
