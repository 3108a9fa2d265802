/*
 * Runs three bill operations (add, edit, fetch) through use cases and reports each one as a stream
 * of Resource states. A starter coroutine emits a loading state on the matching shared flow. It
 * then gives the use case an inner handler and the AES-GCM helper. That handler later decrypts the
 * response string, parses it with Gson and emits success or error on the same flow. The flows are
 * the only state that starters, handlers and screens share, so a screen must already be collecting
 * when a request starts if it is to see its states.
 */
package app.billpayment2

import androidx.work.WalletApiCallback
import billing.BillPaymentQuery
import billing.BillRequestQuery
import billing.BillStatusQuery
import billpayment.AddBillAccountResponse
import billpayment.GetBillDetailResponse
import app.util4.simpleTagName as getShortClassName
import app.network.format as createGson
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.ApiException
import api.ApiResponse
import app.ui2.Resource
import app.crypto2.AesGcmEncryption
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils

class BillPaymentViewModel(
    internal val addBillPaymentUseCase: BillRequestQuery,
    internal val editBillPaymentUseCase: BillPaymentQuery,
    internal val fetchBillUseCase: BillStatusQuery,
    internal val aesGcmEncryption: AesGcmEncryption,
) : BaseViewModel(){

    /**
     * Built with default arguments, so there is no replay: a state emitted while no collector is
     * subscribed is lost.
     */
    internal val _addBillFlow =
        MutableSharedFlow<Resource<AddBillAccountResponse>>()
    internal val addBillFlow : MutableSharedFlow<Resource<AddBillAccountResponse>> = _addBillFlow

    internal val _editBillFlow = MutableSharedFlow<Resource<ApiResponse>>()
    /**
     * This is the same object as _editBillFlow, so collectors of either name see the same
     * emissions.
     */
    internal val editBillFlowAlias : MutableSharedFlow<Resource<ApiResponse>> = _editBillFlow

    internal val _fetchBillFlow = MutableSharedFlow<Resource<GetBillDetailResponse>>()
    internal val fetchBillFlowAlias : MutableSharedFlow<Resource<GetBillDetailResponse>> = _fetchBillFlow


    /** Loads one bill's details; the states arrive on the fetch flow. */
    fun fetchBill(billId: String) {
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            FetchBillCoroutine(this@BillPaymentViewModel, billId).execute()
        }
    }

    /**
     * Being inner, it emits on this view model's add flow and uses its decryption helper.
     * AddBillCoroutine hands it to the add use case.
     */
    internal  inner class AddBillRequestHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {
            // Only this handler runs the base class handling before it emits the error.
            super.a(exception)
            _addBillFlow.emit(Resource.ResourceFactory.createError(exception.errorMessage()))
        }

        override suspend fun b(r: Any?) {
            // A null response throws here, and a non-String response fails the cast below, in both
            // cases before any state is emitted.
            r!!
            val response = r as String
            response.apply {

                val json = aesGcmEncryption.decrypt(this) ?: ""
                val responseModel = createGson(this.getShortClassName(), json).fromJson<AddBillAccountResponse>(json, AddBillResponseTypeToken().type)
                // status picks the state: true emits the parsed model as success, and false emits
                // an error carrying the response's message.
                if (responseModel.status) {
                    _addBillFlow.emit(Resource.SuccessResource<AddBillAccountResponse>(responseModel))
                }else{
                    _addBillFlow.emit(Resource.ResourceFactory.createError(responseModel.message))
                }
            }
        }
    }


    internal  inner class EditBillRequestHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {
            _editBillFlow.emit(Resource.ResourceFactory.createError(exception.errorMessage()))
        }

        override suspend fun b(r: Any?) {
            r!!
            val response = r as String
            response.apply {
                val json = aesGcmEncryption.decrypt(this) ?: ""
                val responseModel = createGson(this.getShortClassName(), json).fromJson<ApiResponse>(json, BillStatusTypeToken().type)
                if (responseModel.status) {
                    // Success goes through FlowUtils.emitSuccess instead of a direct emit, unlike
                    // the add and fetch handlers.
                    FlowUtils.emitSuccess<ApiResponse>(responseModel, _editBillFlow)
                }else{
                    _editBillFlow.emit(Resource.ResourceFactory.createError(responseModel.message))
                }
            }
        }
    }


    internal  inner class FetchBillRequestHandler : WalletApiCallback() {
        override suspend fun a(exception: ApiException) {
            _fetchBillFlow.emit(Resource.ResourceFactory.createError(exception.errorMessage()))
        }

        override suspend fun b(r: Any?) {
            r!!
            val response = r as String
            response.apply {
                val json = aesGcmEncryption.decrypt(this) ?: ""
                val responseModel =createGson(this.getShortClassName(), json).fromJson<GetBillDetailResponse>(json, BillDetailsTypeToken().type)
                if (responseModel.status) {
                    _fetchBillFlow.emit(Resource.SuccessResource<GetBillDetailResponse>(responseModel))
                }else{
                    _fetchBillFlow.emit(Resource.ResourceFactory.createError(responseModel.message))
                }
            }
        }
    }
}
