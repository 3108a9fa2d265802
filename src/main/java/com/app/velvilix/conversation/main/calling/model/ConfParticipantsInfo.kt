/*
 * Carries a list of conference participants across a Parcel. It writes the list size and then each
 * participant's own parcel form. It reads them back in the same order through
 * ConfParticipantInfo.CREATOR.
 */
package com.app.velvilix.conversation.main.calling.model

import android.os.Parcel
import android.os.Parcelable

data class ConfParticipantsInfo(val participans: ArrayList<ConfParticipantInfo>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many entries
        // follow. An empty list writes only 0.
        dest.writeInt(participans.size)
        for (participant in participans)
            participant.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConfParticipantsInfo> {
        override fun createFromParcel(parcel: Parcel): ConfParticipantsInfo {
            val size = parcel.readInt()
            // The list is sized to the read count, and exactly that many participants are read, so
            // a mismatch with writeToParcel's layout would misread every later field.
            val array = ArrayList<ConfParticipantInfo>(size)
            for (i in 0 until size) {
                array.add(ConfParticipantInfo.CREATOR.createFromParcel(parcel))
            }
            return ConfParticipantsInfo(array)
        }

        override fun newArray(size: Int): Array<ConfParticipantsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
