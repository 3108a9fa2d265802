/*
 * A callback whose kind selects one of four actions, each casting the receiver to the type it
 * expects. Kind 0 runs a payment sheet's OK callback and dismisses the sheet. Kind 1 copies the
 * address form into the fragment, validates it and submits it. Kind 2 forwards the raw socket
 * arguments to the service's disconnect handler. Any other kind closes a warning fragment.
 */
package ui.listeners

import app.binding2.AddAddressBinding
import app.ui3.hideKeyboard
import app.ui3.isOnline
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment

class ButtonDispatcher(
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
                val binding = fragment.binding as AddAddressBinding
                // The inputs are copied into the fragment's fields first, because the addAddress
                // call below reads those fields, not the views.
                fragment.addressLine1 = binding.addressLine1Input.text.toString()
                fragment.addressLine2 = binding.addressLine2Input.text.toString()
                fragment.postalCode = binding.addressLine3Input.text.toString()
                fragment.city = binding.cityInput.text.toString()
                hideKeyboard(fragment.requireActivity())
                val context = fragment.requireContext()
                // The checks run in order and stop at the first failure, so at most one message is
                // shown and addAddress runs only when every check passes.
                if (!isOnline(context)) {
                    fragment.showNoInternetError()
                } else if (!fragment.isLine1Valid()) {
                    fragment.showMessage(message = fragment.getString(R.string.invalid_address_line_1))
                } else if (!fragment.isLine2Valid()) {
                    fragment.showMessage(message = fragment.getString(R.string.invalid_address_line_2))
                } else if (!fragment.isStateValid()) {
                    fragment.showMessage(message = fragment.getString(R.string.invalid_address_line_3))
                } else if (!fragment.isCityValid()) {
                    fragment.showMessage(message = fragment.getString(R.string.invalid_city))
                } else if (fragment.selectedCountryCode.length == 0) {
                    fragment.showMessage(message = fragment.getString(R.string.select_country_error))
                } else {
                    fragment.viewModel.addAddress(
                        fragment.addressLine1,
                        fragment.addressLine2,
                        fragment.postalCode,
                        fragment.city,
                        fragment.selectedCountryCode
                    )
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as VelvilixAISocketService).handleSocketDisconnect(value as Array<Any?>)
            }
            else -> {
                // onDismiss is nullable, so the fragment is still dismissed when no callback is
                // set.
                val fragment = receiver as FraudWarningFragment
                fragment.onDismiss?.invoke()
                fragment.dismiss()
            }
        }
    }
}
