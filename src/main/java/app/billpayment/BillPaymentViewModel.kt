/*
 * Runs the bill payment calls and publishes their results on flows that screens collect. Each
 * public method launches in viewModelScope, signals loading, and calls a use case with one of the
 * inner callbacks, passing aesGcmEncryption as mapper. A callback decrypts the answer string,
 * parses it with Gson, and emits success or error by the parsed status; on an ApiException it
 * emits the exception message as an error. billDetail and getBillerResponse both use
 * billPaymentUseCase and both report on billDetailFlow, but only the latter maintains
 * billerResponse and isLoading.
 */
package app.billpayment

import adddetails.model.CountryModel
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitResponse
import app.ui2.Resource
import app.network.format
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import billing.BillPaymentAccountOptionsUseCase
import billing.BillPaymentUseCase
import billing.DeleteBillPaymentUseCase
import billing.StartBillPaymentUseCase
import billpayment.BillDetailResponse
import billpayment.BillerData
import billpayment.BillerResponse
import billpayment.BillingAccounts
import billpayment.GetBillsResponse
import billpayment.GetRechargeInfoResponse
import billpayment.StartBillingAccountRequest
import billpayment.StartBillingAccountResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.empty
import app.util4.simpleTagName as getKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption

/**
 * The one aesGcmEncryption instance both decrypts every callback answer and is passed to each use
 * case as its mapper.
 */
