/*
 * Loads the members of a team for an OwnerTeamView and exposes the system role dictionary.
 * getUserOfTeam shows the loading state and runs the repository request on an io thread. On the
 * main thread it converts each UserRoles into a CompanyStructure.AdapterBean, then either passes
 * the list to the view or reports an empty or failed result. The view can detach while the request
 * runs, so each callback checks for it again before using it.
 */
package com.jalnolin.application.company.ownerTeam;

import android.util.SparseArray;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.models.UserRoles;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.SysRole;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OwnerTeamPresenter extends MvpBasePresenter<OwnerTeamView> implements MvpPresenter<OwnerTeamView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final SysManRepository mSysManRepository;
    private final DataDictRepository mDataDictRepository;
    private final UserCompanyManager mUserCompanyManager;

    @Inject
    OwnerTeamPresenter(SysManRepository sysManRepository,
                       DataDictRepository dataDictRepository,
                       UserCompanyManager userCompanyManager) {
        mSysManRepository = sysManRepository;
        mDataDictRepository = dataDictRepository;
        mUserCompanyManager = userCompanyManager;
    }


    void getUserOfTeam(long id, final List<Integer> admins) {

        // Without an attached view the method returns at once and no request is started.
        if (getView() == null)
            return;

        getView().showLoading(false);

        mSysManRepository.userListOfTeam(id, mUserCompanyManager).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserRoles>>(mLogger) {
                    @Override
                    public void onNext(List<UserRoles> usersBeen) {
                        List<CompanyStructure.AdapterBean> list = new ArrayList<CompanyStructure.AdapterBean>();

                        for (int i = 0; i < usersBeen.size(); i++) {
                            CompanyStructure.AdapterBean adapterBean = new CompanyStructure.AdapterBean();
                            adapterBean.setId((int) usersBeen.get(i).id);
                            adapterBean.setName(usersBeen.get(i).name);
                            adapterBean.setRoles(usersBeen.get(i).roles);
                            list.add(adapterBean);

                        }
                        // The list is built first and the view is checked only afterwards, because
                        // it may have detached while the request was running.
                        if (getView() == null || !isViewAttached()) return;

                        // An empty team is shown as the error state with a fixed message, rather
                        // than as empty content.
                        if (list.size() == 0) {
                            getView().showError(new Exception("暂无成员"), false);
                        } else {
                            getView().setData(list);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told about the failure before SimpleSubscriber's own onError
                        // runs with the original throwable.
                        if (getView() != null) {
                            getView().showError(new Exception("获取数据失败"), false);
                        }
                        super.onError(e);
                    }
                });


    }

    /**
     * Returns the repository's observable as it is; the caller chooses the threads and subscribes.
     */
    Observable<SparseArray<String>> sysRoleDict() {
        return mDataDictRepository.dict(SysRole.class);
    }

}
