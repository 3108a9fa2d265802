/*
 * Shows a wallet-upgrade prompt only when the stored wallet type is STANDARD, in any letter case.
 * Other types do nothing.
 */
package app.home.actions

import app.focus.MoneyFormat
import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.home.HomeFragment

class StandardWalletWarningAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.preferenceManager.getSecureString("user_wallet_type").equals(
                "STANDARD",
                ignoreCase = true
            )
        ) {
            // Builds the currency, a space and the thousands-formatted withdraw_max_limit. This
            // fills the second slot of the eligibility text, after walletType.
            val maxlimit =
                "${fragment.preferenceManager.getCurrency()} ${MoneyFormat.formatThousands(
                    fragment.preferenceManager.getIntPref("withdraw_max_limit")
                )}"
            // Only the secondary button gets a click action: HomeCytaTraAction built with this
            // fragment.
            fragment.dialogManager.showDetailDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string.upgrade_title_wallet_upgrade),
                detail = fragment.getString(
                    R.string.upgrade_description_eligibility,
                    fragment.walletType,
                    maxlimit
                ),
                imageRes = R.drawable.ic_upgrade_wallet,
                iconColor = fragment.requireContext().getColor(R.color.oxford_blue_90),
                ctaPrimaryText = R.string.upgrade_btn_later,
                ctaSecondaryText = R.string.upgrade_btn_upgrade_now,
                onSecondaryClick = HomeCytaTraAction(fragment),
                showCloseButton = true
            )
        }
    }

}
