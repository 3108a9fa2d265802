package user.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Bodies are raw Strings, so callers build the payload and the Retrofit converter must accept
 * String.
 */
interface InviteApi {

    @POST("user/user/invite")
    suspend fun invite(@Body sendInviteRequest: String): Response<String>

    @POST("user/user/provider-config")
    suspend fun providerConfig(@Body registrationRequest: String): Response<String>


    @POST("user/user/device/update")
    suspend fun updateDeviceToken(@Body updateToken: String): Response<String>

    /**
     * The only GET here; it sends no body.
     */
    @GET("user/home")
    suspend fun home  ( ): Response<String>

    // The server paths of the two calls below are not in the tree: clearInvite (the wallet's app
    // configuration, DeviceLinkFlow.fetchAppInfo) and requestInvite (the identity token) are posted
    // to their members' names, placeholders for the server's real paths.
    @POST("clearInvite")
    suspend fun clearInvite(): String

    @POST("requestInvite")
    suspend fun requestInvite(@Body inviteRequest: String): String


}
