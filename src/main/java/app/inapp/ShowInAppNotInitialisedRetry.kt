/*
 * Supplies, on invoke, the same message text as ShowInAppNotInitialised.
 */
package app.inapp

internal class ShowInAppNotInitialisedRetry : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_MoEInAppHelper showInApp() : Instance not initialised, cannot process further"
}
