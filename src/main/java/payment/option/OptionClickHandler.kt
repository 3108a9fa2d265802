/*
 * Decides what a tap on a payment option does to the selection shown in the dialog's list. When
 * the device is offline, it only shows the dialog manager's default dialog and leaves the list as
 * it is. Otherwise it builds a new list of copies of the adapter's items with new selected flags
 * and passes it to setItems, so DiffUtil rebinds the rows whose selection changed. It then calls
 * onSelectionChanged on the dialog once the adapter holds the new list.
 */
package payment.option

import app.ui3.isOnline

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment

class OptionClickHandler(private val receiver : PaymentOptionDialogFragment) : (PaymentOption) -> Unit {
    override fun invoke(option: PaymentOption) {

        if (!receiver.requireContext().isOnline()) {
            receiver.dialogManager.showDefaultDialog(receiver.requireActivity())
        }
        else when (option.type) {
            PaymentType.WALLET -> {
                receiver.apply {
                    paymentOptionsAdapter.setItems(
                        paymentOptionsAdapter.items.map {
                            // For example, say the wallet is insufficient and selected, and the
                            // debit card is selected with insufficientBalance false. Tapping the
                            // wallet deselects the wallet, and it also deselects the debit card.
                            if (it.insufficientBalance){
                                // Only the wallet toggles; other options keep their selection
                                if (it.type == PaymentType.WALLET) it.copy(selected = !it.selected) else it.copy()
                            }
                            else {
                                it.copy(selected = it.type == PaymentType.WALLET)
                            }
                        } as ArrayList<PaymentOption>
                    )
                    onSelectionChanged()
                }
            }
            PaymentType.DEBITCARD -> {
                receiver.apply {
                    paymentOptionsAdapter.setItems(
                        paymentOptionsAdapter.items.map {
                            // An insufficient wallet keeps whatever selection it has. So if a
                            // wallet tap selected it, a later debit card tap leaves both selected.
                            // Every other item ends up selected only when it is the debit card.
                            if (it.insufficientBalance && it.type == PaymentType.WALLET){
                                it.copy()
                            }
                            else {
                                it.copy(selected = it.type == PaymentType.DEBITCARD)
                            }
                        } as ArrayList<PaymentOption>
                    )
                    onSelectionChanged()
                }
            }
            PaymentType.BANKACCOUNT -> {
                receiver.apply {
                    paymentOptionsAdapter.setItems(
                        paymentOptionsAdapter.items.map {
                            if (it.insufficientBalance && it.type == PaymentType.WALLET){
                                it.copy()
                            }
                            else {
                                it.copy(selected = it.type == PaymentType.BANKACCOUNT)
                            }
                        } as ArrayList<PaymentOption>
                    )
                    onSelectionChanged()
                }
            }
        }
    }
}
