/*
 * Fixed log text supplier giving only the bare setupEnvironment() prefix.
 */
package app.initialisation

import kotlin.jvm.internal.Lambda

internal class SetupEnvironmentMessage(arity: Int) : Lambda<String>(arity), () -> String {
    override fun invoke(): String {
        return "Core_EnvironmentHandler setupEnvironment() : "
    }
}
