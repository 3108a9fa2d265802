/*
 * Extension functions on ChannelFragment run the conversation screen's disappearing-message
 * controls, the compression-progress overlay and the media editor round trip. The disappearing
 * timer flows from conversation.disappearMessageTime into setDisappearMessageUI. That function
 * picks an indicator state, syncs the popup if it is open, and passes the value to
 * invalidateScreenCapturePrivacy, which sets the window's secure flag.
 * initCompressProgressReceiver stores a broadcast receiver in the fragment's progress field, and
 * unRegisterCompressProgressReceiver unregisters it and clears that field, so the two work as a
 * pair. navigateToMediaEditorActivity launches through the mediaEditorLauncher that
 * initMediaEditorResultLauncher stores.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.keyboard.hideKeyboard
import com.app.velvilix.conversation.main.entities.Conversation
import ui.setSafeOnClickListener as click
import app.media5.launchMediaEditorWithDefaults
import app.media5.navigateIfDestinationExists
import app.disappear2.setSecureFlag
import app.util4.hideView
import app.util4.showView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.ChatConstant.MEDIA_THUMBNAIL_KEY
import com.app.velvilix.conversation.main.ui.conversation.ChatConstant.PROGRESS_COMPRESS_INTENT
import com.app.velvilix.conversation.main.ui.conversation.ChatConstant.PROGRESS_KEY
import com.app.velvilix.conversation.main.ui.conversation.ChatConstant.PROGRESS_UUID
import com.app.velvilix.conversation.main.ui.conversation.reaction.details.ReactionDetailsFragment
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.chat.fragments.disappear.DisappearMessageFragment
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.HiddenChat

/**
 * Looks for a DisappearMessageFragment among the children of the activity's primary navigation
 * fragment. It returns null when the activity, that host or such a child is absent, and a non-null
 * result is what the other functions use to tell that the disappear popup is open.
 */
fun ChannelFragment.getDisappearPopupFragment() =
    (activity?.supportFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.firstOrNull { it is DisappearMessageFragment }
            as? DisappearMessageFragment)


/**
 * Same lookup as getDisappearPopupFragment, but for ReactionDetailsFragment.
 */
fun ChannelFragment.getReactionDetailsPopupFragment() =
        (activity?.supportFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.firstOrNull { it is ReactionDetailsFragment } as? ReactionDetailsFragment)


/**
 * Hide reaction popup window
 *
 */
internal fun ChannelFragment.hideReactionPopUp() {
    reactionPopupWindow?.dismiss()
    // Clearing the reference after dismissing makes later calls no-ops through the safe call.
    reactionPopupWindow = null
}

/**
 * Register receiver for uploading progress and display the progress on UI
 */
fun ChannelFragment.initCompressProgressReceiver() {
    // Each broadcast carries three extras: progress (0 when missing), the thumbnail URL and the
    // UUID of the conversation it belongs to.
    progress = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding?.apply {
                val progress: Int = intent.getIntExtra(PROGRESS_KEY, 0)
                val imgUrl: String? = intent.getStringExtra(MEDIA_THUMBNAIL_KEY)
                val progressUUID: String? = intent.getStringExtra(PROGRESS_UUID)
                with(this) {
                    // Broadcasts for another conversation hide the overlay. The match ignores
                    // case, and Kotlin's nullable equals counts a null conversation UUID as
                    // matching a null progress UUID.
                    if (conversation?.uuid.equals(progressUUID, true).not()) {
                        loadingBar.hideView()
                        replyLayout.hideView()
                        return@with
                    }

                    val cornerImage = cornerImage

                    // Progress of 97 or more counts as finished: the bar jumps to 100, the overlay
                    // hides and the thumbnail is cleared. For example, 96 keeps the overlay
                    // visible with the bar at 96.
                    if (progress >= 97) {
                        loadingBar.progress = 100
                        loadingBar.hideView()
                        replyLayout.hideView()
                        cornerImage.setImageDrawable(null)
                    } else {
                        // The thumbnail is loaded only on early updates (progress 0 to 4), so
                        // later updates don't reload the image each time.
                        if (progress < 5)
                            Glide.with(cornerImage).load(imgUrl).into(cornerImage)
                        loadingBar.showView()
                        replyLayout.showView()
                        loadingBar.progress = progress
                    }
                }
            }
        }
    }

    // On Android 13 and later, registration goes through the helper that passes
    // RECEIVER_NOT_EXPORTED; older releases use the plain registerReceiver call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity?.let {
            it.registerReceiverWithFlags(
                progress,
                IntentFilter(PROGRESS_COMPRESS_INTENT)
            )
        }
    } else {
        activity?.registerReceiver(
            progress,
            IntentFilter(PROGRESS_COMPRESS_INTENT)
        )
    }

}

