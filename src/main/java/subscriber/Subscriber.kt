/*
 * Maps one subscriber JSON object through Gson key names; the Kotlin defaults are empty strings, a
 * null avatarUrl and role 1, and only nickname and displayName can be reassigned.
 */
package subscriber

import com.google.gson.annotations.SerializedName

data class Subscriber(
        @SerializedName("jid") val jid: String? = "",
        @SerializedName("mobile") val mobile: String = "",
        @SerializedName("nickname") var nickname: String? = "",
        @SerializedName("role") val role: Int = 1,
        @SerializedName("avatarUrl")  val avatarUrl: String? = null,
        @SerializedName("displayName")  var displayName: String = ""
)
