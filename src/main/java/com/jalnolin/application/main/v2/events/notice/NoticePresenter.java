/*
 * Loads stored Notify records for a NoticeView and marks single records as read. Database work
 * runs off the main thread with RxJava, and results come back on the Android main thread. start()
 * must run first: it fetches the ORMLite DAO from UserDatabaseHelper and caches it. While that DAO
 * is null, loadData reports an error and setEventAsListRead does nothing. Each view call checks
 * that the view is still attached, because results can arrive after it has gone.
 */
package com.jalnolin.application.main.v2.events.notice;

import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.msg.Notify;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NoticePresenter extends MvpBasePresenter<NoticeView> implements MvpPresenter<NoticeView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private UserDatabaseHelper mUserDatabaseHelper;
    /**
     * Cached DAO for Notify. It stays null until start() succeeds, and a failed lookup is only
     * logged, which leaves it null.
     */
    private Dao<Notify, Integer> mNotifyDao;

    @Inject
    public NoticePresenter(UserDatabaseHelper userDatabaseHelper) {
        this.mUserDatabaseHelper = userDatabaseHelper;
    }

    void start() {
        try {
            // Only the first successful call does the lookup; later calls reuse the cached DAO.
            if (mNotifyDao == null) {
                mNotifyDao = mUserDatabaseHelper.getDao(Notify.class);
            }
        } catch (Exception e) {
            mLogger.error(e);
        }
    }



    public void loadData() {
        // With no DAO there is nothing to query, so the view, if present, shows an error and no
        // loading state is set.
        if (mNotifyDao == null) {
            if (getView() != null) {
                getView().showError(new Exception("数据获取失败"), false);
            }
            return;
        }
        // Stops early when the view is detached, so no loading screen is shown on a view that is
        // gone.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // The DAO itself is the stream's only item, so the query inside map runs on a new thread
        // while the subscriber runs on the main thread.
        Observable.just(mNotifyDao).observeOn(Schedulers.newThread())
                .map(new Func1<Dao<Notify, Integer>, List<Notify>>() {
                    @Override
                    public List<Notify> call(Dao<Notify, Integer> dao) {
                        List<Notify> notifies = new ArrayList<Notify>();
                        try {
                            // Sorted by the time column, newest first. On a SQLException the empty
                            // list is returned, so the view shows no rows instead of an error.
                            notifies = dao.queryBuilder().orderBy("time", false).query();

                        } catch (java.sql.SQLException e) {
                            e.printStackTrace();
                        }
                        return notifies;
                    }
                }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Notify>>(mLogger) {
                    @Override
                    public void onNext(List<Notify> notifies) {
                        if(getView() != null && isViewAttached()){
                            getView().setData(notifies);
                            getView().showContent();


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs first, then an attached view is told that the
                        // load failed.
                        super.onError(e);
                        if(getView() != null && isViewAttached()){
                            getView().showError(new Exception("数据获取失败"), false);
                        }
                    }
                });
    }


    /**
     * Marks one notice as read on an io thread and, on success, asks the view to redraw the row at
     * Position. A notice that is already read skips the update but still returns true, so its row
     * is redrawn too. A missing id, a failed query or a failed update returns false and nothing is
     * redrawn.
     */
    public void setEventAsListRead(final long notifyId, final int Position) {
        if (mNotifyDao == null) {
            return;
        }
        Observable.just(mNotifyDao).observeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<Dao<Notify, Integer>, Boolean>() {
                    @Override
                    public Boolean call(Dao<Notify, Integer> dao) {
                        if (dao == null) {
                            return false;
                        }
                        Notify notify = null;
                        try {
                            notify = mNotifyDao.queryForId((int) notifyId);
                        } catch (SQLException e) {
                            mLogger.error("", e);
                        }
                        if (notify == null) {
                            return false;
                        }
                        if (notify.read == 0) {
                            notify.read = 1;
                            try {
                                mNotifyDao.update(notify);
                            } catch (Exception e) {
                                mLogger.error("", e);
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // 修改为已读
                        if (aBoolean && isViewAttached() && getView() != null) {
                            getView().notifyDataSetChanged(Position);
                        }
                    }
                });
    }
}
