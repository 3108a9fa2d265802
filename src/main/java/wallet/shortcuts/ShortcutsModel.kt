package wallet.shortcuts

import app.di.GeneratedApplication
import app.config2.FlagValue
import app.service.model.ServiceItem
import com.core.util.SdkPreferenceManager
import wallet.account.R

class ShortcutsModel(
    val preferences: SdkPreferenceManager,
    context: GeneratedApplication
) {
    /**
     * Read once at construction; the shortcut factories index into this list by position, so the
     * string array must keep at least twelve entries in its order.
     */
    val labels: List<String> =
        context.resources
            .getStringArray(wallet.account.R.array.wallet_shortcut_labels)
            .toList()

    /**
     * Shortcut actions are identified by ordinal, so reordering or inserting entries changes the
     * action ids handed to ServiceItem.
     */
    enum class ShortcutAction {
        REMITTANCE,
        TRANSFER,
        SCAN_QR,
        PAY_BILLS,
        PAY_WITH_TAMM,
        CREDIT_CARD_BILL,
        SALARY_CARD,
        MULTI_CURRENCY_CARD,
        MY_QR,
        UPGRADE_WALLET,
        IBAN,
        VIEW_MORE,
        VIEW_LESS
    }

    /**
     * Built on first access and cached; the factory reads labels, which is already set because it
     * is declared above.
     */
    val viewMoreItem: ServiceItem by lazy(ViewMoreItemFactory(this))

    val viewLessItem: ServiceItem by lazy(ViewLessItemFactory(this))

    /**
     * The wallet home's service items: one per action before VIEW_MORE, in the enum's order, with the
     * label at the action's position and ids from 1 (the toggles hold 12 and 13). The actions whose
     * click checks isEnabled follow their feature flag and carry its text for when it is off.
     */
    fun createMenuItems(walletCurrency: String): List<ServiceItem> {
        val flags = preferences.features()
        val icons = intArrayOf(
            R.drawable.ic_new_money_transfer, R.drawable.ic_transfer_outgoing, R.drawable.ic_qr_code,
            R.drawable.ic_local_bill, R.drawable.ic_pay_card, R.drawable.ic_card, R.drawable.ic_card,
            R.drawable.ic_card, R.drawable.ic_qr_logo, R.drawable.ic_upgrade_wallet, R.drawable.ic_iban
        )
        return ShortcutAction.values().take(ShortcutAction.VIEW_MORE.ordinal).map { action ->
            val flag = when (action) {
                ShortcutAction.REMITTANCE -> flags.imt
                ShortcutAction.TRANSFER -> flags.p2pTransfer
                ShortcutAction.PAY_BILLS -> flags.billPayment
                ShortcutAction.UPGRADE_WALLET -> flags.cytaTra
                else -> FlagValue(enabled = true)
            }
            ServiceItem(
                id = action.ordinal + 1,
                drawableRes = icons[action.ordinal],
                type = action.ordinal,
                title = labels[action.ordinal],
                message = flag.disabledText,
                isEnabled = flag.enabled
            )
        }
    }
}
