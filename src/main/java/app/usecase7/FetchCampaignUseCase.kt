/*
 * Casts the wrapped repository value to CampaignApi and returns its campaign list, ignoring the
 * string parameter.
 */
package app.usecase7

import app.campaigns.CampaignApi
import usecase.UseCase2 as UseCase
import app.wrapper2.Box

class FetchCampaignUseCase(val repository: Box) : UseCase<String, Any?>() {
    override suspend fun buildUseCase(params: String?): Any? {
        val api = repository.value as CampaignApi
        return api.listCampaigns()
    }
}
