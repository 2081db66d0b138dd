// Part of the stand-in for RxPermissions: a headless fragment that asks for permissions once attached and hands back the answer.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class PermissionRequestFragment extends Fragment {

    private final SparseArray<AsyncSubject<Boolean>> mPending = new SparseArray<>();
    private final List<Object[]> mNotAsked = new ArrayList<>();
    private int mNextCode = 1;

    public PermissionRequestFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Object[] request : mNotAsked) {
            requestPermissions((String[]) request[0], (Integer) request[1]);
        }
        mNotAsked.clear();
    }

    Observable<Boolean> request(String[] permissions) {
        int code = mNextCode;
        mNextCode = mNextCode % 0xff + 1;
        AsyncSubject<Boolean> result = AsyncSubject.create();
        mPending.put(code, result);
        if (isAdded()) {
            requestPermissions(permissions, code);
        } else {
            mNotAsked.add(new Object[]{permissions, code});
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AsyncSubject<Boolean> result = mPending.get(requestCode);
        if (result == null) {
            return;
        }
        mPending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) {
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        result.onNext(granted);
        result.onCompleted();
    }
}
