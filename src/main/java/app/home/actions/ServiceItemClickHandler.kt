/*
 * Sends a tapped home shortcut to its screen or dialog by matching the item's Int type against
 * ShortcutAction ordinals, so stored type numbers must follow that enum's declaration order.
 * ServiceItemHandlerCallback wraps one HomeFragment and calls back into it for every outcome:
 * starting activities, showing error, no-internet or detail dialogs, and asking the view model to
 * show more or fewer items. Several branches first read shared preferences or run the fragment's
 * blocking-dialog check, and most launches are preceded by refreshServiceItems. Types with no
 * matching branch fall back to showing the item's message.
 */
package app.home.actions

import android.content.Intent
import app.lean.bank.ErrorCallback
import app.service.model.ServiceItem
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.transfer.activity.TransferActivity
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import wallet.shortcuts.ShortcutsModel
import app.ui3.isOnline
import app.amount.sheet.PayCodeMode

/**
 * Handles click actions for home service items (shortcuts).
 *
 * Each service item is mapped to a specific feature such as Transfer,
 * Pay Bills, QR, IBAN, Exchange Rate, etc.
 *
 * Includes validation checks for:
 * - Internet availability
 * - KYC status
 * - Deletion-in-progress state
 * - Feature enablement of the item
 */

typealias ServiceItemClickHandler = (
    ServiceItem
) -> Unit

class ServiceItemHandlerCallback(
    private val fragment: HomeFragment,
): ServiceItemClickHandler {

    override fun invoke(serviceItem: ServiceItem) {
        val fragment = this.fragment
        // As an example, a type equal to TRANSFER.ordinal takes the transfer branch, while a
        // number matching no listed ordinal reaches else.
        when (serviceItem.type) {
            // Remittance reads the enabled flag before connectivity, so a disabled item shows its
            // message without any online check.
            ShortcutsModel.ShortcutAction.REMITTANCE.ordinal -> {
                if (serviceItem.isEnabled) {
                    val isOnline = fragment.requireContext().isOnline()
                    if (!isOnline) {
                        fragment.showNoInternet()
                    } else {
                        fragment.refreshServiceItems()
                        val exchangeRateIntent = Intent(fragment.activity, ExchangeRateActivity::class.java)
                        fragment.startActivity(exchangeRateIntent)
                    }
                } else {
                    fragment.showError(serviceItem.message)
                }
            }

            ShortcutsModel.ShortcutAction.TRANSFER.ordinal -> {
                // Transfer, upgrade and IBAN all stop here when the blocking-dialog check returns
                // true, before the enabled flag is read.
                if (fragment.showBlockingDialogIfNeeded()) {
                    return
                }
                if (serviceItem.isEnabled) {
                    fragment.refreshServiceItems()
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(), TransferActivity::class.java
                        )
                    )
                } else {
                    // A disabled transfer gets a confirm dialog with ErrorCallback, unlike the
                    // plain showError used for remittance and unknown types.
                    fragment.showErrorDialog(
                        serviceItem.message,
                        confirmAction = ErrorCallback()
                    )
                }
            }

            // Scan QR has no enabled, online or blocking check. It only refreshes and hands off to
            // onTransferClicked.
            ShortcutsModel.ShortcutAction.SCAN_QR.ordinal -> {
                fragment.refreshServiceItems()
                fragment.onTransferClicked()
            }

            // Pay bills checks in a fixed order: connectivity, then pending account deletion, then
            // KYC review, and only then the item's enabled flag. The first check that fails shows
            // its dialog and ends the click.
            ShortcutsModel.ShortcutAction.PAY_BILLS.ordinal -> {
                val isOnline = fragment.requireContext().isOnline()
                if (!isOnline) {
                    fragment.showNoInternet()
                } else {
                    if (fragment.preferenceManager.getBooleanPref("deletion_in_progress")) {
                        fragment.dialogManager.showDetailDialog(
                            context = fragment.requireContext(),
                            title = fragment.getString(R.string.profile_title_pending_deletion),
                            detail = fragment.preferenceManager.getSecureString("deletion_in_progress_message"),
                            imageRes = R.drawable.ic_view,
                            iconColor = fragment.requireContext().getColor(R.color.yellow_main),
                        )
                    } else {
                        // The match ignores case, so "underreview" also counts. Any other stored
                        // value falls through to the enabled check.
                        if (fragment.preferenceManager.getSecureString(
                                "is_kyc_expired"
                            ).equals("UnderReview", ignoreCase = true)
                        ) {
                            val title = fragment.getString(R.string.messages_kyc_status)
                            var description = fragment.preferenceManager.getSecureString("cp_kyc_message")
                            // An empty stored KYC message falls back to the generic in-review
                            // string.
                            if (description.isEmpty()) {
                                description = fragment.getString(R.string.messages_general_in_review)
                            }
                            fragment.showDialogWithIcon(
                                title,
                                description,
                                R.drawable.ic_shield_check
                            )
                        } else {
                            if (serviceItem.isEnabled) {
                                // Started through the activity with a safe call, so nothing opens
                                // when activity is null.
                                fragment.activity?.startActivity(
                                    Intent(
                                        fragment.requireContext(),
                                        BillPaymentActivity::class.java
                                    )
                                )
                            } else {
                                fragment.showErrorDialog(
                                    serviceItem.message,
                                    confirmAction = ErrorCallback()
                                )
                            }
                        }
                    }
                }
            }

            // My QR runs with no online, enabled or blocking check.
            ShortcutsModel.ShortcutAction.MY_QR.ordinal -> {
                fragment.onQrCodeClicked()
            }

            ShortcutsModel.ShortcutAction.UPGRADE_WALLET.ordinal -> {
                if (fragment.showBlockingDialogIfNeeded()) {
                    return
                }
                if (serviceItem.isEnabled) {
                    fragment.refreshServiceItems()
                    val upgradeIntent =
                        Intent(
                            fragment.requireContext(),
                            CytaTraActivity::class.java
                        )
                    fragment.startActivity(upgradeIntent)
                } else {
                    fragment.showErrorDialog(
                        serviceItem.message,
                        confirmAction = ErrorCallback()
                    )
                }
            }

            ShortcutsModel.ShortcutAction.IBAN.ordinal -> {
                if (fragment.showBlockingDialogIfNeeded()) {
                    return
                }
                // IBAN starts no activity. It only sets the fragment's payCodeMode value to
                // SHOW_IBAN_CODE.
                fragment.payCodeMode.value = PayCodeMode.SHOW_IBAN_CODE
            }

            // View more and view less call the view model directly, with no checks.
            ShortcutsModel.ShortcutAction.VIEW_MORE.ordinal -> {
                fragment.viewModel.showMoreServiceItems()
            }

            ShortcutsModel.ShortcutAction.VIEW_LESS.ordinal -> {
                fragment.viewModel.showLessServiceItems()
            }

            else -> {
                // Any type without its own branch, including a ShortcutAction value not listed
                // above, shows the item's message.
                fragment.showError(serviceItem.message)
            }
        }
    }
}
