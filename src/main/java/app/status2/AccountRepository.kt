package app.status2

import app.blockedcontacts.ContactSyncCallback
import app.explore2.ExploreResponse
import chat.ChatApi
import retrofit2.Response

/**
 * The chat service API and the profile status table. chatApi is nullable: the status list does
 * without it, the explore calls below need it.
 */
class AccountRepository(
    val chatApi: ChatApi?,
    val statusDao: ContactSyncCallback,
) {
    // The explore calls of explore.services, answered by the chat service API.

    suspend fun startNewBill(categoryId: String): Response<ExploreResponse> = chatApi!!.startNewBill(categoryId)

    suspend fun getBillerOptions(): Response<ExploreResponse> = chatApi!!.getBillerOptions()

    suspend fun getBillingAccounts(pageState: String?, limit: Int?): Response<ExploreResponse> =
        chatApi!!.getBillingAccounts(pageState, limit)

    suspend fun searchServices(
        pageState: String?, limit: Int?, categoryId: String?, isFeatured: Boolean?, query: String?,
    ): Response<ExploreResponse> = chatApi!!.searchServices(pageState, limit, categoryId, isFeatured, query)
}
