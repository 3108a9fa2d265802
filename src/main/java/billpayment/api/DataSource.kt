package billpayment.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Request bodies go in as already serialized strings, and every call returns the raw body as
 * Response<String>, leaving parsing and status checks to callers.
 */
interface DataSource {
    @GET("bill-payment/billing-accounts")
    suspend fun getBillingAccounts(): Response<String>

    @POST("bill-payment/billing-accounts/create")
    suspend fun createBillingAccount(
        @Body addNewBillRequest: String,
    ): Response<String>

    /**
     * The body comes before the path id here. Retrofit binds arguments by annotation, not by
     * position.
     */
    @PUT("bill-payment/billing-accounts/edit/{id}")
    suspend fun editBillingAccount(
        @Body editBillRequest: String,
        @Path("id") id: String,
    ): Response<String>

    @HTTP(method = "DELETE", path = "bill-payment/billing-accounts/delete/{id}")
    suspend fun deleteBillingAccount(
        @retrofit2.http.Path("id") id: String,
    ): Response<String>

    @GET("bill-payment/billing-categories")
    suspend fun getBillingCategories(@Query("countryCode") countryCode: String): Response<String>

    @GET("bill-payment/billing-accounts/get-account-options/{id}")
    suspend fun getAccountOptions(
        @Path("id") id: String,
    ): Response<String>

    @GET("bill-payment/billing-accounts/get-account-detail/{id}")
    suspend fun getAccountDetail(
        @Path("id") id: String,
    ): Response<String>

    @GET("bill-payment/billing/countries")
    suspend fun getBillingCountries(): Response<String>

    @POST("bill-payment/billing/get-exchange-rate")
    suspend fun getExchangeRate(
        @Body body: String,
    ): Response<String>

    @GET("bill-payment/billing-accounts/v2/get-biller-options/{id}")
    suspend fun getBillerOptions(
        @Path("id") id: String,
    ): Response<String>

    @POST("bill-payment/billing/v2/start")
    suspend fun startNewBill(
        @Body addNewBillRequest: String,
    ): Response<String>

    @POST("bill-payment/billing/confirm-payment")
    suspend fun confirmBillPayment(@Body payBillRequest: String): Response<String>

    // The billing queries of the billing package: their server paths are not in the tree. The bill countries,
    // a country's billers and a biller's options go to their member's name, a placeholder for the server's real
    // path; the others carry no HTTP annotation and Retrofit refuses a call with its own error.
    @GET("getBillCounts")
    suspend fun getBillCounts(): String?

    @GET("getBillHistory")
    suspend fun getBillHistory(@Query("billId") billId: String): String?

    @GET("getCountryBills")
    suspend fun getCountryBills(@Query("countryCode") countryCode: String): String?

    suspend fun getBillDetail(billId: String): String?

    suspend fun getBillReceipt(billId: String): String?

    suspend fun startBillingAccount(request: String): String?

    suspend fun syncBills(): String?
}
