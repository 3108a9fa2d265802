/*
 * Supplies the fixed log prefix for test campaign fetch messages.
 */
package app.inapp.api

internal class FetchTestCampaignLogger : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager fetchTestCampaign() : "
    }
}
