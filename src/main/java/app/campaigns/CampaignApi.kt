/*
 * Retrofit endpoints for campaigns: a GET that lists them as a PromotionalPopUpResponse and a POST
 * that sends a CampaignEventRequest body.
 */
package app.campaigns

import app.promotion.model.CampaignEventRequest
import app.promotion.model.CampaignEventResponse
import app.promotion.model.PromotionalPopUpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CampaignApi {

    /**
     * Returning Response means a non-2xx status does not throw, so callers check it themselves.
     */
    @GET("api/campaigns/list")
    suspend fun listCampaigns(
    ): Response<PromotionalPopUpResponse>

    @POST("api/campaigns/event")
    suspend fun sendCampaignEvent(
        @Body request: CampaignEventRequest
    ): Response<CampaignEventResponse>
}
