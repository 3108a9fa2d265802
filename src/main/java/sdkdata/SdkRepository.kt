package sdkdata

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The wallet's Retrofit service as the payment use cases call it (through SdkConfigHolder): each
 * call returns the encrypted response body, which the use case's handler decrypts. The server paths
 * of these calls are not in the tree: a call that a job runs through takes its member name as its
 * path (a placeholder for the server's real one); the others carry no HTTP annotation and Retrofit
 * refuses each with its own error.
 */
interface SdkRepository {
    // The wallet balance (StringVoidUseCaseB); the member's name stands in for its path.
    @GET("fetchNoInput")
    suspend fun fetchNoInput(): String

    suspend fun fetchText(): String

    @GET("fetchOther")
    suspend fun fetchOther(): String

    // The server's path is not in the tree: the member's name stands in for it.
    @POST("submitTransfer")
    suspend fun submitTransfer(@Body request: String): String

    // Infinite's upgrade request (StringParamsUseCaseB); the member's name stands in for its path.
    @POST("submitUpgrade")
    suspend fun submitUpgrade(@Body request: String): String

    // The Premium upgrade's finalizing after the bank link; the member's name stands in for its path.
    @POST("submitFinalize")
    suspend fun submitFinalize(@Body request: String): String

    // A document of Infinite's form (MultipartParamsUseCase), sent as a form part; the member's name stands in for its path.
    @Multipart
    @POST("uploadDocument")
    suspend fun uploadDocument(@Part document: MultipartBody.Part): String
}
