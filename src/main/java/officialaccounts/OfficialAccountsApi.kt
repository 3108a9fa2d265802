/*
 * Declares a Retrofit suspend GET on api/official-accounts; the raw Response lets callers check
 * the status.
 */
package officialaccounts

import officialaccount.OfficialAccountsResponse
import retrofit2.Response
import retrofit2.http.GET

interface OfficialAccountsApi {
    @GET("api/official-accounts")
    suspend fun getOfficialAccounts() : Response<OfficialAccountsResponse>
}
