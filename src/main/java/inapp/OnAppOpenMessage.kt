/*
 * Supplies a fixed log prefix for app open, built only when invoked.
 */
package inapp

class OnAppOpenMessage() : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_TriggeredInAppHandler onAppOpen() : "
    }
}
