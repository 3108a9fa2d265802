/*
 * Returns a constant log prefix with no details, used for SDK initialisation.
 */
package app.triggerevaluator

internal class SdkInitialisedMessage : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler onSdkInitialised() : "
    }
}
