/*
 * Supplies the fixed unregister message logged when setting null.
 */
package inapp

import kotlin.jvm.functions.Function0

internal object UnregisterActivityNullLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppModuleManager unRegisterActivity() : setting null"
    }
}
