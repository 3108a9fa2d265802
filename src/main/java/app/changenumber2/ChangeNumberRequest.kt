/*
 * Carries two number strings that Gson writes under the keys newMobile and mobile.
 */
package app.changenumber2

import com.google.gson.annotations.SerializedName

data class ChangeNumberRequest(
    @SerializedName("newMobile")
    private val newMobile: String = "",
    @SerializedName("mobile")
    private val mobile: String = "",
    )
