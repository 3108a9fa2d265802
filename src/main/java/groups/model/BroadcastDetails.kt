/*
 * Gson model of one broadcast group; JSON keys map onto private fields that are read only through
 * getters, and members defaults to an empty list.
 */
package groups.model

import com.google.gson.annotations.SerializedName

data class BroadcastDetails(
    @SerializedName ("luser") private val luser: String? = null,
    @SerializedName ("members") private val members: List<String>? = arrayListOf(),
    @SerializedName ("subject") private val subject: String? = null,
    @SerializedName ("createdAt") private val createdAt: String? = null
) {
    fun getCreatedAt() = createdAt

    fun getUser() = luser

    fun getMembers() = members

    fun getSubject() = subject
}
