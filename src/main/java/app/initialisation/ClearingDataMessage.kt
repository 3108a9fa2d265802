/*
 * Fixed log text, supplied lazily, saying an environment switch is clearing data.
 */
package app.initialisation

import kotlin.jvm.internal.Lambda

internal class ClearingDataMessage(arity: Int) : Lambda<String>(arity), () -> String {
    override fun invoke(): String {
        return "Core_EnvironmentHandler setupEnvironment() : Environment switched, clearing data."
    }
}
