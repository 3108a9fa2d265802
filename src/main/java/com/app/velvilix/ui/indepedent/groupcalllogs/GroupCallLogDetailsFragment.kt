/*
 * Shows the details of one group call log: the session id from the fragment arguments goes into a
 * CallViewModel, two loaders fill it from coroutines, and LiveData observers push results back
 * into the UI and a contact list. Each list row reports actions through ContactActionListener:
 * onAccept starts an audio call, onShare a video call, onReject adds the contact and onMute opens
 * the profile screen. Both call paths first require an active session and show a confirm dialog
 * for blocked contacts.
 */
package com.app.velvilix.ui.indepedent.groupcalllogs

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.bridge.ChatUtils2
import app.call.bridge.ContactUtil
import app.call.bridge.FeatureFlags
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.call.bridge.makeCall
import app.sync.call.CallMessageLoader
import app.sync.call.CallViewModel
import app.sync.call.GroupCallContactsLoader
import app.sync.call.NavigateUpClickListener
import app.chat.callbacks.ContactActionListener
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.IndexedTargetFunction1
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.ui.binding.FragmentGroupCalllogDetailsBinding
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import app.chat.compose.ConfirmCallback
import app.chat.compose.ForwardingCallback
import app.contacts.model.ContactAdapter
import app.contactsync.ContactItem
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.xmpp.Jid

@AndroidEntryPoint
class GroupCallLogDetailsFragment :
    Hilt_GroupCallLogDetailsFragment<FragmentGroupCalllogDetailsBinding>(FragmentGroupCalllogDetailsBinding::inflate), OnItemClickListener, ContactActionListener {

    private val callViewModel: CallViewModel by viewModels()
    var callLogAdapter: ContactAdapter? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun initUserInterface(view: View) {
        // A missing argument gives an empty callId instead of null; it is set before the loaders
        // below are launched with the same view model.
        callViewModel.callId = arguments?.getString("selected_group_call_log_session_id")?: ""
        viewDataBinding?.toolbar?.apply {
        // A. Set the main visual icon
            setNavigationIcon(R.drawable.ic_back)

        // B. Handle the click internally using a dedicated class
            setNavigationOnClickListener(NavigateUpClickListener(this@GroupCallLogDetailsFragment))

            // Only the start insets are zeroed, while the current right and end insets are kept,
            // so the title sits directly after the back icon.
            setContentInsetsAbsolute(0, contentInsetRight)
            setContentInsetsRelative(0, contentInsetEnd)
            setContentInsetStartWithNavigation(INITIAL_STATE)
        }
        callViewModel.callMessage.observe(
            viewLifecycleOwner,
            IndexedTargetFunction1(
                this,
                1
            )::invoke
        )
        // Holder shared with the call message loader coroutine
        val callMessageRef = Ref.ObjectRef<Any?>()
        // Both loaders run in the view model's scope, so they outlive a destroyed view; the two
        // coroutines start in no fixed order relative to each other.
        callViewModel.viewModelScope.launch { CallMessageLoader(callViewModel).load() }
        callViewModel.viewModelScope.launch { GroupCallContactsLoader(callViewModel).load() }
        // The fragment is passed twice because it implements both OnItemClickListener and
        // ContactActionListener.
        callLogAdapter=ContactAdapter(this,this)
        viewDataBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = callLogAdapter
        }
        // This observer is registered after the adapter is attached, so there is already an
        // adapter on the list when contact data is delivered.
        callViewModel.groupCallContacts.observe(viewLifecycleOwner,ForwardingCallback(this,2)::invoke)
    }

    override fun onItemClick(position: Int, view: View) {
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    /**
     * The order of checks is session, then blocked state, then call; a null JID falls through
     * without any call or dialog.
     */
    override fun onAccept(item: ContactItem) {
        if (FeatureFlags.sessionHolder.isSessionActive()) {
            if(AccountUtils.checkIfContactIsBlocked(item.jIdObject.toString())) {
                showBlockedContactDialog(item.name,item.jIdObject)
            }else{
                item.jIdObject?.let {
                    // The bare JID is used, so any resource part is dropped before dialing.
                    makeCall(it.asBareJid().toString(),item.name,"audio","GroupCallLogDetailsFragment")
                }
            }
        } else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }

    override fun onReject(item: ContactItem) {
        // Adds the row's name and phone number as a contact.
        ContactUtil.addContactWithPermission(null, this, item.name, item.phoneNumber, null)
    }

    override fun onMute(item: ContactItem) {
        // Unlike the call paths, the full JID string is passed to the profile screen, and no
        // session or block check is made.
        item.jIdObject?.let {
            val bundle = bundleOf(
                "SELECTED_USER_JID_KEY" to it.toString()
            ).apply {
                putSerializable("CALLING_ACTIVITY", ProfileDialogActivity.CallingActivityType.MAIN_ACTIVITY)
            }
            // If the binding is already gone, navigation is silently skipped.
            viewDataBinding?.root?.let { root ->
                Navigation.findNavController(root).navigate(R.id.profileDialogActivity, bundle, null, null)
            }
        }
    }

    override fun onShare(item: ContactItem) {
        // Same flow as onAccept, but the call type is video.
        if (FeatureFlags.sessionHolder.isSessionActive()) {
            if(AccountUtils.checkIfContactIsBlocked(item.jIdObject.toString())) {
                showBlockedContactDialog(item.name,item.jIdObject)
            }else{
                item.jIdObject?.let {
                    makeCall(it.asBareJid().toString(),item.name,"video","GroupCallLogDetailsFragment")
                }
            }
        } else {
            ChatUtils2.showNotAvailableDialog(requireContext())
        }
    }
    /**
     * The dialog text includes the contact name, and the JID goes to the confirm callback, which
     * may be null.
     */
    fun showBlockedContactDialog(contactName: String, contactJid: Jid?) {
        ChatUtils2.showConfirmDialog(
            requireContext(),
            getString(R.string.you_have_blcoked_this_contact, contactName),
            ConfirmCallback(1,contactJid,this),
            null,
        )
    }
}
