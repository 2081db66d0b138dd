/*
 * Loads the full permission list and the list held by one role, waits for both, and hands them to
 * the attached view. The work runs on a new thread and results come back on the Android main
 * thread. Every callback checks that the view is still attached before touching it.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import com.jalnolin.common.dagger.qualifiers.RoleId;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.model.Auth;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RoleOperationAuthorityPresenter extends MvpBasePresenter<RoleOperationAuthorityView>
        implements MvpPresenter<RoleOperationAuthorityView> {
    private Logger mLogger = Logger.getLogger(getClass());

    /**
     * Latest results, written inside the zip function and read in onNext; both start empty.
     */
    private List<Auth> allAuth = new ArrayList<>();
    private List<Auth> hasAuth = new ArrayList<>();
    private final AuthRepository mAuthRepository;
    final int mRoleId;

    @Inject
    public RoleOperationAuthorityPresenter(AuthRepository authRepository,@RoleId int roleid) {
        this.mAuthRepository = authRepository;
        this.mRoleId = roleid;
    }
    public void getAllAndHasPermission(){
        // Without an attached view there is no loading state to show, so no request starts.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        Observable<List<Auth>> o1 = mAuthRepository.allPermission();
        Observable<List<Auth>> o2 = mAuthRepository.permissionOfRole(mRoleId);
        // zipWith pairs the first item of each stream. If either stream fails, onError runs and no
        // data is set.
        o1.zipWith(o2, new Func2<List<Auth>, List<Auth>, Boolean>() {
            @Override
            public Boolean call(List<Auth> auths, List<Auth> auths2) {
                allAuth = auths;
                hasAuth = auths2;
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (getView() == null ||  !isViewAttached()) {
                    return;
                }
                getView().showContent();
                getView().setData(allAuth,hasAuth);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLogger.error(e);
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                // The cause is logged and replaced with a fixed message, so the view never shows
                // the raw exception text.
                getView().showError(new Exception("数据获取失败"), false);
            }
        });


    }
}
