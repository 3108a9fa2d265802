/*
 * Fixed log text, supplied lazily, reporting that data was cleared after an environment switch.
 */
package app.initialisation

import kotlin.jvm.internal.Lambda

internal class DataClearedMessage(arity: Int) : Lambda<String>(arity), () -> String {
    override fun invoke(): String {
        return "Core_EnvironmentHandler setupEnvironment() : data cleared."
    }
}
