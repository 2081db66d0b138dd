/*
 * Holds one inspection station with its position, inspection time window, record id and people,
 * and carries it between Android components as a Parcelable. The parcel constructor rebuilds an
 * object from exactly the sequence of values that writeToParcel wrote, so both must list fields in
 * the same order and with the same types. Before its end date is checked with isUsefulEndDate, it
 * is usually set with setMaxEndDate.
 */
package com.jalnolin.common.model

import android.os.Parcel
import android.os.Parcelable

open class PlanStationVo() : Parcelable {
    var rota: Float = 0.toFloat()
    var detects: String? = null//点位列表
    var id = -1
    var inspectEndDate = -1L//检测时间
    var inspectStartDate = -1L//检测时间
    var recordId: Long = -1//任务记录id
    var latitude: Double = 0.toDouble()
    var logitude: Double = 0.toDouble()
    var missInspect: Boolean = false
    var name: String? = null
    var procUserName: String? = null

    /**
     * Reads values in the same order writeToParcel writes them; a mismatch would shift every later
     * field.
     */
    constructor(parcel: Parcel) : this() {
        detects = parcel.readString()
        id = parcel.readInt()
        inspectEndDate = parcel.readLong()
        inspectStartDate = parcel.readLong()
        latitude = parcel.readDouble()
        logitude = parcel.readDouble()
        missInspect = parcel.readByte().toInt() != 0
        name = parcel.readString()
        procUserName = parcel.readString()
        recordId = parcel.readLong()
    }

    /**
     * 赋最大值
     */
    fun setMaxEndDate() {
        // A missing end date, which is the -1 default or any value up to 0, becomes
        // Long.MAX_VALUE; a positive date is left as it is.
        if (inspectEndDate <= 0) {
            inspectEndDate = Long.MAX_VALUE
        }
    }

    /**
     * 判断结束时间是否有效
     */
    fun isUsefulEndDate(): Boolean {
        // True only for 1 through Long.MAX_VALUE - 1. For example, -1 is false, and after
        // setMaxEndDate the value Long.MAX_VALUE is still false.
        return 1 <= inspectEndDate && Long.MAX_VALUE - 1 >= inspectEndDate
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detects)
        parcel.writeInt(id)
        parcel.writeLong(inspectEndDate)
        parcel.writeLong(inspectStartDate)
        parcel.writeDouble(latitude)
        parcel.writeDouble(logitude)
        // Stored as a byte, 1 or 0; the reader takes any nonzero byte as true.
        parcel.writeByte((if (missInspect) 1 else 0).toByte())
        parcel.writeString(name)
        parcel.writeString(procUserName)
        parcel.writeLong(recordId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanStationVo> {
        override fun createFromParcel(parcel: Parcel): PlanStationVo {
            return PlanStationVo(parcel)
        }

        override fun newArray(size: Int): Array<PlanStationVo?> {
            return arrayOfNulls(size)
        }
    }
}
