package wallet.shortcuts

import app.di.GeneratedApplication
import app.service.model.ServiceItem
import com.core.util.SdkPreferenceManager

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
}
