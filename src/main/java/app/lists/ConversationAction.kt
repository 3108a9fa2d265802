/*
 * One function object serving two uses chosen by mode. Mode 0 is a list-row click: it dismisses
 * the dialog of the adapter's listener, passes the clicked string to that dialog's listener and
 * returns Unit. Any other mode hands the stored conversation and the argument to the fragment's
 * setCloneLastMessage and returns its result. The casts throw if the holder or value types do not
 * match the mode.
 */
package app.lists

import android.view.View
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment

class ConversationAction(private val mode:Int, private val holder:Any, private val value:Any) : (Any?)->Any? {
    override fun invoke(arg: Any?): Any? {
        when(mode) {
            0 -> {
                val view = arg as View?
                val adapter = holder as StringListAdapter
                val handler = adapter.listener
                val dialog = handler.dialog
                dialog.dismiss()
                val listener = dialog.listener
                val selectedItem: String = value as String
                listener.onItemSelected(selectedItem)
            }
            else -> {
                val fragment = holder as ConversationOverviewBaseFragment
                val conversation = value as Conversation
                val wrapper = arg as Conversation

                return fragment.setCloneLastMessage(conversation, wrapper)
            }
        }

        return Unit
    }
}
