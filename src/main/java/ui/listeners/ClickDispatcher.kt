package ui.listeners

import android.app.Dialog
import adddetails.model.CountryModel
import app.chatbot.ChatBotMessage
import app.dialog.CountryPickerDialog
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment

/**
 * Kind selects the branch; receiver and value must match it or the casts throw.
 */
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
                if (fragment.countryDialog == null) {
                    val context = fragment.requireContext()
                    val title = fragment.getString(2132083250)
                    // The countries are read when the dialog is first built, so later changes to
                    // this list do not reach it.
                    val countries: ArrayList<CountryModel> = fragment.viewModel.countries
                    fragment.countryDialog = CountryPickerDialog.create(
                        AddAddressFragment.CountrySelectionCallback(fragment),
                        context,
                        title,
                        countries,
                        false
                    )
                }
                val dialog: Dialog? = fragment.countryDialog
                // Skipping a dialog that is already showing prevents opening it twice on repeated
                // taps.
                if (dialog != null && !dialog.isShowing) {
                    fragment.countryDialog?.open()
                }
            }
            2 -> {
                // Value must be a ChatBotMessage here, unlike the array taken by the other socket
                // branches.
                VelvilixAISocketService.teardown(receiver as VelvilixAISocketService, value as ChatBotMessage)
            }
            else -> {
                (receiver as FraudWarningFragment).dismiss()
            }
        }
    }
}
