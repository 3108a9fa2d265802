package app.conference.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The wallet transactions calls, each with an encrypted String body or an id. Their server paths
 * are not in the tree: getTransactions (the wallet home's list) is posted to its member's name, a
 * placeholder for the server's real path, as are transaction (the transaction detail screen's, its id the
 * body), stringRequest (a bill payment's break-up, the transaction id the body) and limitedList (the
 * transfer's recent receivers, the limit the body) and transactionRequest (a remittance's PIN check, the
 * transaction id a path segment); the others carry no HTTP annotations and Retrofit refuses to call them.
 */
interface TransactionsApi {
    @POST("getTransactions")
    suspend fun getTransactions(@Body request: String): Response<String?>

    @POST("transactionRequest/{transactionId}")
    suspend fun transactionRequest(@Body request: String, @Path("transactionId") transactionId: String): Response<String?>

    @POST("transaction")
    suspend fun transaction(@Body transactionId: String): Response<String?>

    @POST("limitedList")
    suspend fun limitedList(@Body limit: String): Response<String?>

    @POST("stringRequest")
    suspend fun stringRequest(@Body request: String): Response<String?>

    // A transaction's invoice (the withdrawal's success sheet: the transaction id the body; the file the answer)
    // and the recent payment methods ("fund-in" the body) go to their member's name too, a placeholder path.
    @POST("responseBody")
    suspend fun responseBody(@Body request: String): Response<ResponseBody?>

    @POST("fundIn")
    suspend fun fundIn(@Body request: String): Response<String?>
}
