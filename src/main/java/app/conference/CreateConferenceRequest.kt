/*
 * Builds the request that creates a conference: a subject and a list of members, sent as JSON and
 * passed between components as a Parcelable. The no-argument constructor starts with
 * String.ignoreStringCompanion() as the subject and an empty list. Callers then set the subject
 * and add members through the list returned by getMembers. The parcel stores the subject, then a
 * member count, then each member record.
 */
package app.conference

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.util4.ignoreStringCompanion

class CreateConferenceRequest(
    @SerializedName("conference-subject")
    private var subject: String,
    @SerializedName("members")
    private val members: ArrayList<ConferenceMemberRequestBody>
) : Parcelable {

    constructor() : this(String.ignoreStringCompanion(), ArrayList())

    /**
     * Returns the held list itself, not a copy, so a caller's additions change this request, its
     * equality and its hash.
     */
    fun getMembers(): ArrayList<ConferenceMemberRequestBody> {
        return members
    }

    fun setSubject(subject: String) {
        this.subject = subject
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateConferenceRequest) return false

        if (subject != other.subject) return false
        if (members != other.members) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subject.hashCode()
        result = 31 * result + members.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateConferenceRequest(subject=$subject, members=$members)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subject)
        // The count written first tells createFromParcel how many member records to read, because
        // the records carry no end marker.
        dest.writeInt(members.size)
        members.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreateConferenceRequest> {
        override fun createFromParcel(parcel: Parcel): CreateConferenceRequest {
            val conferenceName = parcel.readString()!!
            val members = ArrayList<ConferenceMemberRequestBody>()
            val size = parcel.readInt()
            // Each iteration consumes exactly one member record. A count of zero leaves the list
            // empty, matching a request written with no members.
            repeat(size) {
                members.add(ConferenceMemberRequestBody.createFromParcel(parcel))
            }
            return CreateConferenceRequest(conferenceName, members)
        }

        override fun newArray(size: Int): Array<CreateConferenceRequest?> {
            return arrayOfNulls(size)
        }
    }
}
