/*
 * Extends NewConversationFragment with the chat screen's disappearing-message controls, emoji
 * reactions, image compression progress and hand-off to the media editor. The timer stored on the
 * conversation drives setDisappearMessageUI, which picks the composer indicator's state, asks
 * invalidateScreenCapturePrivacy whether the window must block screen capture, and syncs an open
 * DisappearMessageFragment popup. A reaction tap updates the message's reaction list and the list
 * view first, and then replaceReactions sends a reaction message through the shared
 * XmppConnectionService reference. The compression receiver is kept in the fragment's progress
 * field, so initCompressProgressReceiver must run before unRegisterCompressProgressReceiver, and
 * mediaEditorLauncher must be registered before navigateToMediaEditorActivity uses it.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.reaction.details.ReactionDetailsFragment
import com.app.velvilix.conversation.main.ui.conversation.reaction.popup.ReactionPopupWindow
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.chat.fragments.disappear.DisappearMessageFragment
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.HiddenChat
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.ui3.hideKeyboard
import app.media5.launchMediaEditorWithDefaults
import app.media5.navigateIfDestinationExists
import ui.setSafeOnClickListener
import app.disappear2.setDisappearMessage as addUpdateMessage
import app.disappear2.setSecureFlag as makeWindowSecure
import app.call.bridge.ChatUtils2.adjustTimeWithDelta as formatTimestamp
import app.util4.hideView
import app.util4.invisibleView
import app.util4.showView

/**
 * Adds an update message only when a non-group conversation is open and the service reference is
 * set; otherwise the call does nothing. The timestamp is formatted from the current clock at the
 * moment of the call.
 */
fun NewConversationFragment.adderUpdateMessageToConversation(time: Long) {
    // group conversations (mode 1) get no update message
    conversation?.takeIf { it.mode != Conversation.MODE_MULTI }?.let { convo ->
        XmppConnectionService.xmppConnectionServiceRef?.let { service ->
            addUpdateMessage(
                convo,
                service,
                time,
                formatTimestamp(System.currentTimeMillis(), false),
                2,
                fromLast = true
            )
        }
    }
}

/**
 * The indicator is drawn as selected when the disappear popup is already open, and every refresh
 * also re-evaluates screen-capture blocking through the callback.
 */
fun NewConversationFragment.initDisappearMessage() {
    setDisappearMessageUI(getDisappearPopupFragment() != null) {
        invalidateScreenCapturePrivacy(it)
    }
    binding?.primaryButton?.let {
        it.setSafeOnClickListener { view -> onDisappearMessageClick(view) }
    }
}

fun NewConversationFragment.showHideDisappearMessageVisibility(
    tvDisappearMsgSelectionVisibility: Int,
    btnDisAppearMessageVisibility: Int,
    btnDisappearMsgSelectionToggleVisibility: Int
) {
    // While a message is being edited the composer row belongs to the edit view, so visibility
    // requests are ignored rather than overwriting it.
    if (editMessageDelegate.editMessageView?.visibility == View.VISIBLE)
        return
    binding?.let {
        it.countText.visibility = tvDisappearMsgSelectionVisibility
        it.closeImage.visibility = btnDisAppearMessageVisibility
        it.primaryButton.visibility = btnDisappearMsgSelectionToggleVisibility
    }
}

/**
 * Only four timer values are handled. A value of 0 secures the window only for a hidden chat, and
 * 10 s, 1 min and 1 h always secure it. Any other value, such as 300000 ms for five minutes,
 * leaves the window flag as it was.
 */
fun NewConversationFragment.invalidateScreenCapturePrivacy(disappearTime: Long) {
    // nothing to do while the app-wide override is set
    if (VelvilixApp.getInstance().securedScreenshot != null) return
    when (disappearTime) {
        0L -> {
            // With no conversation the hidden check falls back to false, so capture is allowed
            // again once the timer is off.
            makeWindowSecure(activity, conversation?.let { HiddenChat.isHidden(it) } ?: false)
        }

        TimeUnit.SECONDS.toMillis(10) -> {
            makeWindowSecure(activity, true)
        }

        TimeUnit.MINUTES.toMillis(1) -> {
            makeWindowSecure(activity, true)
        }

        TimeUnit.HOURS.toMillis(1) -> {
            makeWindowSecure(activity, true)
        }
    }
}

