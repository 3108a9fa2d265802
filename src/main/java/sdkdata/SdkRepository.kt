package sdkdata

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Part

/**
 * The wallet's Retrofit service as the payment use cases call it (through SdkConfigHolder): each
 * call returns the encrypted response body, which the use case's handler decrypts. The server paths
 * of these calls are not in the tree, so the methods carry no HTTP annotation and Retrofit refuses
 * each call with its own error; fetchOther (the wallet types CytaTra lists) goes to its member's name, a
 * placeholder for the server's real path.
 */
interface SdkRepository {
    suspend fun fetchNoInput(): String

    suspend fun fetchText(): String

    @GET("fetchOther")
    suspend fun fetchOther(): String

    suspend fun submitTransfer(@Body request: String): String

    suspend fun submitUpgrade(@Body request: String): String

    suspend fun submitFinalize(@Body request: String): String

    suspend fun uploadDocument(@Part document: MultipartBody.Part): String
}