/**
 * Initialize disappear message UI
 */
internal fun ChannelFragment.initDisappearMessage() {
    // Passes whether the popup is open so that the indicator and the popup's selection agree; the
    // lambda routes the timer to the secure-flag logic.
    setDisappearMessageUI(getDisappearPopupFragment() != null) {
        invalidateScreenCapturePrivacy(it)
    }

    // click is the safe click listener imported under that alias. Before navigating, this closes
    // both keyboards and the reaction popup, then sends the current timer (0 without a
    // conversation) to the popup as DISAPPEAR_SELECTION.
    binding?.primaryButton?.click {
        hideKeyboard()
        hideEmojiKeyboard()
        hideReactionPopUp()
        findNavController().navigateIfDestinationExists(
            R.id.action_channelFragment_to_disappearMessageFragment,
            Bundle().apply { putLong("DISAPPEAR_SELECTION", conversation?.disappearMessageTime ?: 0L) }
        )
    }
}

/**
 * Register a launcher for the media editor activity result. On return we will commit whatever files
 * user selected.
 */
fun ChannelFragment.initMediaEditorResultLauncher() {
    // The result code is not checked; results without data or without an ATTACHMENTS_TO_PREVIEW
    // list are dropped without notice.
    mediaEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = result.data
        if (intent != null) {
            val attachments =
                intent.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
            if (attachments != null) {
                commitAttachments(attachments)
            }
        }
    }
}


/**
 * Leaves the window untouched whenever the app-wide securedScreenshot value is non-null, so that
 * value overrides the per-conversation rules below.
 */
fun ChannelFragment.invalidateScreenCapturePrivacy(disappearTime: Long) {
    if (VelvilixApp.getInstance().securedScreenshot == null) {
        // With disappearing off, securing depends on HiddenChat.isHidden for the conversation, false when there
        // is none. Any of the three timer values forces secure; other values leave the window
        // state unchanged.
        if (disappearTime == 0L) {
            setSecureFlag(
                activity,
                conversation?.let { HiddenChat.isHidden(it) } ?: false
            )
        } else
            when (disappearTime) {
                10_000L ->
                    setSecureFlag(activity, true)

                60_000L ->
                    setSecureFlag(activity, true)

                3_600_000L ->
                    setSecureFlag(activity, true)
            }
    }
}

/**
 * True only when the hosting activity's intent has message_click_from_notification set to true;
 * false when there is no activity.
 */
internal fun ChannelFragment.isLaunchedFromNotification() =
    activity?.run { intent.getBooleanExtra("message_click_from_notification", false) } ?: false


fun ChannelFragment.navigateToMediaEditorActivity(
    attachments: List<Attachment>,
    navigationType: MediaEditorActivity.NavigationType
) {
    // requireContext throws if the fragment is not attached, so this must only be called while the
    // fragment is attached.
    requireContext().launchMediaEditorWithDefaults(mediaEditorLauncher, attachments, navigationType)
}