/**
 * Looks for the popup among the children of the activity's primary navigation fragment. It returns
 * null when the fragment is detached, when there is no primary navigation fragment or when no
 * popup is shown, and it returns the first match when there are several.
 */
fun NewConversationFragment.getDisappearPopupFragment(): DisappearMessageFragment? {
    val fragmentManager: FragmentManager? = activity?.supportFragmentManager
    val fragment: Fragment? = fragmentManager?.primaryNavigationFragment
    val childFragmentManager: FragmentManager? = fragment?.childFragmentManager
    return childFragmentManager?.fragments?.filterIsInstance<DisappearMessageFragment>()
        ?.firstOrNull()
}

/**
 * Uses the same lookup as getDisappearPopupFragment, but for the reaction-details popup.
 */
fun NewConversationFragment.getReactionDetailsPopupFragment(): ReactionDetailsFragment? {
    val fragmentManager: FragmentManager? = activity?.supportFragmentManager
    val fragment: Fragment? = fragmentManager?.primaryNavigationFragment
    val childFragmentManager: FragmentManager? = fragment?.childFragmentManager
    return childFragmentManager?.fragments?.filterIsInstance<ReactionDetailsFragment>()
        ?.firstOrNull()
}

fun NewConversationFragment.setDisappearMessageUI(
    popupVisibility: Boolean,
    invalidateScreenCapture: (Long) -> Unit
) {
    // A null conversation, or a timer other than 0, 10 s, 1 min or 1 h, matches no branch, so
    // neither the indicator nor the capture flag changes. For example, 60000 ms shows the
    // one-minute label and passes 60000 to the callback.
    when (conversation?.disappearMessageTime) {
        0L -> {
            if (popupVisibility) {
                showDisappearMessageStateSelected()
            } else {
                showDisappearMessageStateNormal()
            }
            invalidateScreenCapture(0)
        }

        TimeUnit.SECONDS.toMillis(10) -> {
            showDisappearMessageStateSelectedWithTime(getString(R.string.ten_sec))
            invalidateScreenCapture(TimeUnit.SECONDS.toMillis(10))
        }

        TimeUnit.MINUTES.toMillis(1) -> {
            showDisappearMessageStateSelectedWithTime(getString(R.string.oneminutes))
            invalidateScreenCapture(TimeUnit.MINUTES.toMillis(1))
        }

        TimeUnit.HOURS.toMillis(1) -> {
            showDisappearMessageStateSelectedWithTime(getString(R.string.onehours))
            invalidateScreenCapture(TimeUnit.HOURS.toMillis(1))
        }
    }
    // The disappearing status icon is refreshed only for one-to-one chats.
    if (conversation != null && conversation?.mode == Conversation.MODE_SINGLE) {
        setDisappearingStatusIcon()
    }
    // An open popup is reset so that both its initial and current choice equal the stored timer,
    // or 0 when unknown. A picker that stays open therefore shows the saved value instead of an
    // unsaved pick.
    if (popupVisibility) {
        getDisappearPopupFragment()?.apply {
            initialSelection = this@setDisappearMessageUI.conversation?.disappearMessageTime ?: 0
            currentSelection = initialSelection
            showSelection(initialSelection)
        }
    }
}

/**
 * Timer off with the popup closed: the icon is shown unselected and the count label is hidden.
 */
fun NewConversationFragment.showDisappearMessageStateNormal() {
    if (editMessageDelegate.editMessageView?.visibility == View.VISIBLE)
        return
    binding?.apply {
        countText.invisibleView()
        closeImage.showView()
        closeImage.isSelected = false
    }
}

/**
 * Same as the normal state but with the icon selected; it is used while the picker popup is open
 * and the timer is off.
 */
fun NewConversationFragment.showDisappearMessageStateSelected() {
    if (editMessageDelegate.editMessageView?.visibility == View.VISIBLE)
        return
    binding?.apply {
        countText.invisibleView()
        closeImage.showView()
        closeImage.isSelected = true
    }
}

/**
 * A running timer swaps the icon for its text label, for example the ten-second string.
 */
fun NewConversationFragment.showDisappearMessageStateSelectedWithTime(timeUI: String) {
    if (editMessageDelegate.editMessageView?.visibility == View.VISIBLE)
        return
    binding?.apply {
        countText.apply {
            text = timeUI
            showView()
        }
        closeImage.invisibleView()
    }
}

