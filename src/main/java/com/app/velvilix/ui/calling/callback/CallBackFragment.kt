/*
 * Shows a screen for answering a peer after a call: the peer's name and avatar, a message field,
 * and buttons to call back, send or close. initUserInterface copies peerId and callType from the
 * navigation arguments into the view model and looks up the name and avatar through the static
 * XMPP service reference. It also makes the fragment the click listener for all four buttons. In
 * onClick, send opens the chat with the typed message, or shows a PIN dialog first for a hidden
 * conversation, and call starts an outgoing call. When the service reference is null, name and
 * avatar are skipped and send does nothing.
 */
package com.app.velvilix.ui.calling.callback

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.avatar.ui.AvatarBinder
import androidx.core.content.ContextCompat
import app.pin.DialogHelper
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StatusBarUtils
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentCallbackBinding
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.FeatureFlags
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.xmpp.Jid as JidParser

@AndroidEntryPoint
class CallBackFragment :
    Hilt_CallBackFragment<FragmentCallbackBinding>(CallBackBindingFactory),
    View.OnClickListener {

    private val activityViewModel: CallScreenPresenter by activityViewModels()
    private val callBackViewModel: CallBackFragmentViewModel by viewModels()

    override fun initUserInterface(view: View) {
        activity?.apply {
            StatusBarUtils.setColorNoTranslucent(this, ContextCompat.getColor(this, 2131102470))
        }
        // Without arguments, peerId and callType keep whatever the view model already holds, and
        // later lookups use those values.
        arguments?.apply {
            callBackViewModel.peerId = CallBackFragmentArgs.fromBundle(this).peerId
            callBackViewModel.callType = CallBackFragmentArgs.fromBundle(this).callType
        }
        callBackViewModel.apply {

            // Null when the service reference is unset or no contact matches the peer; the name
            // view then shows an empty string.
            displayName = XmppConnectionService.xmppConnectionServiceRef
                ?.getContactByJid(JidParser.of(this.peerId))?.displayName
        }
        viewDataBinding.nameText.text = callBackViewModel.displayName ?: ""
        XmppConnectionService.xmppConnectionServiceRef?.apply {
            AvatarBinder.bindAvatar(
                viewDataBinding.avatar,
                this.getConversation(JidParser.of(callBackViewModel.peerId))?.contact,
                false
            )
        }
        // video callback
        if (callBackViewModel.callType == 2)
            viewDataBinding.callButton.setImageResource(R.drawable.im_remot_video)
        viewDataBinding.apply {
            backButton.setOnClickListener(this@CallBackFragment)
            callButton.setOnClickListener(this@CallBackFragment)
            sendButton.setOnClickListener(this@CallBackFragment)
            closeButton.setOnClickListener(this@CallBackFragment)
        }
        // Does nothing when the presenter has no navigator.
        activityViewModel.navigator?.showCallUi()
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        v.let {
            when (it?.id) {
                R.id.send_button -> {
                    // Read at click time, so an empty field still produces an empty message.
                    val message = viewDataBinding.messageInput.text.toString()
                    XmppConnectionService.xmppConnectionServiceRef?.apply service@{
                        activity?.apply activity@{
                            // Whether the conversation is hidden picks the path: true shows
                            // the PIN dialog first, while a missing conversation or false
                            // opens the chat with the message instead.
                            if (this@service.getConversation(JidParser.of(callBackViewModel.peerId))
                                    ?.let { conversation -> isHidden(conversation) } == true
                            ) {
                                // The action, holding this fragment, the typed message and the
                                // service, is handed to the PIN dialog together with the activity
                                // and its fragment manager.
                                CallBackAction(
                                    this@CallBackFragment,
                                    message,
                                    this@service
                                ).apply {
                                    supportFragmentManager.let { it1 ->
                                        DialogHelper.showPinHideChatDialog(
                                            this,
                                            this@activity,
                                            it1
                                        )
                                    }
                                }
                            } else {
                                openChatWithDeclineMessage(this@service, message)
                            }
                        }
                    }
                }
                R.id.call_button -> {
                    // Two gates: a false feature flag shows the not-available dialog, and a call
                    // already in progress shows the generic error toast; with no attached activity
                    // the first case returns from onClick instead.
                    FeatureFlags.isAvailable().takeIf { it }?.let {
                        VelvilixApp.getInstance().isCallInProgress.takeIf { !it }?.let {

                            val secondPeerId =
                                JidParser.of(callBackViewModel.peerId).asBareJid().toString()
                            CallUtils.createOutgoingCallIntent(
                                requireActivity(),
                                secondPeerId,
                                callBackViewModel.displayName ?: "", callBackViewModel.callType,
                                this@CallBackFragment.simpleTagName()
                            ).let {
                                // The activity holding this screen is finished once the call
                                // activity has been started.
                                startActivity(it)
                                activity?.finish()
                            }
                        } ?: CallUtils.showGenericErrorToast()
                    } ?: ChatUtils2.showNotAvailableDialog(activity ?: return)
                }
                R.id.close_button, R.id.back_button -> {
                    activity?.finish()
                }
            }
        }
    }

    fun openChatWithDeclineMessage(xmppConnectionService: XmppConnectionService, message:  String) {
        // When no conversation is found nothing happens and the activity stays open.
        xmppConnectionService.findAndGetConversation(JidParser.of(callBackViewModel.peerId))?.let {
            requireContext().let { context ->
                ChatActivity.createIntent(context, it, true).apply {
                    putExtra("call_decline_message", message)
                    // The conversation is stored as current before the chat activity starts, and
                    // the text travels in the call_decline_message extra.
                    VelvilixApp.getInstance().currentConversation = it
                }.apply { startActivity(this) }
            }
            activity?.finish()
        }
    }
}
