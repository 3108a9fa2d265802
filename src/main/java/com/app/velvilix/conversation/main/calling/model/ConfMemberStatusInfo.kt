/*
 * Pairs a pending conference status with an identity and carries the pair through JSON and
 * Parcels. The status goes through writeParcelable, while the identity's fields are written inline
 * with no type header. Reading must therefore restore the status first, using a class loader, and
 * then pass the same parcel to the identity's parcelize creator.
 */
package com.app.velvilix.conversation.main.calling.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.conference.ConferenceMemberStatus
import kotlinx.parcelize.parcelableCreator

data class ConfMemberStatusInfo(
    @SerializedName("pendingStatus")
    val pendingStatus: ConferenceMemberStatus,
    @SerializedName("identity")
    val identity: ConfMemberStatusIdentity
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(pendingStatus, flags)
            // The identity is written directly rather than through writeParcelable, so the reader
            // must call the identity creator instead of readParcelable.
            identity.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfMemberStatusInfo> {
        override fun createFromParcel(parcel: Parcel): ConfMemberStatusInfo {
            return with(parcel) {
                ConfMemberStatusInfo(
                    parcel.readParcelable<ConferenceMemberStatus>(
                        ConfMemberStatusInfo::class.java.classLoader
                    )
                            as ConferenceMemberStatus,
                    parcelableCreator<ConfMemberStatusIdentity>().createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<ConfMemberStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
