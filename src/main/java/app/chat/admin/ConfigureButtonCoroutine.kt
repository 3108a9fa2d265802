/*
 * Sets the state of the group screen's button when run as a coroutine body. A conversation
 * considered left disables and hides it. Otherwise the button is enabled and fully opaque if
 * all_can_configure is "1" or "true", or if the admin LiveData holds true. In every other case it
 * is hidden.
 */
package app.chat.admin

import app.ui.binding.TripleData
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import kotlinx.coroutines.CoroutineScope

class ConfigureButtonCoroutine(
        private val fragment: GroupInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment1 = fragment
        val editRecycled = fragment1.viewDataBinding as TripleData
        val conversation = fragment1.conversation
        // Leaving is checked before any permission, so a left group hides the button even for an
        // admin.
        if (conversation != null && conversation.considerConversationLeft()) {
            val button = editRecycled.button
            button.setEnabled(false)
            // Alpha 0 makes the button invisible, and setEnabled(false) stops it responding to
            // clicks.
            button.setAlpha(0.0f)
        } else if (fragment1.conversation?.getAttribute("all_can_configure") == "1" ||
            fragment1.conversation?.getAttribute("all_can_configure") == "true" ||
            fragment1.adminStatusViewModel.adminLiveData.value == true
        ) {
            val button = editRecycled.button
            button.setEnabled(true)
            button.setAlpha(1.0f)
        } else {
            val button = editRecycled.button
            button.setEnabled(false)
            button.setAlpha(0.0f)
        }
    }
}
