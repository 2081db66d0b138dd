/*
 * Contract the plan map presenter drives: it reads the station list from the view and, on the main
 * thread, pushes back markers, line points, bounds and the device location.
 */
package com.jalnolin.application.inspections.planmap

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.jalnolin.common.model.PlanStationVo
import com.hannesdorfmann.mosby.mvp.MvpView

interface PlanMapView : MvpView {
    /**
     * Null makes the presenter show online users; an empty list shows only the device location.
     */
    val isOnlineUser: ArrayList<PlanStationVo>?

    fun setUserData(builder: LatLngBounds.Builder?, list: List<MarkerOptions>)

    fun setStationMark(builder: LatLngBounds.Builder?, listEnd: MutableList<MarkerOptions>)

    fun setStraightLine(listEndLatLng: MutableList<LatLng>)

    fun setWorkLine(listNotEndLatLng: MutableList<LatLng>)

    fun setMyLocation(bdLocation: BDLocation)

    fun zoomToMyLocation(bdLocation: BDLocation)

    fun locatonBuilder(mBuilder: LatLngBounds.Builder?)
}
