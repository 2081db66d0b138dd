/*
 * Contract shared by the repository and its remote and local sources. Each operation returns an
 * RxJava Observable, so callers chain or schedule the work instead of blocking: login, logout,
 * role lookup, clearing and adding user-company relations, banners and app schemes.
 */
package com.jalnolin.common.data.main;

import com.jalnolin.common.model.AppScheme;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.UserCompanyRel;
import com.jalnolin.common.model.UserContext;

import java.util.List;

import rx.Observable;

public interface MainDataSource {

    Observable<UserContext> login(String account, String pwd, long clientid);

    Observable<Boolean> logout();

    Observable<List<UserCompanyRel>> queryRoles(long user);

    Observable<Boolean> deleteAllUserCompanyRel();

    Observable<Boolean> newRel(UserCompanyRel rel);

    Observable<List<BannerInfo>> bannerInfo(long companyId, long userId);

    /**
     * 获取app依赖的scheme
     */
    Observable<List<AppScheme>> appSchemes(int appType);

}
