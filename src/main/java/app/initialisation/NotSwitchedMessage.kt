/*
 * Fixed log text, supplied lazily, for when setupEnvironment finds the environment has not
 * switched.
 */
package app.initialisation

import kotlin.jvm.internal.Lambda

internal class NotSwitchedMessage(arity: Int) : Lambda<String>(arity), () -> String {
    override fun invoke(): String {
        return "Core_EnvironmentHandler setupEnvironment() : environment has not switched."
    }
}
