/*
 * Supplies a fixed log message prefix for the view build step.
 */
package inapp

import kotlin.jvm.functions.Function0

internal class BuildInAppLog(private val viewHandler: InAppViewHandler): Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ViewHandler buildInApp() : "
}
