/*
 * Card with a numeric id and a title, whose image is read from the JSON key url and defaults to
 * empty.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UserCard(
    @SerializedName("id") private val id: Int,
    @SerializedName("title") private val title: String,
    @SerializedName("url") private val cardImage: String = ""
)
