/*
 * Returns a fixed log prefix for the auto-dismiss runnable lookup when invoked.
 */
package inapp

internal class AutoDismissRunnableLogLambda(private val p: InAppViewHandler) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_ViewHandler getAutoDismissRunnableForCampaign() : "
}
