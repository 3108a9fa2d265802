/*
 * Supplies a fixed log line saying app open will attempt initialisation.
 */
package inapp

class InitialisationProcessMessage() : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_TriggeredInAppHandler onAppOpen() : will try to process sdk initialisation"
    }
}
