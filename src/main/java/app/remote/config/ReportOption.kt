package app.remote.config

import com.google.gson.annotations.SerializedName

/** One reason offered when reporting a contact. */
class ReportOption {
    @SerializedName("reason")
    var reason: String = ""

    /** The same reason in Arabic, shown when the app's language is Arabic. */
    @SerializedName("reasonArabic")
    var reasonArabic: String = ""
}
