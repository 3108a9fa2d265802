package app.config3

import com.app.velvilix.R
import com.app.velvilix.VelvilixApp

/**
 * The chat (XMPP) server of a build flavour; key is its domain. The domain is a setting, the
 * string resource chat_server_domain, not an address written in the code.
 */
class ConversationLookup private constructor(val flavour: BuildFlavour, val key: String) {

    companion object {
        @JvmStatic
        fun forFlavour(flavour: BuildFlavour): ConversationLookup =
            ConversationLookup(flavour, VelvilixApp.getContext().getString(R.string.chat_server_domain))
    }
}
