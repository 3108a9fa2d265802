/*
 * Supplies ShortcutsModel.viewMoreItem through lazy, so it runs once on first access. It builds id
 * 12, type VIEW_MORE's ordinal 11, title labels[12] (which needs at least thirteen labels), an
 * empty message, and always enabled.
 */
package wallet.shortcuts

import app.service.model.ServiceItem
import app.ui3.ensureReceiver

class ViewMoreItemFactory(
    private val shortcuts: ShortcutsModel
) : () -> ServiceItem {
    override fun invoke(): ServiceItem {
        val label = shortcuts.labels[12]
        val actionId = ShortcutsModel.ShortcutAction.VIEW_MORE.ordinal
        String.ensureReceiver()
        return ServiceItem(
            id = 12,
            drawableRes = wallet.account.R.drawable.service_group,
            type = actionId,
            title = label,
            message = "",
            isEnabled = true
        )
    }
}
