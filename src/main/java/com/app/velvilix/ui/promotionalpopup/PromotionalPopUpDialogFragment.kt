/*
 * Shows a full-screen promotional pop-up for the first campaign held in the activity-scoped view
 * model, paging its templates in a ViewPager2 with tab indicators. initUserInterface reads the
 * campaign list once, logs the received event and wires the buttons, adapter and page listener.
 * onClick routes the action button into handleNotificationClick, which picks a path by redirection
 * type: an in-app web page, a wallet deep link, a callback on the host activity chosen by URI
 * path, or an external intent. Events go to app analytics and, while a session is connected, to
 * the backend through trackEvent. The host is held as actionListener only between onAttach and
 * onDetach.
 */
package com.app.velvilix.ui.promotionalpopup

import app.chat.background.BackgroundListAdapter
import app.moengage.AnalyticsEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.BackupViewCallbacks
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import app.ui.binding.FragmentPromotionalPopupBinding
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.ensureReceiver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.promotion.model.Campaign
import app.promotion.model.CampaignEventRequest
import app.promotion.model.Template
import app.promotional.PrimaryTemplateCallback
import app.promotional.PromotionalPopUpCoroutine
import app.promotional.PromotionalTabConfigurator
import app.promotional.PromotionalPopUpViewModel
import app.promotional.SecondaryTemplateCallback
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.openWebPage
import app.lifecycle.WalletController

