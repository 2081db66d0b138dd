/*
 * Turns an InspectionStatisticVo into the result list for one tab. loadData picks record ids by
 * tab position. For tabs 0 and 3, getRecords first builds one placeholder InspectionResultVo per
 * station; loadDataById then fetches the records and merges their dates into those placeholders,
 * and tab 0 also adds stations that should be inspected. missPage, missResult and missStationMap
 * are shared across these calls and are reset only by getRecords.
 */
package com.jalnolin.application.inspections.planresult

import android.text.TextUtils

import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsPresenterKt
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.model.InspectionResultVo
import com.jalnolin.common.model.InspectionStatisticVo
import com.jalnolin.common.model.MissInspectInfo
import com.jalnolin.common.utils.SimpleSubscriber
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PlanResultPresenterKt @Inject constructor(val mInspectionRepository: InspectionRepository):MvpBasePresenter<PlanResultViewKt>(), MvpPresenter<PlanResultViewKt> {
    /**
     * Set by getRecords; it decides whether results are assembled from missStationMap or passed
     * through as fetched.
     */
    var missPage = false //记录是否是非巡视数据（任务外数据）的一页
    var missResult=  mutableListOf<InspectionResultVo>() //非巡视数据
    var missStationMap = mutableMapOf<Long,InspectionResultVo>()
    fun loadData(inspectionStatisticVo: InspectionStatisticVo, mPosition:Int){
        if (InspectionRecordDetailsPresenterKt.isNotUseVisible(this)) return
        Observable.just(inspectionStatisticVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SimpleSubscriber<InspectionStatisticVo>(javaClass){
                    override fun onNext(data: InspectionStatisticVo) {
                        var result = ""
                        // Tabs 0 and 3 take per-station ids from getRecords; tabs 1 and 2 join
                        // their id lists directly, e.g. [4, 7] gives "4,7"; any other position
                        // leaves the string empty.
                        when(mPosition){
                            0 -> result = getRecords(data.totalInspectInfo,result)
                            1 -> result = data.hasInspectRecIds?.let { TextUtils.join(",",it) }?:""
                            2 -> result = data.waitInspectRecIds?.let { TextUtils.join(",",it) }?:""
                            3 -> result = getRecords(data.missInspectInfo, result)
                        }

                        // With no ids there is nothing to fetch, so a station-based tab shows its
                        // placeholders alone and any other tab shows an error.
                        if(result.isNotEmpty()) {
                            loadDataById(result,mPosition == 0)
                        } else {
                            filterShouldInspectStation(mPosition == 0)
                            if (missPage){
                                missStationMap.entries.forEach {
                                    missResult.add(it.value)
                                }
                                setSuccessData(missResult)
                            }else {
                                InspectionRecordDetailsPresenterKt.showError(this@PlanResultPresenterKt,"无数据")
                            }
                        }
                    }
                })
    }

    /**
     * 将应该巡视的站点和 已经在 statistics 返回的站点数据进行合并， 有些站点应该巡视，但是没有巡视记录，这时候的站点参数 需要(在 loadDataById setSuccess中处理)
     * @param isShouldInspect 是否是应巡视数据的tab页
     */
    fun filterShouldInspectStation(isShouldInspect:Boolean){
        // Only tab 0 merges these. A station already present keeps its entry; a new one gets empty
        // date lists and its own count and coordinates.
        if (isShouldInspect) {
            view?.getShouldInspectStation()?.forEach {
                missStationMap.get(it.id)?:missStationMap.put(it.id,
                        InspectionResultVo(it.id, arrayListOf(), it.inspect_number, it.latitude, it.logitude, it.name, arrayListOf()))
            }
        }
    }

    /**
     * Rebuilds the placeholders and returns the given ids extended with each station's record ids.
     * For A with [1, 2], B with none and C with [5], starting from "", the result is "1,2,5". A
     * station listed twice keeps only its last entry.
     */
    fun getRecords (missInspectInfo:List<MissInspectInfo>?,recordIds:String):String{
        missPage = true;
        var recordIds = recordIds;
        missResult.clear()
        missStationMap.clear()
        val map = mutableMapOf<Long,MissInspectInfo>()
        missInspectInfo?.forEach {
            // Coordinates start at 0.0; the date lists are ArrayLists so loadDataById can append
            // to them.
            val vo = InspectionResultVo(it.station, arrayListOf(), it.inspectCnt, 0.0, 0.0, it.stationName, arrayListOf())
            missStationMap.put(it.station,vo)
            map.put(it.station,it)
        }
        map.entries.forEach{
            val ids=it.value.recordIds
            if(ids!=null&&ids.isNotEmpty()){
                if(recordIds.isNotEmpty()){
                    recordIds +=","
                }
                recordIds+= TextUtils.join(",",ids)
            }
        }
        return recordIds
    }


    fun loadDataById(recordIds:String ,isShouldInspect:Boolean){
        mInspectionRepository.getInspectionResultVo(recordIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<List<InspectionResultVo>>(javaClass){
                    override fun onNext(data: List<InspectionResultVo>?) {
                        if (missPage){
                            // Appends each record's inspect and plan dates to the placeholder with
                            // the same id; records with no matching station are dropped.
                            data?.forEach { item ->
                                val vo =  missStationMap.get(item.id)
                                vo?.let {
                                    (it.inspectDate as MutableList).addAll(item.inspectDate)
                                    (it.planDate as MutableList).addAll(item.planDate)
                                }
                            }
                            filterShouldInspectStation(isShouldInspect)
                            // mutableMapOf keeps insertion order, so stations appear in the order
                            // getRecords and then filterShouldInspectStation added them.
                            missStationMap.entries.forEach {
                                missResult.add(it.value)
                            }
                            setSuccessData(missResult)
                        }else{
                            setSuccessData(data)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Passes the failure's message to the view after the base subscriber's
                        // handling.
                        InspectionRecordDetailsPresenterKt.showError(this@PlanResultPresenterKt,e?.localizedMessage)
                    }
                })
    }

    /**
     * @return 是否视图不可用
     */
    fun setSuccessData(data:List<InspectionResultVo>?):Boolean{
        // Returns true without touching the view when the visibility check fails; otherwise it
        // sets the data, shows content and returns false.
        if (InspectionRecordDetailsPresenterKt.isNotUseVisible(this)) return true
        view.let {
            it?.setData(data)
            it?.showContent()
        }

        return false
    }

}
