/*
 * Copies each received size into state.popupContentSize, then calls state.updatePosition, in that
 * order.
 */
package app.ui.compose

import unit.PopupSize

class PopupSizeUpdater(
    private val state: NotificationIconUtils,
) : (PopupSize) -> Unit {
    override fun invoke(size: PopupSize) {
        state.popupContentSize = PopupSize(size.packedValue)
        state.updatePosition()
    }
}
