/*
 * Pairs a conference id with the member to add, made parcelable by Parcelize.
 */
package app.conference

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddConferenceMemberRequest(
    val conferenceId: String,
    val memberInfoRequest: ConferenceMemberRequestBody,
) : Parcelable
