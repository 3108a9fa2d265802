/*
 * Supplies a fixed log message, built only on invoke, saying the in-app closed before
 * auto-dismissal.
 */
package inapp

internal class AutoDismissClosedLogLambda(private val p: InAppViewHandler) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_ViewHandler getAutoDismissRunnableForCampaign() : InApp was closed  before being dismissed."
}
