/*
 * Supplies the fixed log prefix for single campaign payload fetches.
 */
package app.inapp.api

internal class FetchCampaignPayloadLogger: () -> String {
    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager fetchCampaignPayload() : "
    }
}
