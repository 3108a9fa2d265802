package app.conference.service

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The wallet transactions calls, each with an encrypted String body or an id. Their server paths
 * are not in the tree, so the members carry no HTTP annotations and Retrofit refuses to call them.
 */
interface TransactionsApi {
    suspend fun getTransactions(request: String): Response<String?>

    suspend fun transactionRequest(request: String, transactionId: String): Response<String?>

    suspend fun transaction(transactionId: String): Response<String?>

    suspend fun limitedList(limit: String): Response<String?>

    suspend fun stringRequest(request: String): Response<String?>

    suspend fun responseBody(request: String): Response<ResponseBody?>

    suspend fun fundIn(request: String): Response<String?>
}
