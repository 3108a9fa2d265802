package app.adapters

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.callbacks.BackupViewCallbacks
import app.call.bridge.DialogManager
import app.call.bridge.ExploreEventType
import app.util4.empty
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionDataRedirectionModel
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

/**
 * Handles Explore redirections and clicks on Explore section items.
 */
class RedirectionHandler(
    private val context: Context,
    private val dialogManager: DialogManager,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val callback: BackupViewCallbacks,
    private val onUrlOpen: (String) -> Unit,
    private val onBackupFinish: (String) -> Unit,
    private val onApiRequest: (ExploreApiRequestType, String, String) -> Unit,
    private val onUnknownDeepLink: (ExploreSectionDataRedirectionModel) -> Unit,
    private val onMenuItemAction: (ExploreSectionDataModel?, ExploreEventType) -> Unit
) {

    /**
     * Debounce flag. While it is false, handleModel ignores clicks. The coroutine launched at the
     * end of handleModel sets it back to true.
     */
    private var isReadyToCallAgain: Boolean = true
     /**
      * Resolves a redirection in a fixed order: the SDK pay redirect, then a URL with the SDK
      * scheme, then path-based deep links. The first match returns, so later checks never run for
      * it.
      */
     fun handleRedirection(redirection: ExploreSectionDataRedirectionModel, title: String) {
        String.empty()
        val url = redirection.url

        // 1) SDK redirect whose sdkId is galtero -> open URL
        if (redirection.isSDK && (redirection.sDKId ?: "").equals("galtero", ignoreCase = true)) {
            onUrlOpen(url)
            return
        }

        // 2) If url is explicitly internal SDK scheme -> open
        if (url.startsWith("comerasdk", ignoreCase = true)) {
            onUrlOpen(url)
            return
        }

        // 3) Try parse path segments for deep links
        val pathSegments = Uri.parse(url).pathSegments
        // Path segments are joined with underscores, so a path like /comeraapp/groups becomes
        // "comeraapp_groups". A URL with no path gives "", which falls to the unknown deep link
        // branch.
        val path = pathSegments?.takeIf { it.isNotEmpty() }?.joinToString("_") ?: ""

        // Keys are matched case-sensitively, unlike the sdkId and scheme checks above. For
        // example, "comeraapp_souqCategories" must keep its capitals.
        when (path) {
            "comeraapp_groups" -> callback.showSettings()
            "comeraapp_calls" -> callback.onBackupCancelled()
            "comeraapp_chats" -> callback.refreshBackupList()
            "comeraapp_invitecontact" -> callback.hideProgress()
            "comeraapp_rateus" -> callback.showError()
            "comeraapp_search" -> callback.onRestoreStarted()
            "comeraapp_broadcasts" -> callback.showProgress()
            "comeraapp_souqCategories" -> {
                // A failure while reading the query is treated the same as a missing id.
                val id = try {
                    Uri.parse(url).getQueryParameter("id")
                } catch (_: Exception) {
                    null
                }
                // Without a non-empty id no request is sent, and the click has no effect.
                if (!id.isNullOrEmpty()) {
                    onApiRequest(ExploreApiRequestType.CATEGORY_BY_ID, id, redirection.title)
                }
            }
            "comeraapp_newgroup" -> callback.onRetry()
            "comeraapp_newgroupcall" -> callback.showBackupDialog()
            "comeraapp_channels" -> callback.dismissDialog()
            "comeraapp_settings" -> callback.clearErrors()
            "comeraapp_souqSearch" -> {
                // This request passes an empty id and uses the redirection's own title, while the
                // two list requests below use the title passed in by the caller.
                onApiRequest(ExploreApiRequestType.SEARCH_API, "", redirection.title)
            }
            "comeraapp_newgroupcalllink" -> callback.onRestoreCompleted()
            "comeraai" -> {
                onMenuItemAction(null, ExploreEventType.VELVILIX_AI)
                // The menu action is sent before the finish callback, which gets the link.
                onBackupFinish(url)
            }
            "comeraapp_explore" -> callback.onBackupCompleted()
            "comeraapp_souqAllCategories" -> {
                onApiRequest(ExploreApiRequestType.LIST_ALL_CATEGORIES, "", title)
            }
            "comeraapp_faqa" -> callback.onSignInRequired()
            "comeraapp_help" -> callback.onAccountSelected()
            "comeraapp_newchannel" -> callback.onBackupStarted()
            "comeraapp_feedback" -> callback.onPermissionGranted()
            "comeraapp_myprofile" -> callback.onPermissionDenied()
            "comeraapp_souqAllFeatured" -> {
                onApiRequest(ExploreApiRequestType.SEARCH_API_WITH_FEATURED, "", title)
            }
            "comeraapp_contact" -> callback.onDriveConnected()
            "comeraapp_alltab" -> callback.showRestoreDialog()
            else -> {
                // Any unmatched path, including an empty one, goes to the unknown link handler
                // with the whole redirection.
                onUnknownDeepLink(redirection)
            }
        }
    }
    /**
     * Main logic for handling Explore section items.
     *
     *  - If enabled and the redirection should redirect -> delegate to handleRedirection
     *  - If enabled otherwise -> menu item listener, then redirection listener
     *  - If disabled -> menu item listener and upcoming feature popup
     *  - Clicks are ignored until a delay on lifecycleScope re-enables handling
     */
        fun handleModel(data: ExploreSectionDataModel) {
        // A click during the cooldown skips all handling but still reaches the launch below.
        if (isReadyToCallAgain) {
            isReadyToCallAgain = false

            // A null enabled value counts as disabled.
            if (data.enabled == true) {
                // A missing redirection counts as false and takes the else branch.
                if (data.redirection?.isDeeplink == true) {
                    data.redirection?.let { redirection ->
                        handleRedirection(redirection, data.title ?: "")
                    }
                }
                else {
                    // The listener is told first. Then any redirection goes straight to
                    // onUnknownDeepLink without path matching.
                    onMenuItemAction(data, ExploreEventType.ACTIVE_MENU)
                    data.redirection?.let { redirection ->
                        onUnknownDeepLink(redirection)
                    }
                }
            }
            else {
                // disabled menu item -> inform listener
                onMenuItemAction(data, ExploreEventType.INACTIVE_MENU)
                // if disabled and has upcomingFeature -> show popup
                data.upcomingFeature?.let { upcoming ->
                    val message: String = upcoming.message
                    val imageUrl: String = upcoming.imageUrl
                    // show dialog
                    dialogManager.addExploreUpcomingFeature(
                        context = context,
                        message = message,
                        imageUrl = imageUrl
                    )
                }
            }
        }

        // This runs on every call, so the flag becomes true 700 ms after each launch. The
        // coroutine is cancelled with the lifecycle scope.
        lifecycleScope.launch {
            // small delay before re-enabling to prevent rapid actions
            delay(700)
            isReadyToCallAgain = true
        }
    }
}
