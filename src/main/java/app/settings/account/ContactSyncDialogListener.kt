package app.settings.account

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.showNotAvailableDialog
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment
import com.app.velvilix.util.contactsync.ContactSyncService
import kotlinx.coroutines.launch

/**
 * Listener for handling the contact synchronization confirmation dialog interactions.
 *
 * This listener is used when users enable or disable permanent contact synchronization.
 * It handles both the updating of local preferences and the triggering of background
 * synchronization services.
 */
class ContactSyncDialogListener(
    /**
     * Reference to the hosting [AccountSettingsFragment] to access
     * context, services, and UI update methods.
     */
    val fragment: AccountSettingsFragment,

    /**
     * Indicates the current state of the permanent contact sync feature.
     * - `true`: sync is active, confirming **deactivates** synchronization.
     * - `false`: sync is inactive, confirming **activates** synchronization.
     */
    val isCurrentlyActive: Boolean,

    /**
     * The zero-based index position of the settings item within the adapter,
     * used for targeted partial UI updates via `notifyItemChanged`.
     */
    val itemPosition: Int
) : DialogManager.DialogButtonListener
{
    /**
     * Called when the user confirms the action on the dialog.
     *
     * The behavior depends on whether the application is currently [FeatureFlags.SessionHolder.isConnected]:
     * - **Offline/Disconnected**: Displays a "Not Available" notice.
     * - **Online/Connected**: Initiates the requested sync operation via [ContactSyncService] and
     * updates the UI and persistent preferences.
     */
    override fun onPositiveButtonClicked() {
        // Without a connection nothing is started or saved and the switch keeps its old state.
        val S = FeatureFlags.SessionHolder

        if (!S.isConnected) {
            showNotAvailableDialog(fragment.requireContext())
        } else {
            val actionToPerform: String
            val isActive: Boolean

            // The action is the inverse of the current state: an active sync sends the delete
            // request and turns the flag off.
            if (!isCurrentlyActive) {
                actionToPerform = "permanent_contact_sync_request"
                isActive = true
            } else {
                actionToPerform = "permanent_contact_delete_request"
                isActive = false
            }

            /* --- Start the Contact Sync Service --- */
            val context = fragment.requireContext()
            val intent = Intent(context, ContactSyncService::class.java)
            intent.action = actionToPerform
            // The service is started before the preference write, so it runs even if the
            // background save has not finished yet.
            context.startService(intent)

            /* --- Save Action to Preferences --- */
            val viewModel = fragment.viewModel
            // Both preference writes run off the main thread and are not awaited; the UI below is
            // updated at once with the new state.
            viewModel.viewModelScope.launch(viewModel.defaultDispatcher) {

                // 1. Sync state to Shared Preferences
                viewModel.preferenceManager.setPermanentContactActive(isActive)

                // 2. Store the same state directly in user preferences
                viewModel.preferenceManager.putBoolean(
                    key = "permanent_contact_synced",
                    value = isActive
                )
            }

            /* --- Update UI Item Status ---  */
            val settingsItems = fragment.settingsItemAdapter.getItems()

            // Update the 'expanded' status (used to show the switch state)
            settingsItems.get(itemPosition).expanded = isActive

            // Notify adapter to refresh only this item
            fragment.settingsItemAdapter.notifyItemChanged(itemPosition)
        }
    }

    // Cancelling or dismissing leaves the switch and preferences unchanged.
    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
