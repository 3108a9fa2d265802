/*
 * One callback class whose kind, fixed at construction, selects the receiver type it casts to and
 * what it does with the argument. Kind 0 ignores the argument, runs the sheet's cancel callback
 * and then dismisses the sheet. Kind 1 replaces the fragment adapter's items with a copy of the
 * list. Any other kind forwards the argument array to a static handler on the socket service.
 */
package ui.listeners

import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.ui.settings.fragment.profile.status.StatusListFragment
import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet

class ActionDispatcher(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A receiver or argument of the wrong type for the kind throws ClassCastException.
        when (kind) {
            0 -> {
                val sheet = receiver as AddBillingAccountBottomSheet
                sheet.onCancelButtonClicked.invoke()
                sheet.dismiss()
            }
            1 -> {
                // the element type is taken from the adapter's setItems
                @Suppress("UNCHECKED_CAST")
                val statuses = value as List<Nothing>
                (receiver as StatusListFragment).adapter.setItems(ArrayList(statuses))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                VelvilixAISocketService.handleParagraphResponse(receiver as VelvilixAISocketService, value as Array<Any?>)
            }
        }
    }
}
