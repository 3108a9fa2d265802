/*
 * Routes one callback argument to a receiver chosen by the type code, casting both the receiver
 * and the argument to what that branch expects. Every branch except type 1 returns Unit.
 */
package app.chat.compose

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.call.bridge.ChatUtils2.showSnackbar
import app.contactsync.ContactItem
import app.ui.binding.FragmentGroupCalllogDetailsBinding
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.ui.indepedent.groupcalllogs.GroupCallLogDetailsFragment
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment
import kotlinx.coroutines.launch

/**
 * The receiver must match the cast for its type code; otherwise the call throws
 * ClassCastException.
 */
class ForwardingCallback(private val receiver: Any, private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                (receiver as MutableState<String>).value = p1 as String
            }
            1 -> return (receiver as VelvilixAISocketService).handleChatBotResponse(p1 as Array<Any>)
            2 -> {
                val temp = p1 as ArrayList<*>
                val fragment = receiver as GroupCallLogDetailsFragment
                // An empty list leaves the adapter and the content view untouched, but the loading
                // view below is hidden either way.
                if (temp.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.callLogAdapter?.setItems(temp as ArrayList<ContactItem>)
                    (fragment.viewDataBinding as FragmentGroupCalllogDetailsBinding?)?.contentView?.setVisibility(View.VISIBLE)
                }
                (fragment.viewDataBinding as FragmentGroupCalllogDetailsBinding?)?.loadingView?.setVisibility(View.GONE)
            }

            else -> {
                // Any code other than 0, 1 or 2, such as 3 or -1, lands here and expects an error
                // string.
                val errorMsg = p1 as String
                val fragment = receiver as ChatBackUpSettingsFragment
                // The snackbar is posted from a coroutine launched in the fragment's lifecycle
                // scope.
                fragment.lifecycleScope.launch {
                    showSnackbar(fragment.viewDataBinding.root, errorMsg)
                }
            }
        }
        return Unit
    }
}
