/*
 * Supplies the message logged when unregistering an activity, naming the activity by its class
 * name.
 */
package inapp

import android.app.Activity
import kotlin.jvm.functions.Function0

internal class UnregisterActivityLog(private val activity: Activity) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_InAppModuleManager unRegisterActivity() : ${activity.javaClass.name}"
    }
}
