package app.remote.config

import com.google.gson.annotations.SerializedName

/**
 * The release the server offers: whether an update is available, whether it is forced, and the
 * text shown with it.
 */
class AppRelease {
    @SerializedName("isEnabled")
    var isEnabled: Boolean? = null

    @SerializedName("isForceUpdate")
    var isForceUpdate: Boolean? = null

    @SerializedName("message")
    var message: String? = null
}
