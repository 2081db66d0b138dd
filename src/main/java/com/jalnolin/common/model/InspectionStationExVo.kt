package com.jalnolin.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 巡检站点实体类
 * id	int	巡检站点ID
 *team	int	班组ID
 *name	string	巡检站点名称
 *latitude	double	纬度
 *logitude	double	经度
 *imgurl	string	示意图
 *inspect_period	int	巡检周期(天/次)
 *inspect_number	int	巡检次数
 *duty	int	负责人
 *workspace	int	项目id
 *contract_start_date	long	合同开始日期
 *contract_end_date	long	合同结束日期
 */
data class InspectionStationExVo(
    var id: Long,
    var team: Int,
    var name: String,
    var latitude: Double,
    var logitude: Double,
    var imgurl: String,
    var inspect_period: Int,
    var inspect_number: Int,
    var duty: Int,
    var workspace: Int,
    var contract_start_date: Long,
    var contract_end_date: Long
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them; a mismatch shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    /**
     * Keep this write order in step with the Parcel constructor above, two longs around the ints
     * and doubles.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(team)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(logitude)
        parcel.writeString(imgurl)
        parcel.writeInt(inspect_period)
        parcel.writeInt(inspect_number)
        parcel.writeInt(duty)
        parcel.writeInt(workspace)
        parcel.writeLong(contract_start_date)
        parcel.writeLong(contract_end_date)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by that name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<InspectionStationExVo> {
        override fun createFromParcel(parcel: Parcel): InspectionStationExVo {
            return InspectionStationExVo(parcel)
        }

        override fun newArray(size: Int): Array<InspectionStationExVo?> {
            return arrayOfNulls(size)
        }
    }


}
