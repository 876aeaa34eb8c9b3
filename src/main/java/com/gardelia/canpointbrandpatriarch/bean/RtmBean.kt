/*
 * Parcelable message with an optional integer msgType and text content. A nullable Int cannot be
 * written directly, so the type is written after a 1/0 flag that marks whether it is present.
 */
package com.gardelia.canpointbrandpatriarch.bean

import android.os.Parcel
import android.os.Parcelable

data class RtmBean(
    var msgType: Int?=null,
    var content: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading 1/0 marks whether msgType is present
        val type = msgType
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RtmBean> {
        override fun createFromParcel(parcel: Parcel): RtmBean {
            return RtmBean(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RtmBean?> {
            return arrayOfNulls(size)
        }
    }
}
