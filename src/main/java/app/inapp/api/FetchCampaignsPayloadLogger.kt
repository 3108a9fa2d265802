/*
 * Supplies the fixed log prefix for multi-campaign payload fetch messages.
 */
package app.inapp.api

internal class FetchCampaignsPayloadLogger : () -> String  {

    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager fetchCampaignsPayload() : "
    }
}
