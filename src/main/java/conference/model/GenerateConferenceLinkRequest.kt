/*
 * Parcelable, Gson-serialized request for creating a conference link; subject defaults to empty
 * and the type to AUDIO.
 */
package conference.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerateConferenceLinkRequest(
    @SerializedName("link-subject")
    val linkSubject: String = "",
    @SerializedName("conference-type")
    val conferenceType: String = "AUDIO"
) : Parcelable
