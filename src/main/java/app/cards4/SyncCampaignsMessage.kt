/*
 * Returns a constant log-message prefix when invoked as a lambda.
 */
package app.cards4

object SyncCampaignsMessage : Function0<String> {
    override fun invoke(): String {
        return "Core_CardManager syncCampaignsIfRequired(): "
    }
}
