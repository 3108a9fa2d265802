package app.payments.api

import retrofit2.http.Body

/**
 * The wallet's payment service as the payment request handlers call it: each call takes the
 * encrypted request (where there is one) and returns the encrypted response body, which the
 * handler's callback decrypts. The server paths of these calls are not in the tree, so the methods
 * carry no HTTP annotation and Retrofit refuses each call with its own error.
 */
interface PaymentApi {
    suspend fun fundInBank(@Body request: String): String

    suspend fun fundOutBank(@Body request: String): String

    suspend fun updatePaymentStatus(@Body request: String, transactionId: String): String

    suspend fun linkBankAccount(@Body request: String): String

    suspend fun addWithdrawBankAccount(@Body request: String): String

    suspend fun validateWithdrawBank(@Body request: String): String

    suspend fun deleteBeneficiaries(@Body request: String): String

    suspend fun reloadData(): String

    suspend fun clearSession(): String

    suspend fun logout(): String

    suspend fun refreshToken(): String

    suspend fun syncData(): String
}
