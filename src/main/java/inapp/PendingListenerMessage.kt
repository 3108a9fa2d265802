/*
 * Supplies a fixed log line saying a pending self-handled listener was added.
 */
package inapp

class PendingListenerMessage(
    val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppController getSelfHandledInApp() : Added pendingSelfHandledListener"
    }
}
