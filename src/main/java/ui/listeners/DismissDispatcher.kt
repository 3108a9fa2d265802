/*
 * Callback where kind 0 dismisses a bill option sheet and ignores its argument, and any other kind
 * passes the argument, cast to an array, to the socket service's static message handler.
 */
package ui.listeners

import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet

class DismissDispatcher(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (receiver as BillOptionSelectionSheet).dismiss()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                VelvilixAISocketService.handleSocketMessage(receiver as VelvilixAISocketService, value as Array<Any?>)
            }
        }
    }
}
