/*
 * Supplies a fixed log message for showNudge called before initialisation.
 */
package app.inapp

internal class ShowNudgeNotInitialised : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_MoEInAppHelper showNudge() : Instance not initialised, cannot process further"
}
