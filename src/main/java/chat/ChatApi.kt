package chat

import app.model.profile.PredefinedStatusResponse
import app.explore2.ExploreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The chat service API that AccountRepository holds.
 */
interface ChatApi {
    // The status suggestions of the profile status screen: their server path is not in the tree,
    // so the call carries no HTTP annotation and Retrofit refuses it with its own error.
    suspend fun getPredefinedStatuses(): Response<PredefinedStatusResponse>

    // The explore calls (a category's services, the categories, a page of categories, a service
    // search): their server paths are not in the tree either. Each goes to the member's name, a
    // placeholder for the server's path, and comes back as the sections Explore and the shop list.
    @GET("startNewBill")
    suspend fun startNewBill(@Query("categoryId") categoryId: String): Response<ExploreResponse>

    @GET("getBillerOptions")
    suspend fun getBillerOptions(): Response<ExploreResponse>

    @GET("getBillingAccounts")
    suspend fun getBillingAccounts(@Query("pageState") pageState: String?, @Query("limit") limit: Int?): Response<ExploreResponse>

    @GET("searchServices")
    suspend fun searchServices(
        @Query("pageState") pageState: String?, @Query("limit") limit: Int?, @Query("categoryId") categoryId: String?,
        @Query("isFeatured") isFeatured: Boolean?, @Query("query") query: String?,
    ): Response<ExploreResponse>
}