fun ChannelFragment.setDisappearMessageUI(
    popupVisibility: Boolean,
    invalidateScreenCapture: (Long) -> Unit
) {
    // Only 0, 10 s, 60 s and 1 h are handled; any other value, or a missing conversation, updates
    // neither the indicator nor the secure flag. For example, 60_000 shows the a_minute text and
    // secures the window.
    when (conversation?.disappearMessageTime) {
        0L -> {
            if (popupVisibility) {
                showDisappearMessageStateSelected()
            } else {
                showDisappearMessageStateNormal()
            }

            invalidateScreenCapture(0L)
        }

        10_000L -> {
            val timeUI = getString(R.string.ten_senconds)
            showDisappearMessageStateSelectedWithTime(timeUI)

            invalidateScreenCapture(10_000L)
        }

        60_000L -> {
            val timeUI = getString(R.string.a_minute)
            showDisappearMessageStateSelectedWithTime(timeUI)

            invalidateScreenCapture(60_000L)
        }

        3_600_000L -> {
            val timeUI = getString(R.string.an_hour)
            showDisappearMessageStateSelectedWithTime(timeUI)

            invalidateScreenCapture(3_600_000L)
        }
    }

    // The status icon is refreshed only for single-mode conversations.
    if (conversation?.mode == Conversation.MODE_SINGLE) {
        setDisappearingStatusIcon()
    }

    // While the popup is open, its initial and current selections are reset to the conversation's
    // timer (0 when there is none), so a stale choice does not survive.
    if (popupVisibility) {
        getDisappearPopupFragment()?.apply {
            val selectedOption = this@setDisappearMessageUI.conversation?.disappearMessageTime ?: 0L
            initialSelection = selectedOption
            currentSelection = selectedOption
            showSelection(selectedOption)
        }
    }
}

/**
 * This will show no any disappearing time selected state in conversation view.
 *
 * @see #showDisappearMessageStateSelected
 * @see #showDisappearMessageStateSelectedWithTime
 */
fun ChannelFragment.showDisappearMessageStateNormal() {
    binding?.countText?.visibility = View.INVISIBLE
    binding?.closeImage?.visibility = View.VISIBLE
    binding?.closeImage?.setSelected(false)
}

/**
 * This will show the disappearing message menu, but without any disappearing time selected in
 * conversation view.
 *
 * @see #showDisappearMessageStateNormal
 * @see #showDisappearMessageStateSelectedWithTime
 */
fun ChannelFragment.showDisappearMessageStateSelected() {
    binding?.countText?.visibility = View.INVISIBLE
    binding?.closeImage?.visibility = View.VISIBLE
    binding?.closeImage?.setSelected(true)
}

/**
 * This will show disappearing time selected state in conversation view with specific time like 10
 * Seconds, 1 minute and 1 hour
 *
 * @param timeUI Specific disappearing message time presented in conversation view.
 * @see #showDisappearMessageStateNormal
 * @see #showDisappearMessageStateSelected
 */
fun ChannelFragment.showDisappearMessageStateSelectedWithTime(timeUI: String) {
    // The timer label replaces the close icon; INVISIBLE rather than GONE keeps the layout space
    // of the hidden view.
    binding?.countText?.text = timeUI
    binding?.countText?.visibility = View.VISIBLE
    binding?.closeImage?.visibility = View.INVISIBLE
}

/**
 * Show or hide disappear message view based on condition
 *
 */
fun ChannelFragment.showHideDisappearMessageVisibility(
    tvDisappearMsgSelectionVisibility: Int,
    btnDisAppearMessageVisibility: Int,
    btnDisappearMsgSelectionToggleVisibility: Int
) {
    // Applies the three visibility values as given, with no check of the conversation state, so
    // callers pass View constants.
    binding?.countText?.visibility = tvDisappearMsgSelectionVisibility
    binding?.closeImage?.visibility = btnDisAppearMessageVisibility
    binding?.primaryButton?.visibility = btnDisappearMsgSelectionToggleVisibility
}

/**
 * UnRegister the receiver registered to listen the progress bar value
 *
 */
fun ChannelFragment.unRegisterCompressProgressReceiver() {
    // The guard keeps this from unregistering twice or without an activity. Clearing progress lets
    // a later initCompressProgressReceiver register a fresh receiver.
    if (activity != null && progress != null) {
        activity?.unregisterReceiver(this.progress)
        progress = null
    }
}

/** Registers [receiver] for the app's own broadcasts, not exported (Android 13 asks for the flag). */
private fun Context.registerReceiverWithFlags(receiver: BroadcastReceiver?, filter: IntentFilter) =
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
