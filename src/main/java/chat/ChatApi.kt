package chat

import app.model.profile.PredefinedStatusResponse
import retrofit2.Response

/**
 * The chat service API that AccountRepository holds.
 */
interface ChatApi {
    // The status suggestions of the profile status screen: their server path is not in the tree,
    // so the call carries no HTTP annotation and Retrofit refuses it with its own error.
    suspend fun getPredefinedStatuses(): Response<PredefinedStatusResponse>

    // The explore calls (a category's services, the categories, a page of categories, a service
    // search): their server paths are not in the tree either.
    suspend fun startNewBill(categoryId: String): Response<String>

    suspend fun getBillerOptions(): Response<String>

    suspend fun getBillingAccounts(pageState: String?, limit: Int?): Response<String>

    suspend fun searchServices(
        pageState: String?, limit: Int?, categoryId: String?, isFeatured: Boolean?, query: String?,
    ): Response<String>
}
