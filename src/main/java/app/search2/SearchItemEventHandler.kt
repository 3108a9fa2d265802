/*
 * Handles conversation list events in search. An item click opens the conversation directly, or
 * first asks for a PIN when the chat is hidden. A profile picture click navigates to the profile
 * menu with arguments that describe where it came from. Long clicks are ignored.
 */
package app.search2

import android.os.Bundle
import androidx.navigation.Navigation
import app.cache4.ConversationUpdate
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import app.pin.DialogHelper

class SearchItemEventHandler(private val fragment: SearchAllFragment) : Function1<ConversationUpdate, Unit> {
    override fun invoke(event: ConversationUpdate) {
        when (event) {
            is ConversationUpdate.ItemClick -> {
                val position = event.pos
                // A position of -1 drops the click. Any other value indexes the adapter's
                // currentList directly, and the item is cast to Conversation.
                if (position != -1) {
                    val selected = fragment.conversationAdapter.currentList[position] as Conversation
                    if (isHidden(selected)) {
                        fragment.activity?.let {
                            // PinVerificationCallback gets the fragment, the chat and the position
                            // so it can carry on after verification. The dialog is skipped when
                            // the fragment has no activity.
                            DialogHelper.showPinHideChatDialog(
                                PinVerificationCallback(fragment, selected, position),
                                it,
                                fragment.childFragmentManager
                            )
                        }
                    } else {
                        fragment.navigateToConversation(position, selected)
                    }
                }
            }
            is ConversationUpdate.ItemLongClick -> Unit
            is ConversationUpdate.ProfilePicClick -> {
                val bundle = Bundle()
                // The archives flag is added only when the connection service exists and finds a
                // conversation for the uuid that counts as archived. Otherwise the key is left
                // out.
                XmppConnectionService.xmppConnectionServiceRef?.let {
                    if (it.findConversationByUuid(event.uuid)?.considerConversationAsArchived() == true) {
                        bundle.putBoolean("IS_FROM_ARCHIVES", true)
                    }
                }
                bundle.putSerializable("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.VELVILIX_SEARCH_ACTIVITY)
                bundle.putString("SELECTED_CONVERSATION_KEY", event.uuid)
                // The controller comes from the binding's root view, and the bundle is passed as
                // destination arguments with no nav options or extras.
                Navigation.findNavController(fragment.viewDataBinding.root).navigate(R.id.profileMenuFragment, bundle, null, null)
            }
        }
    }
}
