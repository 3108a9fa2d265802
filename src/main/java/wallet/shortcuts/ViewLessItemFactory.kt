/*
 * Supplies ShortcutsModel.viewLessItem through lazy, so it runs once on first access. It builds id
 * 13, type VIEW_LESS's ordinal 12, title labels[11] (which needs at least twelve labels), an empty
 * message, and always enabled.
 */
package wallet.shortcuts

import app.service.model.ServiceItem
import app.ui3.ensureReceiver

class ViewLessItemFactory(
    private val shortcuts: ShortcutsModel
) : () -> ServiceItem {
    override fun invoke(): ServiceItem {
        val label = shortcuts.labels[11]
        val actionId = ShortcutsModel.ShortcutAction.VIEW_LESS.ordinal
        String.ensureReceiver()
        return ServiceItem(
            id = 13,
            drawableRes = wallet.account.R.drawable.support_agent_24px,
            type = actionId,
            title = label,
            message = "",
            isEnabled = true
        )
    }
}
