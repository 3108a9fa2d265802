/*
 * Sends the given campaign event through the CampaignApi held in the wrapped repository and
 * returns the API's result.
 */
package app.usecase7

import app.campaigns.CampaignApi
import usecase.UseCase2 as UseCase
import app.promotion.model.CampaignEventRequest
import app.wrapper2.Box

/**
 * Use case to post campaign events.
 */
class PostCampaignEventUseCase(
    val repository: Box
) : UseCase<CampaignEventRequest, Any?>() {
    override suspend fun buildUseCase(params: CampaignEventRequest?): Any? {
        val api = repository.value as CampaignApi
        // The request must be non-null; a null request throws before the API is called.
        return api.sendCampaignEvent(params!!)
    }
}
