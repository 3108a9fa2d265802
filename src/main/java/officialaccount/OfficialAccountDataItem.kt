/*
 * Gson model for one official account; jid and name are non-null in Kotlin, while the avatar URL
 * and description may be absent.
 */
package officialaccount

import com.google.gson.annotations.SerializedName

data class OfficialAccountDataItem(

    @SerializedName("jid")
    val jid: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("avatar_url")
    val avatarUrl: String?,

    @SerializedName("description")
    val description: String?,
)
