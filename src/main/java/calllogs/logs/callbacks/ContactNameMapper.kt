/*
 * Maps a Jid to its display name from the activity view model, or to an empty string when either
 * is null.
 */
package calllogs.logs.callbacks

import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import com.app.velvilix.conversation.main.xmpp.Jid

class ContactNameMapper(
    private val fragment: BaseLogFragment<*>,
) : (Jid?) -> String {
    override fun invoke(it: Jid?): String = it?.let { fragment.activityViewModel.displayNames[it] } ?: run {
        String.ignoreStringCompanion()
        ""
    }
}
