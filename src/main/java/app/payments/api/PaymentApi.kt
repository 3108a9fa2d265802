package app.payments.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The payment server's calls that the app.payment.request handlers make: each takes the request
 * already encrypted to a String by RequestMapper and returns the raw encrypted response body.
 * Their server paths are not in the tree, so the methods carry no HTTP annotation and Retrofit
 * refuses a call with its own error; the bank accounts' list (refreshToken, the payout sources), removal
 * (deleteBeneficiaries), the accounts to link (clearSession), their linking (linkBankAccount) and the
 * withdrawal to one (fundOutBank), and the wallet upgrade's banks to pick (logout) and customer registration
 * (reloadData), and the bank top-up (fundInBank) and its status (updatePaymentStatus, the transaction in the path) go
 * to their member's name, a placeholder for the server's real path.
 */
interface PaymentApi {
    @POST("linkBankAccount")
    suspend fun linkBankAccount(@Body request: String): String

    @POST("fundInBank")
    suspend fun fundInBank(@Body request: String): String

    @POST("fundOutBank")
    suspend fun fundOutBank(@Body request: String): String

    suspend fun validateWithdrawBank(request: String): String

    @POST("deleteBeneficiaries")
    suspend fun deleteBeneficiaries(@Body request: String): String

    suspend fun addWithdrawBankAccount(request: String): String

    @POST("updatePaymentStatus/{transactionId}")
    suspend fun updatePaymentStatus(@Body request: String, @Path("transactionId") transactionId: String): String

    @GET("clearSession")
    suspend fun clearSession(): String

    @GET("logout")
    suspend fun logout(): String

    @GET("refreshToken")
    suspend fun refreshToken(): String

    // The withdrawal's fee; its path too is the member's name, a placeholder for the server's real path.
    @GET("syncData")
    suspend fun syncData(): String

    @GET("reloadData")
    suspend fun reloadData(): String
}
