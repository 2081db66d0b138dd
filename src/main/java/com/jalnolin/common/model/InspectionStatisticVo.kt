/*
 * Holds one statistics entry keyed by the Int ymd, made of day counts and lists of record ids and
 * MissInspectInfo entries, and moves it across Android Parcels. writeToParcel and the Parcel
 * constructor must stay in lockstep: ymd comes first, then the seven lists in one fixed order. The
 * CREATOR companion is how Android rebuilds an instance from a Parcel.
 */
package com.jalnolin.common.model

import android.os.Parcel
import android.os.Parcelable

class InspectionStatisticVo() : Parcelable {

    var ymd: Int = 0
    var planInspectDayCnt: Int = 0
    var inspectDayCnt: Int = 0
    var totalPlanRecIds: List<Int>? = null
    var totalInspectInfo: List<MissInspectInfo>? = null
    var checkInCnt: Int = 0
    var hasInspectRecIds: List<String>? = null
    var waitInspectRecIds: List<String>? = null //待巡检子站
    var missInspectRecIds: List<Int>? = null
    var missInspectInfo: List<MissInspectInfo>? = null
    var detectIds: List<String>? = null

    enum class StatisticType(var value: Int) {
        YEAR(1), MONTH(2), DAY(4)
    }

    /**
     * Reads each value back in the exact order writeToParcel wrote it. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        ymd = parcel.readInt()
        totalPlanRecIds = parcel.readArrayList(Int::class.java.classLoader) as List<Int>
        totalInspectInfo = parcel.readArrayList(MissInspectInfo::class.java.classLoader) as List<MissInspectInfo>
        hasInspectRecIds = parcel.readArrayList(String::class.java.classLoader) as List<String>
        waitInspectRecIds = parcel.readArrayList(String::class.java.classLoader) as List<String>
        missInspectRecIds = parcel.readArrayList(Int::class.java.classLoader) as List<Int>
        missInspectInfo = parcel.readArrayList(MissInspectInfo::class.java.classLoader) as List<MissInspectInfo>
        detectIds = parcel.readArrayList(String::class.java.classLoader) as List<String>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ymd)
        // Null lists are written as empty ones, so a parcelled copy comes back with an empty list,
        // not null, for each of these seven fields.
        parcel.writeList(totalPlanRecIds ?: emptyList<Int>())
        parcel.writeList(totalInspectInfo ?: emptyList<MissInspectInfo>())
        parcel.writeList(hasInspectRecIds ?: emptyList<String>())
        parcel.writeList(waitInspectRecIds ?: emptyList<String>())
        parcel.writeList(missInspectRecIds ?: emptyList<Int>())
        parcel.writeList(missInspectInfo ?: emptyList<MissInspectInfo>())
        parcel.writeList(detectIds ?: emptyList<String>())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel finds the creator through a static field named CREATOR, which naming the
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<InspectionStatisticVo> {
        override fun createFromParcel(parcel: Parcel): InspectionStatisticVo {
            return InspectionStatisticVo(parcel)
        }

        /**
         * Only sizes the array; every slot stays null until it is filled.
         */
        override fun newArray(size: Int): Array<InspectionStatisticVo?> {
            return arrayOfNulls(size)
        }
    }

}
