package app.account.model

import In.SerializedName

/**
 * A user card as JSON; the key "url" maps to cardImage.
 */
data class UserCard(
    @SerializedName("id") private val id: Int,
    @SerializedName("title") private val title: String,
    @SerializedName("url") private val cardImage: String = ""
)
