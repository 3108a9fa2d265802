/*
 * Kind 0 maps a Jid to its display name from the activity view model, or to an empty string when
 * either is null. Other kinds pass a list and a set to AxolotlService.retainAll.
 */
package calllogs.logs.callbacks

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import com.app.velvilix.conversation.main.xmpp.Jid

class ContactNameLookup(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as Jid?)?.let { (target as BaseLogFragment<*>).activityViewModel.displayNames[it] } ?: run {
            String.ignoreStringCompanion()
            ""
        }
        else -> AxolotlService.retainAll(target as kotlin.collections.ArrayList<*>, it as HashSet<*>)
    }
}
