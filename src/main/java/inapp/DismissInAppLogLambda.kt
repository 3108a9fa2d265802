/*
 * Returns a fixed log prefix for the view handler's dismiss step, built when invoked.
 */
package inapp

internal class DismissInAppLogLambda(private val p: InAppViewHandler) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_ViewHandler dismissInApp() : "
}
