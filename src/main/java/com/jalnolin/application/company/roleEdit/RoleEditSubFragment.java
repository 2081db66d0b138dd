package com.jalnolin.application.company.roleEdit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.company.evt.RoleTreeEventEditFragment;
import com.jalnolin.application.company.role.RoleTreePermissionFragment;
import com.jalnolin.common.utils.Rx;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import rx.functions.Action1;

/**
 * Edits a role (extras of RoleEditActivity): its name, its permissions and the event types pushed
 * to it, on two pages; saves all at once, or deletes the role.
 */
public class RoleEditSubFragment extends MvpFragment<RoleEditSubView, RoleEditSubPresenter> implements RoleEditSubView {

    @Inject
    RxBus mRxBus;

    private EditText mEtName;
    private ViewPager mViewPager;

    public static RoleEditSubFragment newInstance() {
        return new RoleEditSubFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_edit_sub, container, false);
    }

    @NonNull
    @Override
    public RoleEditSubPresenter createPresenter() {
        return ((RoleEditActivity) getActivity()).component.providesAuthorityPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtName = (EditText) view.findViewById(R.id.et_role_name);
        String name = getActivity().getIntent().getStringExtra(RoleEditActivity.ROLE_NAME);
        mEtName.setText(name == null ? "" : name);

        final String[] titles = getResources().getStringArray(R.array.role_edit_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.role_edit_pager);
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new RoleTreePermissionFragment() : new RoleTreeEventEditFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.role_edit_tabs)).setupWithViewPager(mViewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_authority, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                save();
                return true;
            case R.id.action_delete:
                Rx.confirmationDialog(getFragmentManager(), getString(R.string.role_delete_confirm))
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean yes) {
                                if (yes) {
                                    presenter.deleteRoles();
                                }
                            }
                        });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), R.string.role_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String permission = null;
        String pushevt = null;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof RoleTreePermissionFragment) {
                permission = ((UpdatePermission) fragment).getNewPermission();
            } else if (fragment instanceof RoleTreeEventEditFragment) {
                pushevt = ((UpdatePermission) fragment).getNewPermission();
            }
        }
        presenter.updateRole(name, permission, pushevt);
    }

    @Override
    public void activityFinish() {
        getActivity().finish();
    }

    @Override
    public void showToast(String msg, boolean isUpdateUI) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // A deleted role leaves nothing to edit.
        if (isUpdateUI) {
            getActivity().finish();
        }
    }
}
