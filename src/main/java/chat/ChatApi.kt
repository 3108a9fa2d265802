package chat

import app.model.profile.PredefinedStatusResponse
import app.explore2.ExploreResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The chat service API that AccountRepository holds.
 */
interface ChatApi {
    // The status suggestions of the profile status screen: their server path is not in the tree,
    // so the call carries no HTTP annotation and Retrofit refuses it with its own error.
    suspend fun getPredefinedStatuses(): Response<PredefinedStatusResponse>

    // The explore calls (a category's services, the categories, a page of categories, a service
    // search): their server paths are not in the tree either. The categories go to the member's name, a
    // placeholder for the server's path, and come back as the sections Explore lists.
    suspend fun startNewBill(categoryId: String): Response<String>

    @GET("getBillerOptions")
    suspend fun getBillerOptions(): Response<ExploreResponse>

    suspend fun getBillingAccounts(pageState: String?, limit: Int?): Response<String>

    suspend fun searchServices(
        pageState: String?, limit: Int?, categoryId: String?, isFeatured: Boolean?, query: String?,
    ): Response<String>
}
