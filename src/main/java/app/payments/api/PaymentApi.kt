package app.payments.api

/**
 * The payment server's calls that the app.payment.request handlers make: each takes the request
 * already encrypted to a String by RequestMapper and returns the raw encrypted response body.
 * Their server paths are not in the tree, so the methods carry no HTTP annotation and Retrofit
 * refuses a call with its own error.
 */
interface PaymentApi {
    suspend fun linkBankAccount(request: String): String

    suspend fun fundInBank(request: String): String

    suspend fun fundOutBank(request: String): String

    suspend fun validateWithdrawBank(request: String): String

    suspend fun deleteBeneficiaries(request: String): String

    suspend fun addWithdrawBankAccount(request: String): String

    suspend fun updatePaymentStatus(request: String, transactionId: String): String

    suspend fun clearSession(): String

    suspend fun logout(): String

    suspend fun refreshToken(): String

    suspend fun syncData(): String

    suspend fun reloadData(): String
}
