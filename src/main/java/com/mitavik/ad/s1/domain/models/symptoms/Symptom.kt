/*
 * Holds a symptom that can be passed either as Serializable or through its own Parcelable form.
 */
package com.mitavik.ad.s1.domain.models.symptoms

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Symptom(
    val id: Int,
    var name: String,
    var questions: List<Question> = listOf(),
    var active: Boolean = false
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(questions.size)
        // The count is written before the questions so createFromParcel knows how many
        // Serializable entries to read back.
        questions.forEach { parcel.writeSerializable(it) }
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Symptom> {
        /**
         * Reads fields in the order writeToParcel wrote them: id, name, question count, each
         * question, then active as 0 or 1; changing the order on one side alone breaks reading.
         */
        override fun createFromParcel(parcel: Parcel): Symptom {
            return Symptom(
                parcel.readInt(),
                parcel.readString()!!,
                MutableList(parcel.readInt()) { parcel.readSerializable() as Question },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Symptom?> {
            return arrayOfNulls(size)
        }
    }
}