/**
 * Each call replaces the stored popup. The click handler calls hideReactionPopUp first, so the
 * window is gone before any model or network work starts.
 */
fun NewConversationFragment.showReactionWindow(message: Message, messageCell: View) {
    reactionPopupWindow = ReactionPopupWindow(message, messageCell)
    reactionPopupWindow?.apply {
        messageView = binding?.messageList
        setHideOnTouchOutside()
    }
    // it.selected means the tapped emoji is already marked as chosen, so the item built here has
    // an empty code and goes to deleteReaction. An unselected emoji keeps its code and is added.
    reactionPopupWindow?.onReactionClick = {

        hideReactionPopUp()
        // own unique reaction id
        val uniqueReactionId = UUID.randomUUID().toString()
        val remoteMsgId = (message.remoteMsgId ?: message.uuid)!!
        val reaction: String =
            if (it.selected) "" else it.uniCode // get uni-code based on selection
        val reactionListItem = ReactionUtils.getMessageReaction(
            uniqueReactionId,
            remoteMsgId,
            reaction,
            status = 1,
            conversationUuid = message.conversationUuid
        )
        if (conversation?.isBlocked == true) {
            // A blocked chat only offers unblocking: nothing is added, removed or sent, although
            // the overlay is still hidden below.
            showUnBlockDialog(conversation?.name.toString(), false)
        } else {
            //if emoji toggle state is true, it means user has selected and want to delete it
            if (it.selected) {
                conversationOperationViewModel.deleteReaction(reactionListItem, conversation)
            } else {
                // it is the first reaction if the message has no reactions yet
                val firstReaction = message.messageReactions.isEmpty()
                // add it to the list: a new list on the chat's own message (the rows show copies sharing the old
                // list, so they see a change only when the list is another)
                val reacted = getOriginalSingleMessage(message) ?: message
                // firstReaction is read before this line because adding the item makes the list
                // non-empty. Cloning, adding and sorting produce a new list object; for example,
                // two reactions become a new sorted list of three while the old list stays
                // untouched.
                reacted.messageReactions = ReactionUtils.getSortedReaction(
                    ReactionUtils.cloneReactionList(reacted.messageReactions).apply { add(reactionListItem) }
                )
                // insert it to UI before the service call
                conversationOperationViewModel.onReactedToMessage(reactionListItem, conversation)
                // The rebuilt list is pushed to the adapter before replaceReactions runs, so the
                // emoji appears even when sending is slow or the service reference is missing.
                publishMessageToAdapter(loadMessagesWithDates())
                conversation?.let { convo ->
                    replaceReactions(
                        convo,
                        reactionListItem.msgUuid,
                        reactionListItem.uuid,
                        reactionListItem.uniCode,
                        firstReaction
                    )
                }
                // for updating the view of latest message
                binding?.apply {
                    val recyclerView = messageList
                    val adapter = recyclerView.adapter as? ExtendedAdapter
                    val forMessId = adapter?.getItemsAtPosition(0)
                    // onLastMessageReactionByMe is called only when the reacted message is the
                    // adapter's item at position 0.
                    if (adapter != null && forMessId?.uuid == message.uuid) {
                        onLastMessageReactionByMe()
                    }
                }
            }
        }
        // to hide emoji popup
        reactionDelegate?.hideOverlay()
    }
    reactionPopupWindow?.show()
}

/**
 * Builds an outgoing message in the same conversation that carries the emoji and points at the
 * target message through retractId. A non-empty reaction passes 5 as the type argument and an
 * empty one passes 0. Nothing is sent when the service reference is null.
 */
fun replaceReactions(
    conversation: Conversation,
    messageUuid: String,
    reactionUUid: String,
    reaction: String,
    firstReaction: Boolean
) {
    val reactionMessage: Message = if (reaction.isNotEmpty()) {
        Message.getNewInstanceForOutgoingMessage(
            conversation,
            reaction,
            5
        )!!
    } else {
        Message.getNewInstanceForOutgoingMessage(conversation, reaction, 0)!!
    }
    reactionMessage.retractId = messageUuid
    reactionMessage.type = 0
    // The reaction's own id serves as both the local and the remote id, matching the uuid of the
    // reaction item stored locally.
    reactionMessage.uuid = reactionUUid
    reactionMessage.remoteMsgId = reactionMessage.uuid
    if (firstReaction) {
        // This is set only for a message's first reaction, and it holds the target message's uuid.
        reactionMessage.firstReaction = messageUuid
    }
    XmppConnectionService.xmppConnectionServiceRef?.sendMessage(reactionMessage)
}

