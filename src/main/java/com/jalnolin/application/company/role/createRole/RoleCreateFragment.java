package com.jalnolin.application.company.role.createRole;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

/**
 * Creates a role of the current company by name; its permissions are set afterwards in the role
 * editor.
 */
public class RoleCreateFragment extends MvpFragment<RoleCreateView, RoleCreatePresenter> implements RoleCreateView {

    private EditText mEtName;

    public static RoleCreateFragment newInstance() {
        return new RoleCreateFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_create, container, false);
    }

    @NonNull
    @Override
    public RoleCreatePresenter createPresenter() {
        return ((RoleCreateActivity) getActivity()).component.providesRoleCreatePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtName = (EditText) view.findViewById(R.id.et_role_name);
        view.findViewById(R.id.btn_create_role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), R.string.role_name_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.createRole(name);
            }
        });
    }

    @Override
    public void showToast(String mes, boolean isSuccess) {
        Toast.makeText(getContext(), mes, Toast.LENGTH_SHORT).show();
        if (isSuccess) {
            getActivity().finish();
        }
    }
}
