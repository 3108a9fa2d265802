/*
 * Collects the home view model's menu items flow for as long as the calling coroutine runs,
 * because collectLatest suspends until the flow ends or the scope is cancelled. On success it
 * replaces the fragment's serviceItems contents, refreshes them, and then runs the pending
 * shortcut stored in serviceType once. Loading states are ignored, and errors show their message.
 */
package app.home.actions

import app.service.model.ServiceItem
import app.ui2.Resource
import com.galtero.sdk.ui.fragments.home.HomeFragment
import wallet.shortcuts.ShortcutsModel
import kotlinx.coroutines.flow.collectLatest

suspend fun serviceLoadCoroutine(homeFragment: HomeFragment): Unit {
    // collectLatest cancels the previous emission's block when a new one arrives, but this block
    // never suspends, so each emission runs to the end.
    homeFragment.viewModel.menuItemsFlow.collectLatest {
        when (it) {
            is Resource.SuccessResource<*> -> {
                val serviceItems: MutableList<ServiceItem> =
                    homeFragment.serviceItems
                // Replace the existing items with the loaded shortcuts
                serviceItems.clear()
                // The list is cleared and refilled in place, so every holder of the same list
                // instance sees the new items.
                serviceItems.addAll(it.data as Collection<ServiceItem>)
                // Then refresh local UI state
                homeFragment.refreshServiceItems()

                // Handle the pending action if the serviceType is set
                homeFragment.serviceType
                    ?.let { serviceType ->
                        val pendingShortcut = serviceItems.find { shortcut -> shortcut.type == serviceType.ordinal }
                        // A found shortcut runs through the normal click handler with all its
                        // checks. MY_QR and SCAN_QR still run when they are missing from the list,
                        // and serviceType is cleared either way.
                        if (pendingShortcut != null) {
                            homeFragment.itemClickHandler.invoke(pendingShortcut)
                        } else {
                            // Handle MY_QR and SCAN_QR actions
                            when (homeFragment.serviceType?.ordinal) {
                                ShortcutsModel.ShortcutAction.MY_QR.ordinal -> {
                                    homeFragment.onQrCodeClicked()
                                }

                                ShortcutsModel.ShortcutAction.SCAN_QR.ordinal -> {
                                    homeFragment.onTransferClicked()
                                }
                            }
                        }
                        // Reset serviceType after operation
                        homeFragment.serviceType = null
                    }
                Unit
            }

            is Resource.LoadingResource<*> -> Unit

            is Resource.ErrorResource<*> -> {
                // Show error dialog if there is an error
                homeFragment.showMessage(
                    message = it.message,
                )
            }
        }
    }
}
