/*
 * Shows the admin broadcast conversation by reusing the shared conversation screen from
 * Hilt_AdminFragment, with many toolbar, input and call hooks turned into no-ops. Message taps
 * flow through the overridden messageEvent. It turns auto-downloads into plain downloads, sends
 * CTA taps to ctaClickAction and passes every other event to the base handler. ctaClickAction logs
 * the tap, then, if connected, sends the link to the chatbot empty state, the wallet controller,
 * MainActivity as a deep link, or a confirm dialog before opening it outside. onCreate turns off
 * collage mode, and onViewCreated decorates the header and hides the footer and dialog stub.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin

import app.moengage.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.FullWidthMessagesAdapter
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.widget.ConversationReactionDelegate
import com.app.velvilix.ui.main.activity.MainActivity
import com.newrelic.agent.android.NewRelic
import app.call.bridge.ExploreEventType
import app.call.bridge.FeatureFlags as NetworkConnectivity
import app.call.bridge.AnalyticsScreenNames.tabIdentifiers as deepLinkKeys
import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import dagger.hilt.android.AndroidEntryPoint
import app.util4.hideView
import app.util4.showView
import javax.inject.Inject
import app.lifecycle.WalletController

@AndroidEntryPoint
class AdminFragment: Hilt_AdminFragment() {
    @Inject
    lateinit var walletConfigManagerDelegate: WalletController

    override fun initPersistentToolbar(){}
    override fun onNetworkAvailable() {}
    override fun onNetworkUnAvailable() {}
    override fun textChanged(text: String) {}
    override suspend fun showHeaderLayouts(messages: List<Message>): Boolean {return false}
    override fun showUserLastSeen(isCallApi: Boolean) {}
    override fun handleRecordView(isAdmin: Boolean) {}
    override fun setToolbarSubtitleVisibility(view: View?, visibility: Int) {}
    override fun showToolbar(list: ArrayList<Message>, reactionDelegate: ConversationReactionDelegate) {}
    override fun setViewVisibility(view: View?, visibility: Int) {}

    /**
     * Reads messageEvent at creation time, so the adapter gets the routing lambda below rather
     * than the base handler, and list diffs are forwarded to the base callback.
     */
    override fun createMessagesAdapterNewInstance(): NewMessageAdapter {
        return FullWidthMessagesAdapter(
            messageEvent,
            onListChangeListener = { previousList, currentList ->
                onCurrentListChangedInDiffUtils(previousList, currentList)
            }
        )
    }
    override fun showHideCallIcons(show: Boolean) {}
    override fun toggleInputMethod(isQuote: Boolean) {}
    /**
     * The getter builds a fresh lambda on each read, and the empty setter discards any assignment,
     * so callers can never replace this routing. For example, AutoDownloadMedia(pos = 3, UuId =
     * "x") reaches the base handler as DownloadMedia(3, "x").
     */
    override var messageEvent: (Events) -> Unit
        get() = {
            when (it) {
                is Events.AutoDownloadMedia -> super.messageEvent.invoke(
                    Events.DownloadMedia(
                        it.pos,
                        it.UuId
                    )
                )

                is Events.CtaAction -> ctaClickAction(it)
                else -> super.messageEvent.invoke(it)
            }
        }
        set(value) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnableMessagesCollage(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val adminDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_streamline_admin_2)
            adminDrawable?.apply {
                // setCompoundDrawablesRelative uses the drawable's own bounds, so the icon is
                // sized here as a square matching the header text size. If the drawable is null,
                // the end slot is simply cleared.
                val getHeaderTextSize =
                    resources.getDimensionPixelSize(R.dimen.global_chat_header_text_size)
                setBounds(0, 0, getHeaderTextSize, getHeaderTextSize)
            }
            this.titleText.setCompoundDrawablesRelative(null, null, adminDrawable, null)
            val globalAdminString = getString(R.string.global_conversation_subtitle)
            this.subtitleText.apply {
                text = globalAdminString
                showView()
            }
            footerLayout.hideView()
            emptyLayout.isEnabled = false
            dialogStub.hideView()
        }
    }

    private fun ctaClickAction(event: Events.CtaAction) {
        VelvilixApp.get().logEvent(
            AnalyticsEvent.VELVILIX_OFFICIAL_BROADCAST_CLICKED,
            mutableMapOf<String, String>().apply {
                // A null messageId is logged as an empty string, so the map always has this key.
                put("notification_id", event.messageId ?: "")
            }
        )

        if (NetworkConnectivity.isConnected()) {
            val ctaLink = event.ctaModel.ctaUri
            // When ctaUri is null, equals returns false and the null check below also fails, so
            // nothing happens. The chatbot path runs only when the link matches the do_chat string
            // and the preference is on.
            if (ctaLink.equals(getString(R.string.do_chat)) && preferenceManager.isChatBotEnabled()) {
                chatActivityViewModel.navigator?.showEmptyState()
            } else if (ctaLink != null) {
                // An empty link is dropped here, so no event is recorded and no navigation
                // happens.
                val link: String? = ctaLink.takeIf { it.isNotEmpty() }
                link?.let {
                    val linkUri = Uri.parse(link)
                    val poll = ChatUtils2.joinPathSegments(linkUri)
                    // This text check, ignoring case, runs before the key lookup, so a matching
                    // link goes to the wallet controller even if its path value is also a
                    // deep-link key.
                    if (link.contains("comerasdk", true)) {
                        walletConfigManagerDelegate.setDeepLinkUrl(link)
                        recordCampaignEvent(link, "INTERNAL_LINK")
                    } else if (deepLinkKeys.contains(poll)) {
                        // The path value from the link becomes the extra's key, and the full link
                        // is its value.
                        startMainActivityWithDeepLinkData(poll, link)
                        recordCampaignEvent(link, "INTERNAL_LINK")
                    } else {
                        // The event is recorded before the dialog appears, so it is logged even if
                        // the user cancels.
                        recordCampaignEvent(link, "EXTERNAL_LINK")
                        showLeavingVelvilixAppDialog(link)
                    }
                }
            }
        } else {
            val message = getString(R.string.offline_message)
            // The host activity must implement AlertPresenter, or this cast throws.
            AlertPresenter.AlertPresenterDefaults.showAlertWithDefaults(
                requireActivity() as AlertPresenter,
                R.string.snackbar_tip,
                message = message,
            )
        }
    }

    private fun recordCampaignEvent(campaignUriAsString: String, linkType: String) {
        // Every CTA link records the same event type, and only linkType and url change between
        // calls.
        val eventType = ExploreEventType.PROMOTIONAL_MESSAGE.eventType
        NewRelic.recordCustomEvent(
            "UserMobileInteraction", mapOf(
                "customEventType" to eventType,
                "exploreMenu" to linkType,
                "url" to campaignUriAsString
            )
        )
    }

    private fun showLeavingVelvilixAppDialog(url: String) {
        dialogManager.showConfirmDialog(
            requireContext(),
            title = getString(R.string.velvilix_deeplink_dialog_title),
            message = getString(R.string.velvilix_deeplink_dialog_message),
            positiveButtonText = getString(R.string.velvilix_deeplink_dialog_continue),
            negativeButtonText = getString(R.string.velvilix_deeplink_dialog_cancel),
            listener = object : DialogManager.DialogButtonListener {
                // Only the positive button is overridden, so choosing cancel does not open the
                // URL.
                override fun onPositiveButtonClicked() {
                    ChatUtils2.openUrl(
                        this@AdminFragment.requireContext(), url
                    )
                }
            }
        )
    }

    private fun startMainActivityWithDeepLinkData(key: String, uri: String) {
        // Skips navigation when the fragment is detached or has no activity, since the intent
        // needs a live activity context.
        if (isAdded) {
            this@AdminFragment.activity?.let { activity ->
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra(key, uri) // Add the deep link under its key
                this@AdminFragment.startActivity(intent)
                // The current activity is finished after MainActivity starts, so back does not
                // return to this conversation.
                activity.finish()
            }
        }
    }
}
