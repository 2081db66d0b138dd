/*
 * Holds one planned work order's code, creator, timestamps, status and task fields, and turns them
 * into and back from a Parcel so the object can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what the platform calls to rebuild instances.
 */
package com.jalnolin.common.model

import android.os.Parcel
import android.os.Parcelable

data class PlanWorkOrderVo constructor(

        var code: String?,

        /**
        创建时间
         */
        var createDate: Long,

        /**
        创建人
         */
        var createUserName: String?,

        var id: Long,

        var procEndDate: Long,

        var procStartDate: Long,

        var status: Int,

        var taskContent: String,

        var taskType: Int

        ) : Parcelable {

    /**
     * Reads the values in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both, or later reads shift onto the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeLong(createDate)
        parcel.writeString(createUserName)
        parcel.writeLong(id)
        parcel.writeLong(procEndDate)
        parcel.writeLong(procStartDate)
        parcel.writeInt(status)
        parcel.writeString(taskContent)
        parcel.writeInt(taskType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanWorkOrderVo> {
        override fun createFromParcel(parcel: Parcel): PlanWorkOrderVo {
            return PlanWorkOrderVo(parcel)
        }

        override fun newArray(size: Int): Array<PlanWorkOrderVo?> {
            return arrayOfNulls(size)
        }
    }
}
