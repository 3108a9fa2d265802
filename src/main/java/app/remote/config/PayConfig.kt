package app.remote.config

import com.google.gson.annotations.SerializedName

/** Whether the payment feature is on. */
class PayConfig {
    @SerializedName("isEnabled")
    var isEnabled: Boolean = false
}
