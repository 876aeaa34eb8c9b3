/*
 * Parcelable holder for both sides of a call: the remote user's name, avatar URL and code, plus
 * the same three fields for the local user. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.gardelia.canpointbrandpatriarch.bean

import android.os.Parcel
import android.os.Parcelable

data class CallData(
    var userName: String?=null,
    var headUrl: String?=null, //头像
    var userCode: String?=null,
    var localUserName: String?=null,
    var localHeadUrl: String?=null,
    var localUserCode: String?=null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(headUrl)
        parcel.writeString(userCode)
        parcel.writeString(localUserName)
        parcel.writeString(localHeadUrl)
        parcel.writeString(localUserCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallData> = object : Parcelable.Creator<CallData> {
            override fun createFromParcel(parcel: Parcel): CallData {
                // Reads the six strings back in write order: userName, headUrl and userCode, then
                // the three local fields. readString returns null where a null was written, so
                // absent fields stay null.
                return CallData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CallData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