class BillPaymentViewModel(
  private val billPaymentUseCase: BillPaymentUseCase,
  private val deleteBillPaymentUseCase: DeleteBillPaymentUseCase,
  private val startBillPaymentUseCase: StartBillPaymentUseCase,
  private val billPaymentAccountOptionsUseCase: BillPaymentAccountOptionsUseCase,
  private val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {
  var billAccounts = ArrayList<CountryModel>()
  var billerId: String = ""
  var accountNumber: String = ""
  var paymentAmount: String = ""
  var minimumAmount: String = "0.0"
  var maximumAmount: String = "1.0"
  var billerData = BillerData()
  var billPaymentForm = BillingAccounts(null)
  var accountOptions = listOf<BillerResponse>()

  init {
    String.empty()
  }

  var selectedAccountId = ""
  var paymentCode = ""
  var upcomingBills = listOf<BillDetailResponse>()
  var pastBills = listOf<BillDetailResponse>()
  /**
   * Nothing in this class assigns it; reading it before some caller does throws
   * UninitializedPropertyAccessException.
   */
  lateinit var billDetailResponse: BillDetailResponse
  /**
   * Built with default arguments, so there is no replay and no extra buffer: a value emitted while
   * nobody collects is lost, and a screen that subscribes later never sees earlier results.
   */
  val billDetailFlow = MutableSharedFlow<Resource<GetBillsResponse>>()
  /**
   * The same object as billDetailFlow and still a MutableSharedFlow, so it holds no current value;
   * the other StateFlow-named properties below alias their flows the same way.
   */
  val billDetailStateFlow = billDetailFlow

  val deleteBillPaymentFlow = MutableSharedFlow<Resource<ApiResponse>>()
  val deleteBillPaymentStateFlow = deleteBillPaymentFlow

  val startBillPaymentFlow = MutableSharedFlow<Resource<StartBillingAccountResponse>>()
  val startBillPaymentStateFlow = startBillPaymentFlow

  val accountOptionsFlow = MutableSharedFlow<Resource<GetRechargeInfoResponse>>()
  val accountOptionsStateFlow = accountOptionsFlow

  /** The user's bill accounts (domestic, then international), as the last load gave them. */
  val billerResponse = MutableStateFlow<List<BillDetailResponse>>(emptyList())

  /** The bills the user picked for payment. */
  val selectedAccountsFlow = MutableStateFlow<List<BillDetailResponse>>(ArrayList())

  /** True while the bill accounts are loading. */
  val isLoading = MutableStateFlow(false)

  /**
   * Parses the answer of fetchAccountOptions and reports it on accountOptionsFlow.
   */
  @Instrumented
  inner class AccountOptionsCallback : WalletApiCallback() {
    // Called with an ApiException; turns its message into an error Resource.
    override suspend fun a(
      exception: ApiException
    ) {
      accountOptionsFlow.emit(Resource.createError(exception.message))
    }

    override suspend fun b(response: Any?) {
      // A null answer throws here before anything is emitted, so collectors stay on the loading
      // state.
      response!!
      val encResponse = response as String
      // A null decryption result becomes an empty string rather than stopping the parse.
      val jsonStr = aesGcmEncryption.decrypt(encResponse).orEmpty()
      // The key comes from the encrypted text, not the decrypted JSON, and format combines it with
      // jsonStr to form fromJson's first argument.
      val responseKey = encResponse.getKey()
      val responseType = AccountOptionsResponseType().type
      val responseBean: GetRechargeInfoResponse =
        GsonInstrumentation.fromJson(format(responseKey, jsonStr), jsonStr, responseType)
      // Status false becomes an error carrying the answer's own message, built with the same
      // createError call as a transport failure.
      if (responseBean.status) {
        accountOptionsFlow.emit(Resource.SuccessResource(responseBean))
      } else {
        accountOptionsFlow.emit(Resource.createError(responseBean.message))
      }
    }
  }

  /**
   * Parses the answer of billDetail, with the same decrypt-and-parse steps as
   * AccountOptionsCallback.
   */
  @Instrumented
  inner class BillDetailCallback : WalletApiCallback() {
    override suspend fun a(
      exception: ApiException
    ) {
      billDetailFlow.emit(Resource.createError(exception.message))
    }

    override suspend fun b(response: Any?) {
      response!!
      val encResponse = response as String
      val jsonStr = aesGcmEncryption.decrypt(encResponse).orEmpty()
      val responseKey = encResponse.getKey()
      val responseType = BillDetailResponseType().type
      val responseBean: GetBillsResponse =
        GsonInstrumentation.fromJson(format(responseKey, jsonStr), jsonStr, responseType)
      if (responseBean.status) {
        // The lists are replaced only on status true and before the emit, so a collector reacting
        // to success already reads the new upcomingBills and pastBills.
        upcomingBills = responseBean.result.upcomingBills
        pastBills = responseBean.result.pastBills
        billDetailFlow.emit(Resource.SuccessResource(responseBean))
      } else {
        billDetailFlow.emit(Resource.createError(responseBean.message))
      }
    }
  }

  @Instrumented
  inner class StartBillPaymentCallback : WalletApiCallback() {
    override suspend fun a(
      exception: ApiException
    ) {
      startBillPaymentFlow.emit(Resource.createError(exception.message))
    }

    override suspend fun b(response: Any?) {
      response!!
      val encResponse = response as String
      val jsonStr = aesGcmEncryption.decrypt(encResponse).orEmpty()
      val responseKey = encResponse.getKey()
      val responseType = StartBillPaymentResponseType().type
      val responseBean: StartBillingAccountResponse =
        GsonInstrumentation.fromJson(format(responseKey, jsonStr), jsonStr, responseType)
      if (responseBean.status) {
        startBillPaymentFlow.emit(Resource.SuccessResource(responseBean))
      } else {
        startBillPaymentFlow.emit(Resource.createError(responseBean.message))
      }
    }
  }

  @Instrumented
  inner class DeleteBillPaymentCallback : WalletApiCallback() {
    override suspend fun a(
      exception: ApiException
    ) {
      deleteBillPaymentFlow.emit(Resource.createError(exception.message))
    }

    override suspend fun b(response: Any?) {
      response!!
      val encResponse = response as String
      val jsonStr = aesGcmEncryption.decrypt(encResponse).orEmpty()
      val responseKey = encResponse.getKey()
      val responseType = DeleteBillPaymentResponseType().type
      val responseBean: ApiResponse =
        GsonInstrumentation.fromJson(format(responseKey, jsonStr), jsonStr, responseType)
      if (responseBean.status) {
        // Success goes through FlowUtils.emitResponse instead of being wrapped in SuccessResource
        // here.
        emitResponse(responseBean, deleteBillPaymentFlow)
      } else {
        deleteBillPaymentFlow.emit(Resource.createError(responseBean.message))
      }
    }
  }

  /**
   * Emits loading, then hands the request to the use case inside its params object; the outcome
   * arrives later on startBillPaymentFlow, which a screen must already be collecting.
   */
  fun startBillPayment(request: StartBillingAccountRequest) {
    viewModelScope.launch {
      startBillPaymentFlow.emit(Resource.LoadingResource())
      val callback = StartBillPaymentCallback()
      startBillPaymentUseCase(
        callback, params = StartBillPaymentUseCase.StartBillPaymentParams().apply {
          startBillingAccountRequest = request
        },
        mapper = aesGcmEncryption
      )
    }
  }

  fun deleteBillPayment(deleteId: String) {
    viewModelScope.launch {
      deleteBillPaymentFlow.emit(Resource.LoadingResource())
      val callback = DeleteBillPaymentCallback()
      deleteBillPaymentUseCase(
        callback, params = DeleteBillPaymentUseCase.DeleteBillPaymentParams().apply {
          deleteBillId = deleteId
        },
        mapper = aesGcmEncryption
      )
    }
  }

  /**
   * Requests the bills with no parameters; getBillerResponse makes the same use case call with a
   * different callback.
   */
  fun billDetail() {
    viewModelScope.launch {
      billDetailFlow.emit(Resource.LoadingResource())
      val callback = BillDetailCallback()
      billPaymentUseCase(callback, mapper = aesGcmEncryption)
    }
  }

  /**
   * Used only by getBillerResponse; unlike BillDetailCallback, it fills billerResponse and clears
   * isLoading instead of updating upcomingBills and pastBills.
   */
  @Instrumented
  inner class BillerResponseCallback : WalletApiCallback() {
    override suspend fun a(
      exception: ApiException
    ) {
      // Cleared before the emit, which can suspend until collectors take the value, so loading
      // ends even while the error waits.
      isLoading.value = false
      billDetailFlow.emit(Resource.createError(exception.message))
    }

    override suspend fun b(response: Any?) {
      response!!
      val encResponse = response as String
      val jsonStr = aesGcmEncryption.decrypt(encResponse).orEmpty()
      val responseKey = encResponse.getKey()
      val responseType = BillDetailResponseType().type
      val responseBean: GetBillsResponse =
        GsonInstrumentation.fromJson(format(responseKey, jsonStr), jsonStr, responseType)
      // A false status leaves the last list in place. The bills home's due bills (billDetailStateFlow) come
      // from the same answer, after its accounts.
      if (responseBean.status) {
        // Two domestic and one international account give a three-item list. MutableStateFlow
        // drops a value equal to the current one, so an unchanged list does not notify collectors
        // again.
        billerResponse.value = responseBean.result.dom + responseBean.result.int
        billDetailFlow.emit(Resource.SuccessResource(responseBean))
      } else {
        billDetailFlow.emit(Resource.createError(responseBean.message))
      }
      // Reached after either emit; if the answer is null or not a string, the !! or the cast above
      // throws first and isLoading stays true.
      isLoading.value = false
    }
  }

  /**
   * Loads the user's bill accounts into [billerResponse], then hands the answer to [billDetailStateFlow];
   * [isLoading] is true meanwhile.
   */
  fun getBillerResponse() {
    viewModelScope.launch {
      // Unlike billDetail, no LoadingResource goes to billDetailFlow; loading shows only through
      // isLoading.
      isLoading.value = true
      billPaymentUseCase(BillerResponseCallback(), mapper = aesGcmEncryption)
    }
  }

  fun fetchAccountOptions(accountId: String) {
    viewModelScope.launch {
      accountOptionsFlow.emit(Resource.LoadingResource())
      val callback = AccountOptionsCallback()
      billPaymentAccountOptionsUseCase(
        callback, params = BillPaymentAccountOptionsUseCase.BillAccountOptionsParams().apply {
          billId = accountId
        }, mapper = aesGcmEncryption
      )
    }
  }
}
