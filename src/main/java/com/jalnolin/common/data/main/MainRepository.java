/*
 * App-scoped repository that forwards every working call to the data source qualified as Remote.
 * Login, logout, banners and schemes pass straight through with the remote Observable unchanged.
 * Role queries are the one exception: the remote subscription is moved to a new thread, and each
 * emitted list is handed to refreshCache before it reaches the subscriber.
 */
package com.jalnolin.common.data.main;

import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PerApp
public class MainRepository implements MainDataSource {

    /**
     * The only data source held here, injected under the Remote qualifier; the local source is not
     * referenced by this class.
     */
    private final MainDataSource mMainDataSourceRemote;

    @Inject
    public MainRepository(@Remote MainDataSource mainDataSourceRemote) {
        mMainDataSourceRemote = mainDataSourceRemote;
    }

    @Override
    public Observable<UserContext> login(String account, String pwd, long clientid) {
        return mMainDataSourceRemote.login(account, pwd, clientid);
    }

    @Override
    public Observable<Boolean> logout() {
        return mMainDataSourceRemote.logout();
    }

    @Override
    public Observable<List<UserCompanyRel>> queryRoles(long user) {
        // subscribeOn starts a fresh thread for each subscription to the upstream. doOnNext then
        // runs on whichever thread emits, before downstream operators see the list.
        return mMainDataSourceRemote.queryRoles(user)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1<List<UserCompanyRel>>() {
                    @Override
                    public void call(List<UserCompanyRel> rels) {
                        refreshCache(rels);
                    }
                });
    }

    public void refreshUserCompanyRelations() {

    }

    private void refreshCache(List<UserCompanyRel> roles) {

    }

    @Override
    public Observable<Boolean> deleteAllUserCompanyRel() {
        throw new RuntimeException();
    }

    @Override
    public Observable<Boolean> newRel(UserCompanyRel rel) {
        throw new RuntimeException();
    }

    @Override
    public Observable<List<BannerInfo>> bannerInfo(long companyId, long userId) {
        return mMainDataSourceRemote.bannerInfo(companyId, userId);
    }

    @Override
    public Observable<List<AppScheme>> appSchemes(int appType) {
        return mMainDataSourceRemote.appSchemes(appType);
    }

}
