/*
 * Wraps a byte array as a Parcelable so it can travel in a Bundle or navigation argument.
 * writeToParcel stores the array and CREATOR reads it back in the same order, giving a new wrapper
 * around the copied bytes.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.os.Parcel
import android.os.Parcelable

data class ParcelableByteArrayWrapper(val byteArray: ByteArray) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeByteArray(byteArray)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableByteArrayWrapper> = object :
            Parcelable.Creator<ParcelableByteArrayWrapper> {
            override fun createFromParcel(parcel: Parcel): ParcelableByteArrayWrapper {
                // The non-null assertion holds for parcels written by writeToParcel, because
                // byteArray is never null, but it throws if the parcel holds a null array.
                return ParcelableByteArrayWrapper(parcel.createByteArray()!!)
            }

            override fun newArray(size: Int): Array<ParcelableByteArrayWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }
}
