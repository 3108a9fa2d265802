/*
 * Performs one of two actions chosen by kind. Kind 0 opens the issue-type dropdown on the report
 * binding held in `$it`, and any other kind navigates the address fragment held in `$it`.
 */
package support.attachment

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding2.BottomsheetEnterReportAnIssueBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment

class DropdownOrNavigateLambda(
    @JvmField val `$it`: Any,
    // Selects which of the merged lambda bodies runs
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) = when (kind) {
        0 -> {
            val it: View = it as View
            (`$it` as BottomsheetEnterReportAnIssueBinding).actvIssueType.showDropDown()
        }

        else -> {
            // Here the argument must be an Int destination id rather than a View; it is passed to
            // navigate with no options or extras.
            val id: Int = it as Int
            (`$it` as AddAddressFragment).findNavController().navigate(id, null, null, null)
        }
    }
}
