package remittance

import adddetails.model.BeneficiaryModel
import adddetails.model.ResendRemittanceResponse
import androidx.lifecycle.viewModelScope
import androidx.work.UseCaseCallback
import app.crypto2.AesGcmEncryption
import app.delivery.GetRemittanceDetailsUseCase
import app.lean.bank.BaseViewModel
import app.network.ApiException
import app.network.format
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import remittance.receipt.ResendResponseType
import transactions.TransactionItem

/**
 * The exchange screen's recent remittances and its "send again" of one of them.
 */
class RemittanceViewModel(
    val resendRemittanceUseCase: GetRemittanceDetailsUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /** The recent remittances the screen shows. */
    val transactionItems = ArrayList<TransactionItem>()
    val transactionsFlow = MutableSharedFlow<ArrayList<TransactionItem>>()

    /** The beneficiary of a remittance fetched to be sent again; null when the fetch failed. */
    val sendAgainRemittanceFlow = MutableSharedFlow<BeneficiaryModel?>()
    /** The remittance chosen to be sent again. */
    var sendAgainRemittance: BeneficiaryModel? = null

    fun setSelectedRemittance(remittance: BeneficiaryModel) {
        sendAgainRemittance = remittance
    }

    /** Fetches the remittance's details, as the receipt's resend does; the result goes to sendAgainRemittanceFlow. */
    fun sendAgainFetchRemittance(remittanceId: String) {
        viewModelScope.launch {
            resendRemittanceUseCase.execute(
                SendAgainFetcher(),
                GetRemittanceDetailsUseCase.Params(remittanceId),
                aesgcmEncryption
            )
        }
    }

    internal inner class SendAgainFetcher : UseCaseCallback<String>() {
        override suspend fun onError(error: ApiException) {
            sendAgainRemittanceFlow.emit(null)
        }

        override suspend fun onSuccess(data: String) {
            val decryptedResponse = aesgcmEncryption?.decrypt(data) ?: ""
            val response: ResendRemittanceResponse = GsonInstrumentation.fromJson(
                format(data.getShortClassName(), decryptedResponse),
                decryptedResponse,
                ResendResponseType().type
            )
            sendAgainRemittanceFlow.emit(if (response.status) response.result.beneficiary else null)
        }
    }
}
