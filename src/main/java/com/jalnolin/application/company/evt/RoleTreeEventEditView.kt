/*
 * Contract through which the presenter hands the view the event groups, dictionary items, role
 * event ids and code-value map together.
 */
package com.jalnolin.application.company.evt

import com.jalnolin.application.main.v2.events.EventBean
import com.jalnolin.common.data.datadictionary.DataDictItem
import com.hannesdorfmann.mosby.mvp.MvpView

interface RoleTreeEventEditView:MvpView {
    fun setData(groupBean: List<EventBean>,
                mDictList:List<DataDictItem>?,
                mRoleList :List<Int>,
                mMapDict :Map<Int, DataDictItem>)
}
