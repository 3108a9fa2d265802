/*
 * Supplies a fixed log prefix for fetching a self-handled in-app, built lazily.
 */
package inapp

class GetSelfHandledMessage(
    val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppController getSelfHandledInApp() : "
    }
}
