/*
 * Supplies a fixed log line, joined from two literals, saying in-app sync is still pending.
 */
package inapp

class SyncPendingMessage(
    val controller: InAppController
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppController" +
                " getSelfHandledInApp() : InApp sync pending."
    }
}
