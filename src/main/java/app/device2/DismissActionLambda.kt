/*
 * Runs a wrapped block, or for a click handler returns a fixed message and dismisses nothing.
 */
package app.device2

import app.push.ClickHandler

internal class DismissActionLambda private constructor(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {
    constructor(clickHandler: ClickHandler) : this(1, clickHandler)

    constructor(block: () -> Any?) : this(0, block)

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 1 comes only from the ClickHandler constructor; the handler itself is never
            // called here.
            1 -> {
                "PushBase_8.3.2_ClickHandler dismissNotificationAfterClick() : Persistent notification, will not dismiss."
            }
            else -> (target as () -> Any?)()
        }
    }
}
