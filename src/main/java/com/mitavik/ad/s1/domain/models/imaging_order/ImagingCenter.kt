/*
 * Models an imaging center as an order Vendor that Android can pass between components as a
 * Parcelable. writeToParcel writes id, name and currency, and CREATOR reads them back in that same
 * order, so reordering either side corrupts the result.
 */
package com.mitavik.ad.s1.domain.models.imaging_order

import android.os.Parcel
import android.os.Parcelable
import com.mitavik.ad.s1.domain.models.order.Vendor

data class ImagingCenter(
    val id: Int,
    val name: String,
    val currency: String?,
) : Vendor {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<ImagingCenter> {
        override fun createFromParcel(parcel: Parcel): ImagingCenter {
            // name was written from a non-null String, so the !! check holds, while currency may
            // come back null.
            return ImagingCenter(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                currency = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ImagingCenter?> {
            return arrayOfNulls(size)
        }
    }
}
