/*
 * Reacts to resend states from the view model. Loading shows the spinner and Error shows its
 * message. On Success, the remittance details in the reply are copied into the fragment's shared
 * view model, and then the screen navigates on. Nothing is stored or navigated unless
 * remittanceInfo is present.
 */
package remittance.receipt

import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment
import app.ui2.Resource
import kotlinx.coroutines.flow.collectLatest
import adddetails.model.InitRemittanceModel
import adddetails.model.ResendRemittanceResponse

internal class ReceiptStateCollector(private val fragment: RemittanceReceiptFragment) {

    suspend fun collect() {
        fragment.viewModel.resendStateFlow.collectLatest { state ->
            when (state) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    val data: ResendRemittanceResponse = state.data
                    val info = data.result
                    // The spinner is hidden before the null check, so it is dismissed on both the
                    // error path and the navigation path.
                    fragment.hideLoading()
                    // A successful reply without remittanceInfo is treated as a failure, shown
                    // with the generic error string. The handler then returns early for this
                    // state.
                    if (info.remittanceInfo == null) {
                        fragment.showError(message = fragment.getString(R.string.something_went_wrong))
                        return@collectLatest
                    }
                    // Every value is stored in the shared view model before navigation, so the
                    // next screen can read it when it opens.
                    fragment.sharedViewModel.setSelectedRemittance(info.countryCurrency)
                    fragment.sharedViewModel.setSender(info.beneficiary)
                    fragment.sharedViewModel.setBeneficiaries(info.fields)
                    fragment.sharedViewModel.setErrorMessage(info.info)
                    // remittanceInfo was checked for null above, so the `!!` below cannot throw
                    // here.
                    fragment.sharedViewModel.setVersion(info.remittanceInfo!!.sendAmount)
                    fragment.sharedViewModel.setRate(info.remittanceInfo!!.receiveAmount)
                    // An absent exchangeRate is passed on as an empty string instead of null.
                    fragment.sharedViewModel.setFee(info.remittanceInfo!!.exchangeRate ?: "")
                    // The quote copies each remittanceInfo field one to one. Unlike setFee above,
                    // exchangeRate stays nullable here.
                    fragment.sharedViewModel.setQuote(
                        InitRemittanceModel(
                            remittanceId = info.remittanceInfo!!.remittanceId,
                            sendAmount = info.remittanceInfo!!.sendAmount,
                            vat = info.remittanceInfo!!.vat,
                            exchangeRate = info.remittanceInfo!!.exchangeRate,
                            speed = info.remittanceInfo!!.speed,
                            receiveAmount = info.remittanceInfo!!.receiveAmount,
                            appliedRemittanceFees = info.remittanceInfo!!.appliedRemittanceFees,
                            fee = info.remittanceInfo!!.fee,
                            defaultRemittanceFees = info.remittanceInfo!!.defaultRemittanceFees,
                        )
                    )
                    // The destination is a raw resource id, with no arguments, options or extras.
                    // Whatever the destination needs has already been placed in sharedViewModel.
                    fragment.findNavController().navigate(2131429432, null, null, null)
                }
                is Resource.ErrorResource -> fragment.showError(message = state.message)
            }
        }
    }
}