@AndroidEntryPoint
class PromotionalPopUpDialogFragment :
    Hilt_PromotionalPopUpDialogFragment({
        /**
         * The lambda handed to the base class builds this dialog's layout binding with
         * FragmentPromotionalPopupBinding.inflate.
         */
        FragmentPromotionalPopupBinding.inflate(
            it
        )
    }), AlertPresenter, View.OnClickListener {
    // Used only for deep links whose text starts with "comerasdk".
    @Inject
    lateinit var walletConfigManagerDelegate: WalletController
    // The host activity, kept only when it implements BackupViewCallbacks; every call on it is
    // null-safe, so with no such host a matched deep link only dismisses.
    private var actionListener: BackupViewCallbacks? = null
    // First campaign in the list, or null when the list is empty; while null, trackEvent returns
    // early and the action button does nothing.
    private var notification: Campaign? = null
    private var notifications: List<Campaign>? = null
    // Id of the last template, set once in initUserInterface and reported with the read and close
    // events.
    private var currentItemId: String? = null
    // Type label passed to trackEvent for every campaign event sent from this class.
    private val CAMPAIGN = "campaign"

    private val TEMPLATE = "template"
    // Shared with the activity, so campaigns the activity loaded are visible here.
    internal val viewModel: PromotionalPopUpViewModel by activityViewModels()
    // Set only by onPageSelected; while null, the click carries a null id, so trackEvent sends no
    // click event.
    private var selectedItem: Template? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenLoadingStyle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BackupViewCallbacks) {
            actionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }

    override fun prepareAlert(code: Int, msg: Int, message: String) {
        com.app.velvilix.base.AlertPresenter.AlertPresenterDefaults.checkMessage(message)
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun initUserInterface(root: View) {
        viewDataBinding.closeIcon.setOnClickListener(this)
        viewDataBinding.actionButton.setOnClickListener(this)
        // Reads the current value once; later changes to campaigns do not update an open dialog.
        notifications = viewModel.campaigns.value ?: emptyList()

        // With no campaigns the buttons are wired but nothing else is shown or logged.
        if (notifications!!.isNotEmpty()) {
            notification = notifications!!.first()
            // Missing fields fall back to String.ensureReceiver() so the map holds only non-null
            // strings.
            VelvilixApp.instance.logEvent(
                AnalyticsEvent.VELVILIX_POPUP_NOTIFICATION_RECEIVED, buildMap<String, String> {
                    put("notification_id", notification?.campaignId ?: String.ensureReceiver())
                    put("cta", notification?.cta?.label ?: String.ensureReceiver())
                    put("deeplink", notification?.cta?.redirectionUrl ?: String.ensureReceiver())
                }
            )

            // Null templates skip the adapter, auto-close, button label and read event.
            notification?.templates?.let {

                viewDataBinding.viewPager.adapter = BackgroundListAdapter(
                    it,
                    PrimaryTemplateCallback(this),
                    SecondaryTemplateCallback(this)
                )
                // The carousel shows only for two or more templates; with one template it is
                // hidden.
                viewDataBinding.carouselContainer.visibility =
                    if ((notification?.templates?.size ?: 0) > 1) View.VISIBLE else View.GONE
                if (notification?.rules?.autoClose == true) {
                    // Runs in the view lifecycle scope, so the auto-close coroutine is cancelled
                    // when the dialog's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = PromotionalPopUpCoroutine(this)
                    )
                }
                viewDataBinding.actionButton.text = notification?.cta?.label
                // For templates A, B and C this is C's id, not the first page's.
                currentItemId = notification?.templates?.lastOrNull()?.templateId
                currentItemId?.let {
                    trackEvent(notification, it, "read", CAMPAIGN)// read event for campaign
                }
                // Must come after the adapter is set, since TabLayoutMediator.attach throws when
                // the ViewPager2 has no adapter.
                TabLayoutMediator(
                    viewDataBinding.tabLayout,
                    viewDataBinding.viewPager,
                    PromotionalTabConfigurator()
                ).attach()

                viewDataBinding.viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (notification?.templates.isNullOrEmpty()) return
                        // The position indexes the same templates list given to the adapter.
                        selectedItem = notification?.templates!![position]
                    }
                })
            }
        }

    }

    // Logs the click, navigates by redirectionType, then records the click event; notificationId
    // is the selected template's id when called from onClick.
    fun handleNotificationClick(
        deepLink: String,
        redirectionType: String?,
        notificationId: String?,
        category: String,
        ctaName: String
    ) {
        VelvilixApp.instance.logEvent(
            AnalyticsEvent.VELVILIX_POPUP_NOTIFICATION_CLICKED, buildMap<String, String> {
                put("notification_id", notificationId ?: String.ensureReceiver())
                put("deeplink", deepLink)
                put("cta", ctaName)
            }
        )
        // An empty link skips navigation and dismissal; the click is still logged and tracked.
        if (deepLink.isNotEmpty()) {
            // "inApp" opens the URL in the app's own web view with no auth token, titled with the
            // app name.
            if (redirectionType == "inApp") {
                context?.let {
                    openWebPage(
                        context = it,
                        token = getString(R.string.app_name),
                        url = deepLink, isAddAuthToken = false, openIntrnally = true
                    )
                }
            } else if (redirectionType == "deeplink") {
                if (deepLink.startsWith("comerasdk", true)) {
                    walletConfigManagerDelegate.setDeepLinkUrl(deepLink)
                } else {
                    val url = Uri.parse(deepLink)
                    var deepLinkName = if (url.pathSegments.isNullOrEmpty()) "" else
                        url.pathSegments.joinToString("_")
                    // A name with no matching branch calls no callback and falls through to the
                    // dismiss after this block.
                    when (deepLinkName) {
                        "comeraapp_chats" -> {
                            actionListener?.refreshBackupList()
                            dismiss()
                        }

                        "comeraapp_channels" -> {
                            actionListener?.dismissDialog()
                            dismiss()
                        }

                        "comeraapp_calls" -> {
                            actionListener?.onBackupCancelled()
                            dismiss()
                        }

                        "comeraapp_alltab" -> {
                            dismiss()
                        }

                        "comeraapp_contact" -> {
                            actionListener?.onDriveConnected()
                            dismiss()
                        }

                        "comeraapp_newgroupcall" -> {
                            actionListener?.showBackupDialog()
                            dismiss()
                        }

                        "comeraapp_newgroupcalllink" -> {
                            actionListener?.onRestoreCompleted()
                            dismiss()
                        }

                        "comeraapp_broadcasts" -> {
                            actionListener?.showProgress()
                            dismiss()
                        }

                        "comeraapp_settings" -> {
                            actionListener?.clearErrors()
                            dismiss()
                        }

                        "comeraapp_newchannel" -> {
                            actionListener?.onBackupStarted()
                            dismiss()
                        }

                        "comeraapp_newgroup" -> {
                            actionListener?.onRetry()
                            dismiss()
                        }

                        "comeraapp_groups" -> {
                            actionListener?.showSettings()
                            dismiss()
                        }

                        "comeraapp_help" -> {
                            actionListener?.onAccountSelected()
                            dismiss()
                        }

                        "comeraapp_faqa" -> {
                            actionListener?.onSignInRequired()
                            dismiss()
                        }

                        "comeraapp_explore" -> {
                            actionListener?.onBackupCompleted()
                            dismiss()
                        }

                        "comeraapp_invitecontact" -> {
                            actionListener?.hideProgress()
                            dismiss()
                        }

                        "comeraapp_rateus" -> {
                            actionListener?.showError()
                            dismiss()
                        }

                        "comeraapp_search" -> {
                            actionListener?.onRestoreStarted()
                            dismiss()
                        }

                        "comeraapp_feedback" -> {
                            actionListener?.onPermissionGranted()
                            dismiss()
                        }

                        "comeraapp_myprofile" -> {
                            actionListener?.onPermissionDenied()
                            dismiss()
                        }
                    }
                }
            } else {
                // Any other redirection type, including null, hands the link to whatever app
                // handles ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; the dialog is still closed below.
                }
            }
            // Reached for every non-empty link, whatever branch ran.
            dismiss()
        }

        // Sent even when the link was empty, using the campaign shown, not a campaign passed in.
        trackEvent(notification, notificationId, "click", category)

    }

    // Returns silently without a campaign or child id, and posts only while a session is
    // connected; events raised offline are not kept. The post runs in the view model's scope on
    // its IO dispatcher, so it is not cancelled when the dialog closes.
    private fun trackEvent(campaign: Campaign?, childId: String?, event: String, type: String) {
        if (campaign == null || childId == null) return
        val campaignEventRequest = CampaignEventRequest(campaign.campaignId, childId, type, event)
        if (FeatureFlags.SessionHolder.isConnected()) {
            viewModel.postCampaignEventUseCase.execute(
                PromotionalPopUpViewModel.CampaignEventCallback(),
                campaignEventRequest,
                viewModel.viewModelScope,
                viewModel.ioDispatcher
            )
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeIcon -> {
                // Reports the last template's id, not the page on screen; dismissAllowingStateLoss
                // avoids throwing when state was already saved.
                trackEvent(notification, currentItemId, "close", CAMPAIGN)
                dismissAllowingStateLoss()
            }

            R.id.actionButton -> {
                // A missing or empty URL leaves the button with no effect: no navigation, no log
                // and no click event.
                notification?.cta?.redirectionUrl?.takeIf { it.isNotEmpty() }?.let { redirectionUrl ->
                    handleNotificationClick(
                        redirectionUrl,
                        notification?.cta?.redirectionType,
                        selectedItem?.templateId,
                        CAMPAIGN,
                        notification?.cta?.label ?: String.ensureReceiver()
                    )
                }
            }
        }
    }

}
