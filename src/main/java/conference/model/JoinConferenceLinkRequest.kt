/*
 * Parcelable request body for joining a conference link; it sends the user name under the JSON key
 * "name".
 */
package conference.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JoinConferenceLinkRequest(
    @SerializedName("name")
    val userName: String = "",
) : Parcelable
