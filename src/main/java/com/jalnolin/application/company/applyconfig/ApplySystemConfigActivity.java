package com.jalnolin.application.company.applyconfig;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Chooses which module set (scheme) of each app the employee in the extra "user" sees in the
 * current company; the changed ones are saved.
 */
public class ApplySystemConfigActivity extends BaseUserActivity implements ApplySystemConfigView {

    public static final String EXTRA_USER = "user";
    private final Logger mLogger = Logger.getLogger(getClass());
    private UserComponent mUserComponent;
    private ApplySystemConfigPresenter mPresenter;
    private final List<AppScheme> mSchemes = new ArrayList<>();
    private SchemeAdapter mAdapter;
    private long mUser;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.apply_system_config_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_system_config);
        ListView listView = (ListView) findViewById(R.id.list_schemes);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new SchemeAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseScheme(mSchemes.get(position));
            }
        });
        if (isUserSessionStarted()) {
            mUser = getIntent().getIntExtra(EXTRA_USER, -1);
            mPresenter = mUserComponent.applySystemConfigComponent(new ApplySystemConfigModule()).presenter();
            mPresenter.attachView(this);
            mPresenter.start(mUser);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView(false);
        }
        super.onDestroy();
    }

    /**
     * Lists the schemes of the entry's app and puts the chosen one in its place.
     */
    private void chooseScheme(final AppScheme userScheme) {
        final List<AppScheme> choices = new ArrayList<>();
        mPresenter.getScheme(userScheme.apptype)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<AppScheme>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<AppScheme> appSchemes) {
                        if (appSchemes != null) {
                            choices.addAll(appSchemes);
                        }
                        CharSequence[] items = new CharSequence[choices.size()];
                        for (int i = 0; i < items.length; i++) {
                            items[i] = choices.get(i).getName();
                        }
                        return Rx.listDialog(ApplySystemConfigActivity.this, userScheme.appname, items);
                    }
                })
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer which) {
                        if (which != null && which >= 0 && which < choices.size()) {
                            userScheme.setScheme(choices.get(which));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void setData(List<AppScheme> userSchemes) {
        mSchemes.clear();
        if (userSchemes != null) {
            mSchemes.addAll(userSchemes);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_profile_name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save && mPresenter != null) {
            mPresenter.updateScheme(mSchemes, mUser).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean success) {
                    Toast.makeText(ApplySystemConfigActivity.this,
                            success ? R.string.save_success_text : R.string.save_failed, Toast.LENGTH_SHORT).show();
                    if (success) {
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast.makeText(ApplySystemConfigActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SchemeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mSchemes.size();
        }

        @Override
        public AppScheme getItem(int position) {
            return mSchemes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_scheme, parent, false);
            }
            AppScheme scheme = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(scheme.appname);
            ((TextView) convertView.findViewById(R.id.tv_scheme_name)).setText(scheme.scheme == null ? "" : scheme.getName());
            ((TextView) convertView.findViewById(R.id.tv_scheme_descr)).setText(scheme.descr);
            return convertView;
        }
    }
}
