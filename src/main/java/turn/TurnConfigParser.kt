package turn

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The single stored TURN preference (a JSON object), the call client's fallback when the server sent
 * no TURN server list: one STUN url, three TURN urls and their credentials.
 */
object TurnConfigParser {

    class TurnConfig(
        val stunUrl: String = "",
        val primaryUrl: String = "",
        val secondaryUrl: String = "",
        val tertiaryUrl: String = "",
        val username: String = "",
        val password: String = ""
    )

    /** A blank or malformed preference gives a config with empty fields. */
    @JvmStatic
    fun parse(preference: String): TurnConfig = try {
        Gson().fromJson(preference, TurnConfig::class.java) ?: TurnConfig()
    } catch (e: JsonSyntaxException) {
        TurnConfig()
    }
}
