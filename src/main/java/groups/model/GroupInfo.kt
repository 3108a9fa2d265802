/*
 * Gson model of one group, where each JSON key maps to a private field exposed only through a
 * getter. groupId, roomName and roomDescription default to null, the other strings default to
 * String.empty(), and role defaults to -1. Every parameter has a default, so Kotlin also gives the
 * class a no-argument constructor.
 */
package groups.model

import app.util4.empty
import com.google.gson.annotations.SerializedName

class GroupInfo(
        @SerializedName ("groupId") private val groupId: String? = null,
        @SerializedName ("roomname") private val roomName: String? = null,
        @SerializedName ("room_description") private val roomDescription: String? = null,
        @SerializedName ("image_url") private val imageUrl: String = String.empty(),
        @SerializedName ("type") private val type: String = String.empty(),
        @SerializedName ("role") private val role: Int = -1,
        @SerializedName ("created_by") private val createdBy: String = String.empty(),
        @SerializedName ("createdAt") private val createdAt: String = String.empty(),
        ) {
        fun getCreatedAt() = createdAt

        fun getCreatedBy() = createdBy

        fun getGroupId() = groupId
        fun getImageUrl() = imageUrl
        /**
         * Returns -1 when the defaults were kept and no role was set.
         */
        fun getRole() = role
        fun getRoomDescription() = roomDescription
        fun getRoomName() = roomName
        fun getType() = type
}
