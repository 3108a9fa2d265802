/*
 * Maps a profile menu item's settingType to an action on the hosting ProfileFragment: starting an
 * activity, showing a dialog, or handing an action to the fragment's checkKycThen. The wallet and
 * bank-account items share a gate order: an UnderReview value under is_kyc_expired shows a
 * pending-registration dialog first, then KYC-required or deletion-in-progress state shows the
 * deletion dialog. All state read comes from the fragment's preference manager.
 */
package profile.ui

import android.content.Intent
import android.content.pm.PackageManager
import app.chat.admin.FragmentLazyAction
import app.chat.admin.GroupInfoResetAction
import app.lean.bank.ErrorCallback
import app.ui3.isOnline
import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import profile.settings.model.ProfileSettingResponse

/**
 * Dispatches a tapped profile menu item to its destination.
 */
class ProfileActionHandler(private val fragment: ProfileFragment) :
    (ProfileSettingResponse) -> Unit {

    /**
     * The handler keeps no state, so each tap re-reads preferences and flags.
     */
    override fun invoke(item: ProfileSettingResponse) {
        // Matching is exact and case-sensitive; an unlisted settingType matches no branch and the
        // tap does nothing.
        when (item.settingType) {
            "CHANGE_NUMBER" -> {
                // With is_client_app set, another installed app is opened by package name instead
                // of the in-app flow.
                if (fragment.preferenceManager.getBooleanPref("is_client_app")) {
                    // Launch the companion app, or fall back when it isn't installed.
                    val activity = fragment.requireActivity()
                    // Built before the try so the null-intent path and the catch share one
                    // fallback.
                    val openVaultApp = FragmentLazyAction(fragment, 1)
                    try {
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher activity, which the null check below handles.
                        val intent = activity.packageManager
                            .getLaunchIntentForPackage("com.comerafinance.android")
                        if (intent == null) {
                            openVaultApp.invoke()
                        } else {
                            activity.startActivity(intent)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        openVaultApp.invoke()
                    }
                } else {
                    // ChangeNumberAction is not run directly; it is handed to checkKycThen.
                    fragment.checkKycThen(ChangeNumberAction(fragment, 0))
                }
            }

            "WALLET" -> {
                val walletFlag = fragment.preferenceManager.features().cytaTra
                // Compared ignoring case, so "underreview" also matches; this check wins over the
                // wallet feature flag.
                if (fragment.preferenceManager.getSecureString("is_kyc_expired")
                        .equals("UnderReview", ignoreCase = true)
                ) {
                    // The message falls back to pending_profile_dialog_msg when cp_kyc_message is
                    // an empty string.
                    fragment.showDialogWithIcon(
                        fragment.getString(R.string.complete_registration),
                        fragment.preferenceManager
                            .getSecureString("cp_kyc_message")
                            .ifEmpty { fragment.getString(R.string.pending_profile_dialog_msg) },
                        R.drawable.payment_info
                    )
                } else if (walletFlag.enabled) {
                    // Both must hold to open the wallet; KYC required or a pending deletion each
                    // lead to the deletion dialog.
                    if (!fragment.preferenceManager.isKycRequired() &&
                        !fragment.preferenceManager.getBooleanPref("deletion_in_progress")
                    ) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), CytaTraActivity::class.java)
                        )
                    } else {
                        fragment.showDeletionDialog()
                    }
                } else {
                    // With the flag off, its disabledText is shown and ErrorCallback is the
                    // confirm action.
                    fragment.showErrorDialog(walletFlag.disabledText, confirmAction = ErrorCallback())
                }
            }

            "BANK_ACCOUNT_AND_CARDS" -> {
                // Same under-review gate as the wallet branch, but no feature flag is checked.
                if (fragment.preferenceManager.getSecureString("is_kyc_expired")
                        .equals("UnderReview", ignoreCase = true)
                ) {
                    fragment.showDialogWithIcon(
                        fragment.getString(R.string.complete_registration),
                        fragment.preferenceManager
                            .getSecureString("cp_kyc_message")
                            .ifEmpty { fragment.getString(R.string.pending_profile_dialog_msg) },
                        R.drawable.payment_info
                    )
                } else if (!fragment.preferenceManager.isKycRequired() &&
                    !fragment.preferenceManager.getBooleanPref("deletion_in_progress")
                ) {
                    // Connectivity is checked only here, after the KYC and deletion gates pass.
                    if (!isOnline(fragment.requireContext())) {
                        fragment.showNoInternetDialog()
                    } else {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), ManagePaymentActivity::class.java)
                        )
                    }
                } else {
                    fragment.showDeletionDialog()
                }
            }

            "SECURITY_SETTINGS" -> {
                // Opens with no KYC, deletion or connectivity gate.
                fragment.startActivity(
                    Intent(fragment.requireContext(), SecuritySettingActivity::class.java)
                )
            }

            "UPDATE_KYC" -> {
                fragment.checkKycThen(KycUpdateAction(fragment))
            }

            "LOGOUT" -> {
                // GroupInfoResetAction is created and run only in the positive-button callback, so
                // nothing happens until the user confirms.
                fragment.dialogManager().showDetailDialog(
                    fragment.requireContext(),
                    positiveBtnText = R.string.logout,
                    titleImg = R.drawable.logout_dialog,
                    titleStringResource = fragment.getString(R.string.logout_dialog_title),
                    descriptionStringResource = fragment.getString(R.string.logout_dialog_msg),
                    onPositiveButtonClick = { GroupInfoResetAction(fragment, 1).invoke() }
                )
            }
        }
    }
}
