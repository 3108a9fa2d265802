/*
 * Gson model holding a link string, defaulting to ignoreStringCompanion's value.
 */
package app.avatar.model

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion

data class Result(
    @SerializedName("link")
    val link: String = String.ignoreStringCompanion()
)