fun NewConversationFragment.initCompressProgressReceiver() {

    // Define the BroadcastReceiver to handle compress progress updates
    val receiver = object : BroadcastReceiver() {
        // Runs on every local progress broadcast. Missing extras default to progress 0 and null
        // strings.
        override fun onReceive(context: Context, intent: Intent) {
            binding?.apply {
                val progress = intent.getIntExtra("progress", 0)
                val imgUrl = intent.getStringExtra("imgUrl")
                val uuid = intent.getStringExtra("progress_uuid")
                if (!conversation?.uuid.equals(
                        uuid,
                        true
                    )
                ) {
                    // Broadcasts for another conversation, compared by id ignoring case, hide the
                    // bar and the preview row.
                    loadingBar.hideView()
                    replyLayout.hideView()
                    return@apply
                }
                // progress of 97 or more is treated as complete
                if (progress >= 97) {
                    // A value of 97 or more counts as finished: for example, 98 sets the bar to
                    // 100, hides it and clears the preview image.
                    loadingBar.setProgress(100)
                    loadingBar.hideView()
                    replyLayout.hideView()
                    cornerImage.apply {
                        setImageDrawable(null)
                    }
                } else {
                    // load the image preview at the start of compression
                    if (progress < 5) {
                        // The image is loaded only for reports below 5, so the preview is fetched
                        // near the start rather than on every update. Several reports under 5 load
                        // it again.
                        Glide.with(cornerImage)
                            .load(imgUrl)
                            .into(cornerImage)
                    }
                    // Any value from 5 to 96 only shows the row and moves the bar.
                    loadingBar.showView()
                    replyLayout.showView()
                    loadingBar.progress = progress
                }
            }
        }
    }
    // Register the BroadcastReceiver for compress progress broadcasts
    context?.let {
        // The receiver is registered only when the fragment has a context, but it is stored in
        // progress in either case.
        LocalBroadcastManager.getInstance(it)
            .registerReceiver(receiver, IntentFilter("com.app.velvilix.PROGRESS_COMPRESS_INTENT"))
    }
    // Storing the receiver in this field is what lets unRegisterCompressProgressReceiver remove it
    // later.
    progress = receiver
}

/**
 * Reads an extra from the host activity's intent. The result is false when the fragment is
 * detached or the extra is absent.
 */
fun NewConversationFragment.isLaunchedFromNotification(): Boolean {
    return activity?.let {
        it.intent.getBooleanExtra(
            "message_click_from_notification",
            false
        )
    } ?: false
}

fun NewConversationFragment.unRegisterCompressProgressReceiver() {
    // Does nothing without a context or a stored receiver. Clearing the field afterwards makes a
    // second call a no-op.
    if (context != null && progress != null) {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(progress!!)
        progress = null
    }
}

/**
 * Clearing the reference means the next showReactionWindow builds a fresh popup.
 */
fun NewConversationFragment.hideReactionPopUp(){
    reactionPopupWindow?.dismiss()
    reactionPopupWindow = null
}


// Handle result after returning from MediaEditorActivity
fun NewConversationFragment.initMediaEditorResultLauncher() {
    // Initialize ActivityResultLauncher
    mediaEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            //Handle the result returned from MediaEditorActivity
            result.data?.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")?.let { resultList ->
                commitAttachments(resultList)
            }
        }
}

/**
 * Navigates to the MediaEditorActivity with the given attachments and navigation type.
 *
 * @param attachments List of attachments to preview.
 * @param navigationType Type of navigation.
 */
fun NewConversationFragment.navigateToMediaEditorActivity(
    attachments: List<Attachment?>,
    navigationType: MediaEditorActivity.NavigationType
) {
    // Uses the launcher registered by initMediaEditorResultLauncher, so edited attachments come
    // back to commitAttachments. requireContext throws if the fragment is not attached.
    requireContext().launchMediaEditorWithDefaults(
        launcher = mediaEditorLauncher,
        attachments = attachments,
        navigationType = navigationType
    )
}
