package app.remote.config

import com.google.gson.annotations.SerializedName

/** One reason offered when reporting a contact. */
class ReportOption {
    @SerializedName("reason")
    var reason: String? = null
}
