package app.api2

import integrity.model.CheckDeviceIntegrityRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import app.conference.BaseResponse
import app.wallet.model.EnableWalletResponse
import app.wallet.model.WalletConfigResponse
import app.remote.config.InfoBaseResponse
import retrofit2.http.GET

interface Session {
    /**
     * The server's app configuration (SplashLaunchCoroutine, at each start). Its server path is not in the
     * tree: the member's name stands in for it (a placeholder for the server's real path).
     */
    @GET("appInfo")
    suspend fun appInfo(): Response<InfoBaseResponse>

    /**
     * The path is relative to the Retrofit base URL. A Response return type means non-2xx replies
     * do not throw, so callers must check the status.
     */
    @POST("api/home/play-store-integrity-check")
    suspend fun checkDeviceIntegrity(@Body checkDeviceIntegrityRequest: CheckDeviceIntegrityRequest): Response<BaseResponse>

    /** The server's path is not in the tree: posted to the member's name, a placeholder for the real path. */
    @POST("walletConfig")
    suspend fun walletConfig(): Response<WalletConfigResponse>

    /** As walletConfig: a placeholder path. */
    @POST("enableWallet")
    suspend fun enableWallet(): Response<EnableWalletResponse>
}
