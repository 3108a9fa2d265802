/*
 * Chooses its work by kind. Kind 0 receives a Boolean permission result for the add-member screen.
 * When that result is false and the current conversation's all_can_invite attribute is "0", it
 * pops back to the matching group info screen. Any other kind opens the country selector for the
 * new number.
 */
package app.ui.handlers2

import androidx.navigation.fragment.NavHostFragment
import app.changenumber.validation.NumberType
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class NumberSelectHandler(val fragment: BaseFragment<*>, val kind: Int) : ((Any?) -> Any?) {
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val allowed = o1 as Boolean
                if (!allowed) {
                    val addMemberFragment = fragment as AddMemberToGroupFragment
                    val conversation = VelvilixApp.getInstance().currentConversation
                    // A null conversation, or any attribute value other than "0", leaves the
                    // screen where it is.
                    if (conversation?.getAttribute("all_can_invite") == "0" && !allowed) {
                        // The destination depends on the host activity: inside IndependentActivity
                        // it is the independent group info entry. With inclusive set to false,
                        // that destination stays on top of the stack.
                        if (addMemberFragment.getActivity() is IndependentActivity) {
                            NavHostFragment.findNavController(addMemberFragment).popBackStack(R.id.independentGroupInfoFragment, false)
                        } else {
                            NavHostFragment.findNavController(addMemberFragment).popBackStack(R.id.groupInfoFragment, false)
                        }
                    }
                }
                Unit
            }
            else -> {
                val validationFragment = fragment as ChangeNumberValidationFragment
                // This mirrors the old-number path in ExploreSettingsCallbackFactory:
                // FOR_NEW_NUMBER is set before the selector opens.
                validationFragment.validationViewModel.numberType = NumberType.FOR_NEW_NUMBER
                validationFragment.showCountrySelector()
                Unit
            }
        }
    }
}
