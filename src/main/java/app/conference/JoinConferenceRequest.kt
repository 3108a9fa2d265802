/*
 * Carries the conference and member ids for a join, parcelled as two strings, with CREATOR
 * rebuilding the object.
 */
package app.conference

import android.os.Parcel
import android.os.Parcelable

data class JoinConferenceRequest (
    val conferenceId : String,
    val memberId : String
) : Parcelable {

    class JoinConferenceRequestCreator: Parcelable.Creator<JoinConferenceRequest> {
        /**
         * Reads by position, so the order must match writeToParcel: conferenceId first, then
         * memberId; !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): JoinConferenceRequest = JoinConferenceRequest(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<JoinConferenceRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conferenceId)
        dest.writeString(memberId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinConferenceRequest> = JoinConferenceRequestCreator()
    }
}
