/*
 * A callback whose kind selects one of four actions on a receiver of the matching type. Kind 0
 * runs a bill option sheet's stored callback and dismisses the sheet. Kind 1 forwards socket
 * arguments to the timeout handler. Kind 2 toggles between the biller list and the empty-state
 * label. Any other kind treats the argument as a switch state and may leave the invite screen.
 */
package ui.listeners

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galtero.sdk.databinding.FragmentAddNewAccountBinding as BillerListState
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.invitelink.InviteByLinkFragment
import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet

class EventDispatcher(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = receiver as BillOptionSelectionSheet
                sheet.contactDetailsViewModel.invoke()
                sheet.dismiss()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as VelvilixAISocketService).handleSocketTimeout(value as Array<Any?>)
            }
            2 -> {
                // true hides the list and shows the no-data label; false does the reverse, so
                // exactly one of the two is visible.
                if (value as Boolean) {
                    (receiver as BillerListState).recyclerViewBillers.setGone()
                    // The cast on the line above smart-casts receiver, so its binding fields are
                    // reachable here without another cast.
                    receiver.tvNoDataFound.setVisible()
                } else {
                    (receiver as BillerListState).recyclerViewBillers.setVisible()
                    receiver.tvNoDataFound.setGone()
                }
            }
            else -> {
                val isChecked = value as Boolean
                // A checked switch does nothing; only turning it off can trigger navigation.
                if (!isChecked) {
                    val fragment: Fragment = receiver as InviteByLinkFragment
                    val conversation: Conversation? = VelvilixApp.instance().currentConversation
                    // leave the screen when members are not allowed to invite
                    if (conversation?.getAttribute("all_can_invite") == "0" && !isChecked) {
                        // The back-stack target depends on the host activity, and passing false
                        // keeps that group info destination on the stack.
                        if (fragment.activity is IndependentActivity) {
                            fragment.findNavController().popBackStack(R.id.independentGroupInfoFragment, false)
                        } else {
                            fragment.findNavController().popBackStack(R.id.groupInfoFragment, false)
                        }
                    }
                }
            }
        }
    }
}
