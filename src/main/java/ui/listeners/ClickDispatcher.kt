/*
 * A callback whose kind selects one of four actions, each casting the receiver. Kind 0 runs a
 * payment sheet's OK callback and dismisses the sheet. Kind 1 opens the country picker for the
 * address form and builds it on first use. Kind 2 passes a chat message to the socket service's
 * teardown. Any other kind dismisses the warning fragment without running its onDismiss callback.
 */
package ui.listeners

import android.app.Dialog
import adddetails.model.CountryModel
import app.chatbot.ChatBotMessage
import app.dialog.CountryPickerDialog
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment

class ClickDispatcher(
    private val receiver: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = receiver as BillPaymentSuccessBottomSheet
                sheet.onOkButtonClicked.invoke()
                sheet.dismiss()
            }
            1 -> {
                val fragment = receiver as AddAddressFragment
                // the country picker is created once and reused
                if (fragment.countryAdapter == null) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(R.string.select_country)
                    val countries: ArrayList<CountryModel> = fragment.viewModel.countries
                    // The picker gets the view model's country list as it stands at this first
                    // open; later opens reuse the same dialog and list.
                    fragment.countryAdapter = CountryPickerDialog(
                        AddAddressFragment.CountrySelectionListener(fragment),
                        context,
                        title,
                        countries,
                        false
                    )
                }
                val dialog: Dialog? = fragment.countryAdapter
                // The isShowing check keeps a repeated tap from calling show on a dialog that is
                // already on screen.
                if (dialog != null && !dialog.isShowing) {
                    fragment.countryAdapter?.show()
                }
            }
            2 -> {
                (receiver as VelvilixAISocketService).teardown(value as ChatBotMessage)
            }
            else -> {
                (receiver as FraudWarningFragment).dismiss()
            }
        }
    }
}
