/*
 * Shows the account's linked web-chat sessions in a list and lets the user log out one session or
 * all others. Loading goes through loadObraTro, which asks the view model's packet request manager
 * for bookmarks at once when the account is online, or waits for the XMPP connection callback.
 * Results and outcomes come back through the ObraTroNavigator methods, which post list, progress
 * and toast updates to the UI thread. EventBus events reload the list or schedule refreshes.
 * Registrations made in initUserInterface are undone in onDestroyView.
 */
package com.app.velvilix.ui.obratro

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.list.ConversationAdapter as LinkedDevicesBrowserAdapter
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.WebChatThreadRequestEvent
import com.app.velvilix.conversation.main.calling.event.WebDeviceLogoutEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.IXMPPCallBack
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.call.SecureSettings
import com.app.velvilix.conversation.main.services.xmpp.XmppPacketRequestManager
import app.log.Logger2 as Logger
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentLinkedDevicesBinding
import app.ui3.showToast
import app.util4.simpleTagName
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.LoadingDialogHelper
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.obratro.BookmarkBrowserPresenterBridge
import app.obratro.LinkedDeviceRemoveTask
import app.obratro.ObraTroBrowser
import app.obratro.ObraTroNavigator
import app.obratro.ObraTroPresenter
import app.obratro.ObraTroRefreshTask
import app.obratro.ObraTroRefreshTask2
import app.obratro.ObraTroRemoveAllListener
import app.obratro.WebLinkHandler
import qrcode.NavigationClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ObraTroFragment :
    Hilt_ObraTroFragment<FragmentLinkedDevicesBinding>(FragmentLinkedDevicesBinding::inflate),
    OnItemClickListener, ObraTroNavigator {

    /**
     * Presenter scoped to this fragment; onCreate hands it this fragment as its navigator before
     * any request is sent.
     */
    private val viewModel: ObraTroPresenter by viewModels()

    @Inject
    lateinit var bookmarkRepository: XmppPacketRequestManager

    @Inject
    lateinit var preferenceManager: SecureSettings

    lateinit var obraTroBrowserAdapter: LinkedDevicesBrowserAdapter

    private var progressDialog: LoadingDialogHelper? = null
    /**
     * Cancelled and cleared both when a web chat thread request event arrives and when the view is
     * destroyed.
     */
    var timeoutTimer: Timer? = null
    /**
     * Reset only through clearPendingRefresh.
     */
    var pendingRefresh = false
    /**
     * Holds the single refresh coroutine started by the latest logout event, so an earlier one can
     * be cancelled.
     */
    private var logoutRefreshJob: Job? = null
    /**
     * Holds the coroutine that applies the latest progress visibility; each setProgressVisibility
     * call replaces it.
     */
    private var progressJob: Job? = null

    /**
     * Only xmppConnected does work: it reloads the sessions once a connection exists. The other
     * two callbacks keep the interface's behaviour.
     */
    private val xmppCallback = object : IXMPPCallBack {
        override fun xmppServiceCreated() {
            super.xmppServiceCreated()
        }

        override fun onBundlePublished() {
            super.onBundlePublished()
        }

        override fun xmppConnected() {
            AccountUtils.getAccountOrNull()?.let { loadObraTro(it) }
        }
    }

    fun clearPendingRefresh() {
        pendingRefresh = false
    }

    fun refreshDevices() {
        // The text is read before launching, so the coroutine only has to check that an activity
        // is still attached.
        val message = getString(R.string.devices_refreshed)
        lifecycleScope.launch(mainDispatcher) {
            activity?.let { showToast(it, message) }
        }
    }

    override fun showDeviceAdded(browserBookmark: ObraTroBrowser?) {
        // Nothing is posted when the fragment has no activity.
        activity?.runOnUiThread(LinkedDeviceRemoveTask(this, browserBookmark))
    }

    override fun initUserInterface(view: View) {
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so there is one registration per view.
        EventBus.getDefault().register(this)

        viewDataBinding.profileHeader.toolbar.setNavigationOnClickListener(
            NavigationClickListener(this)
        )

        viewDataBinding.profileHeader.nameText.text = getString(R.string.web_chat_via_the_web)

        // Any value stored under "webLinkResponseKey" in this back stack entry's saved state goes
        // to WebLinkHandler. Observing with viewLifecycleOwner ends delivery when the view is
        // destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("webLinkResponseKey")?.let { mLiveData ->
            mLiveData.observe(
                viewLifecycleOwner, WebLinkHandler(this)
            )
        }


        viewDataBinding.descriptionText.text = ChatUtils.htmlToSpanned(getString(R.string.content_web_sesssion))
        // LinkMovementMethod makes the link spans from the HTML text respond to taps.
        viewDataBinding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance())

        AccountUtils.getAccountOrNull()?.let {
            loadObraTro(it)
        }

        viewDataBinding.actionButton.setOnClickListener(ObraTroRemoveAllListener(this))


        viewDataBinding.devicesRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter already exists here because onCreate runs before the view is built.
            adapter = obraTroBrowserAdapter
            setHasFixedSize(true)
        }

    }

    // Ends every web session except those passed to the view model (none here).
    fun logoutOtherDevices() {
        if (activity != null) {
            if (FeatureFlags.isEnabled()) {
                AccountUtils.getAccountOrNull()?.let {
                    // A null bookmark with "except" targets all other sessions; the per-item path
                    // in onItemClick uses "only" with a single bookmark.
                    viewModel.sendLinkRequest(it, null, "except")
                }
            } else {
                showAlertWithDefaults(
                    R.string.velvilix_error,
                    message = getString(R.string.premium_feature))
            }
        }
    }

    override fun showSuccess() {
        activity?.runOnUiThread(ObraTroRefreshTask(this))
    }

    // A failed logout: the progress shown for the request goes, and the user sees the logout error.
    override fun showError() {
        setProgressVisibility(View.GONE)
        lifecycleScope.launch(mainDispatcher) {
            activity?.let { showToast(it, getString(R.string.logout_error)) }
        }
    }

    // A failed bookmark load leaves the list as it is.
    override fun showBookmarkError() {
    }

    // Fetches the web sessions now, or once the XMPP connection is up when the account is offline.
    private fun loadObraTro(it: Account) {
        if (it.status == Account.State.ONLINE) {
            // The current account is read again instead of reusing the argument; if none is
            // present, nothing is fetched.
            AccountUtils.getAccountOrNull()?.let { account ->
                viewModel.packetRequestManager.fetchWebBookMarks(account, BookmarkBrowserPresenterBridge(viewModel))
            }
        } else {
            // The listener is removed in onDestroyView, so a reload cannot start after the view is
            // gone.
            XmppConnectionService.registerXMPPConnectedListener(xmppCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view work, so presenter callbacks during initUserInterface already reach
        // this fragment.
        viewModel.setNavigator(this)
        // Created here rather than in initUserInterface, so one adapter and its items outlive view
        // recreation.
        obraTroBrowserAdapter = LinkedDevicesBrowserAdapter(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        XmppConnectionService.removeXMPPConnectedListener(xmppCallback)
        // Cancelled so a pending timeout cannot act on a destroyed view.
        timeoutTimer?.cancel()
        timeoutTimer = null
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, view: View) {
        // The row is read when the dialog opens. Its id must be non-null, because the dialog call
        // uses it with !!.
        val itemData = obraTroBrowserAdapter.dataItems.get(position)
        getDialogManager().showConfirmDialog(requireContext(), itemData.id!!,
            getString(R.string.logout), getString(R.string.logout_device_confirmation), listener = object : DialogManager.DialogButtonListener {

                override fun onPositiveButtonClicked() {
                    // Checks run in order: attached activity, feature flag, no active call, both
                    // device ids. For example, with the flag off the user sees the premium alert
                    // even while in a call.
                    val currentActivity = activity
                    if (currentActivity != null) {
                        if (FeatureFlags.isEnabled()) {
                            if (!VelvilixApp.instance.isInCall()) {
                                // Uses the item read when the dialog was opened, so a list change
                                // while the dialog was open does not change the bookmark used.
                                val bookmark = itemData
                                // Logout is sent only for bookmarks that have both a web device id
                                // and a device id. Otherwise the user sees an error toast.
                                if (!TextUtils.isEmpty(bookmark.webDeviceId) && !TextUtils.isEmpty(bookmark.deviceId)) {
                                    AccountUtils.getAccountOrNull()?.let { viewModel.sendLinkRequest(it,bookmark, "only") }
                                } else {
                                    activity?.let {
                                        showToast(it,getString(R.string.logout_error))
                                    }
                                }
                            } else {
                                showToast(currentActivity,getString(R.string.end_call_to_perform_action))
                            }
                        } else {
                            // The qualified receiver sends the call to the fragment rather than to
                            // the anonymous listener object.
                            this@ObraTroFragment.showAlertWithDefaults(
                                R.string.velvilix_error,
                                message = getString(R.string.premium_feature))
                        }
                    }
                }

                override fun onNegativeButtonClicked() {

                }

                override fun onNeutralButtonClicked() {

                }

                override fun onDialogDismissed() {

                }
            });
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    /**
     * Being sticky, the last posted event is also delivered right after registration in
     * initUserInterface. This handler does not remove it, so each new view can receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWebChatThreadRequestEvent(event: WebChatThreadRequestEvent?) {
        Logger.log(simpleTagName(), " onWebChatThreadRequestEvent >>>>>>>1")
        lifecycleScope.launch(mainDispatcher) {
            Logger.log(simpleTagName(), " onWebChatThreadRequestEvent >>>>>>>1")
            // Hides the progress and drops the timeout timer before reloading the list.
            setProgressVisibility(View.GONE)
            timeoutTimer?.cancel()
            timeoutTimer = null
            AccountUtils.getAccountOrNull()?.let { loadObraTro(it) }
        }
    }

    @Subscribe
    fun onWebDeviceLogoutEvent(event: WebDeviceLogoutEvent?) {
        // Cancelling first keeps only one repeating refresh however many logout events arrive.
        logoutRefreshJob?.cancel()
        logoutRefreshJob = lifecycleScope.launch {
            // The latest logout event keeps one coroutine that refreshes every time the screen
            // reaches STARTED, for as long as lifecycleScope lives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity?.runOnUiThread(ObraTroRefreshTask2(this@ObraTroFragment))
            }
        }
    }


    companion object {
        const val NO_VALUE = 0
    }

    override fun prepareAlert(alertType: Int, alertCode: Int, message: String) {
        // Only the alert type and message are passed on.
        displayAlert(alertType, message = message)
    }

    override fun showBookmarkList(webChatDevices: ArrayList<ObraTroBrowser>) {
        // Runs setItems on the UI thread whatever thread the presenter calls from; a detached
        // fragment drops the list.
        activity?.runOnUiThread {
            obraTroBrowserAdapter.setItems(webChatDevices)
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        // Created once and reused, so a later GONE dismisses the dialog shown by an earlier
        // VISIBLE.
        if(progressDialog == null){
            progressDialog = LoadingDialogHelper(null);
        }
        // Only the latest request survives. For example, VISIBLE then GONE cancels the showing
        // job, so returning to the screen does not show the dialog again.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            // The block runs again each time the fragment reaches STARTED. After a VISIBLE
            // request, coming back from the background shows the dialog again until a GONE call
            // replaces the job.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (visibility == View.VISIBLE) {
                progressDialog?.showLoading(requireActivity(),getString(R.string.please_wait_a_moment));
            } else {
                progressDialog?.dialog?.dismiss()
            }
            }
        }
    }



}
