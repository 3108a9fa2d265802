/*
 * Returns a constant log line reporting that a secondary path expired.
 */
package app.triggerevaluator

internal class SecondaryPathExpiredMessage: Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler onSdkInitialised() : " +
                "secondary path expired"
    }
}
