/*
 * Supplies a fixed log message for showInApp called before initialisation.
 */
package app.inapp

internal class ShowInAppNotInitialised : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_MoEInAppHelper showInApp() : Instance not initialised, cannot process further"
}
