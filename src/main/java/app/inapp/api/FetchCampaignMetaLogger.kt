/*
 * Supplies the fixed log prefix for campaign meta fetch messages.
 */
package app.inapp.api

internal class FetchCampaignMetaLogger : () -> String {
    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager fetchCampaignMeta() : "
    }
}
