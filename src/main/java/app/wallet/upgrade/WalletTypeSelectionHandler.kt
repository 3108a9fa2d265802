package app.wallet.upgrade

import app.ui3.isOnline
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import app.wallet.model.WalletTypes
import java.util.Locale

/**
 * The wallet list's selection callback: the chosen wallet type and whether upgrading to it needs
 * authentication first. The wallet types screen passes onWalletTypeSelected.
 */
typealias WalletTypeSelectionHandler = (WalletTypes, Boolean) -> Unit

/**
 * Offline always wins; then the auth dialog; only PREMIUM and INFINITE types reach
 * checkAuthenticationState.
 */
fun WalletTypesFragment.onWalletTypeSelected(walletType: WalletTypes, needsUpgradeAuth: Boolean) {

    if (!isOnline(requireContext())) {
        showNoInternetError()
        return
    }
    // When authentication is needed, the dialog replaces any per-type handling; its positive
    // button runs AuthenticateAction.
    if (needsUpgradeAuth) {
        val dialogManager = dialogManager()
        val requireContext = requireContext()
        val title = getString(R.string.kyc_upgrade_message_title)
        val info = getString(R.string.kyc_upgrade_message_info)
        dialogManager.showDetailDialog(
            requireContext,
            R.string.authenticate,
            R.string.need_auth_alert,
            R.drawable.ic_alert,
            title,
            info,
            onPositiveButtonClick = AuthenticateAction(this),
            isCancelable = true,
        )
        return
    }
    // Types compare case-insensitively with Locale.ROOT, so "premium" and "Premium" both match.
    val lowerCase = walletType.type.lowercase(Locale.ROOT)
    if (lowerCase == "PREMIUM".lowercase(Locale.ROOT)) {
        val userType = userWalletType.lowercase(Locale.ROOT)
        // Only users not already on the premium wallet go through the check.
        if (userType != "PREMIUM".lowercase(Locale.ROOT)) {
            checkAuthenticationState(true)
            return
        }
        return
    }
    // Any type other than PREMIUM or INFINITE does nothing.
    if (lowerCase != "INFINITE".lowercase(Locale.ROOT)) {
        return
    }
    checkAuthenticationState(false)
}
