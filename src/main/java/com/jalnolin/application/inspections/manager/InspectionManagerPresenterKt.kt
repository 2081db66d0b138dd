/*
 * Presents the inspection manager screen by looking up the current company and whether inspection
 * is permitted there, then telling the attached view. attachView and detachView set and clear the
 * view reference, and each result or error is delivered only if a view is still attached at that
 * moment.
 */
package com.jalnolin.application.inspections.manager

import com.jalnolin.common.dagger.qualifiers.User
import com.jalnolin.common.data.main.MainRepository
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.permission.PermissionsController
import com.jalnolin.common.user.UserCompanyManager
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InspectionManagerPresenterKt @Inject constructor(@User val mSysUser: SysUser,
                                                       val mMainRepository: MainRepository,
                                                       val mPermissionsController: PermissionsController,
                                                       val mUserCompanyManager: UserCompanyManager) : MvpPresenter<InspectionManagerViewKt>{
    var mView: InspectionManagerViewKt? = null
    var mRetainInstance = false
    override fun attachView(view: InspectionManagerViewKt?) {
        mView = view
    }

    override fun detachView(retainInstance: Boolean) {
        mRetainInstance = retainInstance
        mView = null
    }

    /**
     * True while a view is attached.
     */
    val isUserVisible: Boolean
        get() = mView != null

    /**
     * Resolves the current company, then asks whether inspection is allowed there on io threads;
     * the view is set on the main thread.
     */
    fun loadData() {
        // With no view attached nothing is requested, so a call before attachView does nothing.
        if (isUserVisible) {
            mUserCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap<Boolean> { mPermissionsController.canInspection(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleSubscriber<Boolean>(javaClass) {
                        override fun onNext(t: Boolean?) {
                            // The view may have detached while the lookup ran, so it is checked
                            // again before use.
                            if (this@InspectionManagerPresenterKt.isUserVisible) {
                                // A null permission value counts as not allowed.
                                mView?.showContent(t == true)
                            }
                        }

                        override fun onError(e: Throwable?) {
                            // The base subscriber's error handling runs first, then the localized
                            // message goes to the view if one is still attached.
                            super.onError(e)
                            if (this@InspectionManagerPresenterKt.isUserVisible) {
                                mView?.showError(e?.localizedMessage)
                            }
                        }
                    })
        }

    }
}
