/*
 * Carries one online user's id, latitude, logitude, name and rota, and flattens them to an Android
 * Parcel and back. The Parcel constructor reads a long, two doubles, a string and a float in the
 * same order writeToParcel writes them. CREATOR is the entry point Android uses to rebuild an
 * instance.
 */
package com.jalnolin.common.model

import android.os.Parcel
import android.os.Parcelable

data class InspectionUserOnline(var id:Long,
                                var latitude:Double,
                                var logitude:Double,
                                var name:String,
                                var rota:Float):Parcelable{

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readFloat())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeDouble(latitude)
        // Latitude goes before logitude to match the constructor's two readDouble calls; swapping
        // the order on one side silently swaps the coordinates.
        parcel.writeDouble(logitude)
        parcel.writeString(name)
        parcel.writeFloat(rota)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectionUserOnline> {
        override fun createFromParcel(parcel: Parcel): InspectionUserOnline {
            return InspectionUserOnline(parcel)
        }

        override fun newArray(size: Int): Array<InspectionUserOnline?> {
            return arrayOfNulls(size)
        }
    }
}
