/*
 * Supplies the fixed log prefix for campaign parsing messages as a lambda.
 */
package app.inapp.api

internal class CampaignFromResponseLogger(private val parser: CampaignResponseParser) : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_Parser campaignFromResponse() : "
    }
}
