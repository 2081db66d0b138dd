/*
 * Loads the data for editing which abnormal-event notifications a role receives. start zips three
 * repository streams: dictionary items, the role's push events and the event groups. The combining
 * step rebuilds the group list, the code-value map and the role's event id list as shared fields,
 * then the subscriber passes those fields to the view on the main thread. attachView must run
 * before start, because start does nothing while no view is attached.
 */
package com.jalnolin.application.company.evt

import com.jalnolin.application.main.v2.events.EventBean
import com.jalnolin.common.dagger.qualifiers.RoleId
import com.jalnolin.common.data.auth.AuthRepository
import com.jalnolin.common.data.datadictionary.DataDictItem
import com.jalnolin.common.data.datadictionary.DataDictRepository
import com.jalnolin.common.data.event.EventsRepository
import com.jalnolin.common.model.EmEventGroup
import com.jalnolin.common.model.EventType
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 异常通知权限编辑，Presenter
 */
class RoleTreeEventEditPresenter @Inject constructor(@RoleId val mRoleId: Int,
                                                     val mAuthRepository: AuthRepository,
                                                     val mEventsRepository: EventsRepository,
                                                     val mDataDictRepository: DataDictRepository):MvpPresenter<RoleTreeEventEditView> {
    var mView: RoleTreeEventEditView? = null
    var eventTypeList: List<Int>? = null
    /**
     * Maps each event_group to its event types in input order; getEventGroup clears and rebuilds
     * it.
     */
    var eventTypeGroups = mutableMapOf<Int, MutableList<Int>>()
    /**
     * One EventBean per distinct event_group, in order of first appearance.
     */
    var groupBean = mutableListOf<EventBean>()
    var mDictList: List<DataDictItem>? = null
    var mRoleList = mutableListOf<Int>()
    /**
     * Keyed by codeValue; a later item with the same codeValue replaces the earlier one, and
     * entries from earlier loads are kept.
     */
    var mMapDict = mutableMapOf<Int, DataDictItem>()

    override fun attachView(view: RoleTreeEventEditView?) {
        this.mView = view
    }

    override fun detachView(retainInstance: Boolean) {
    }
    fun start() {
        mView?.let {
            val observer1 = mDataDictRepository.codeList("sys_event_group", "EVENT_TYPE")
            val observer2 = mAuthRepository.pushevtOfRole(mRoleId)
            val observer3 = mEventsRepository.getEventGroups(true)
            // zip emits once it has one item from every source, so all three requests must succeed
            // before the view is updated.
            val mergedObservable = Observable.zip(observer1, observer2, observer3, { dict, roleEvt, evtGroupTypeList ->
                getEventGroup(evtGroupTypeList)
                mDictList = dict?.toMutableList() ?: mutableListOf()
                for (base in dict) {  //转换成map
                    mMapDict.put(base.codeValue, base)
                }
                mRoleList.clear()
                roleEvt.forEach {
                    mRoleList?.add(it.id)
                }
                mRoleList
            })

            // The repository calls and the combining step run on the io scheduler; only setData
            // runs on the main thread.
            mergedObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mView?.setData(groupBean!!,mDictList,mRoleList,mMapDict)
                    }, {
                    })
        }
    }
    /**
     * Example: input (group 1, type 10), (1, 11), (2, 20) gives eventTypeGroups {1: [10, 11], 2:
     * [20]}, two EventBeans and eventTypeList [10, 11, 20].
     */
    fun getEventGroup(evtGroupList: List<EmEventGroup>) {
        val allEventTypes = mutableListOf<Int>()
        eventTypeGroups.clear()
        groupBean.clear()
        evtGroupList.forEach {
            allEventTypes.add(it.event_type)
            if (eventTypeGroups.get(it.event_group) != null) {
                eventTypeGroups.get(it.event_group)!!.add(it.event_type)
            } else {
                val eventTypes = mutableListOf<Int>()
                eventTypes.add(it.event_type)
                eventTypeGroups.put(it.event_group, eventTypes)
                groupBean.add(EventBean(it.event_group, it.event_group_desc))
            }
        }
        eventTypeList = allEventTypes
    }
}
