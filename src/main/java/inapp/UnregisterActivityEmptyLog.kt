/*
 * Supplies a fixed message prefix for unregistering an activity.
 */
package inapp

import kotlin.jvm.functions.Function0

internal object UnregisterActivityEmptyLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppModuleManager unRegisterActivity() : "
    }
}
