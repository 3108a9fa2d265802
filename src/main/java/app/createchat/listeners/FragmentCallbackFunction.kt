/*
 * Dispatches one callback value by fragmentType: 0 stores a letter-to-position map as the contact
 * adapter's letterIndex, 1 passes a ConversationUpdate to conversationClickEvents and returns its
 * result, and any other value treats the target as a Toolbar and hides its second menu item unless
 * the value is "ch_creator".
 */
package app.createchat.listeners

import androidx.appcompat.widget.Toolbar
import app.cache4.ConversationUpdate
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment

class FragmentCallbackFunction(
    private val fragment: Any,
    private val fragmentType: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        when (fragmentType) {

            0 -> (fragment as CreateChatItemFragment).apply {
                contactListAdapter.letterIndex = p1 as HashMap<String, Int>
            }

            1 -> return (fragment as ConversationOverviewBaseFragment)
                .conversationClickEvents(p1 as ConversationUpdate)

            else -> (fragment as Toolbar).apply {
                p1.let { action ->
                    if (action as String != "ch_creator") {
                        menu.getItem(1).isVisible = false
                    }
                }
            }

        }

        // Type 0 and the Toolbar branch both end here and return Unit.
        return Unit
    }

}
