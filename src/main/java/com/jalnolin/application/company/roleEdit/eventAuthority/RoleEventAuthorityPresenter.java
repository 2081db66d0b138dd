/*
 * Loads the data the event-authority list needs: the full set of event types from the data
 * dictionary and the push events the current role already has. getAllAndRoleOfPushevt shows
 * loading and zips the two repository streams, so the result waits for both. It stores the two
 * lists in fields and then, on the main thread, switches the view to content and passes both lists
 * to setData. An error in either stream shows a generic error instead.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import com.jalnolin.common.dagger.qualifiers.RoleId;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.model.EventType;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RoleEventAuthorityPresenter extends MvpBasePresenter<RoleEventAuthorityView> implements MvpPresenter<RoleEventAuthorityView> {


    private Logger mLogger = Logger.getLogger(getClass());
    final int mRoleId;
    private final AuthRepository mAuthRepository;
    private final EventsRepository mEventsRepository;
    private final DataDictRepository mDataDictRepository;



    @Inject
    public RoleEventAuthorityPresenter(@RoleId int roleId, AuthRepository authRepository, EventsRepository eventsRepository
    ,DataDictRepository ddRepository) {
        this.mRoleId = roleId;
        this.mAuthRepository = authRepository;
        this.mEventsRepository = eventsRepository;
        this.mDataDictRepository = ddRepository;
    }

    /**
     * The zip function writes these fields and onNext reads them, so the view receives the pair
     * stored by the latest zip.
     */
    private List<DataDictItem> allPushEvt;
    List<Integer> checkedPushevtList;
    private List<EventType> hasPushEvt;

    public void getAllAndRoleOfPushevt() {
        // Without an attached view no request is started at all.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);

        // This dictionary lookup with the two keys supplies the complete list of selectable
        // events; pushevtOfRole supplies those the role already has.
        Observable<List<DataDictItem>> allPushevt = mDataDictRepository.codeList("sys_event_group", "EVENT_TYPE");
        Observable<List<EventType>> hasPushevt = mAuthRepository.pushevtOfRole(mRoleId);
        // zipWith pairs the first emission of each stream, and the Boolean is only a signal while
        // the lists travel through the fields. If one stream completes without emitting, onNext is
        // not called and showContent never runs.
        allPushevt.zipWith(hasPushevt, new Func2<List<DataDictItem>, List<EventType>, Boolean>() {
            @Override
            public Boolean call(List<DataDictItem> emEventGroups, List<EventType> eventTypes) {
                allPushEvt = emEventGroups;
                hasPushEvt = eventTypes;
                return true;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getView() != null && isViewAttached()) {
                            getView().showContent();
                            getView().setData(allPushEvt,hasPushEvt);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Either repository failure ends here. The view gets a fixed
                        // data-fetch-failed message rather than e, so the fragment's
                        // getErrorMessage shows that text.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });

    }



}
