package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The Lean app of a token reply; its id is the app token the Lean SDK is built with.
 */
class LeanApp {
    @SerializedName("appId")
    var appId: String = ""
}
