/*
 * Supplies the message logged before clearing auto dismiss runnables for an activity, naming the
 * activity by its class name.
 */
package inapp

import android.app.Activity
import kotlin.jvm.functions.Function0

internal class ClearAutoDismissLog(private val viewHandler: InAppViewHandler, private val activity: Activity) : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ViewHandler clearAutoDismissCacheForActivity() : will clear all auto dismiss runnable for ${activity.javaClass.name}"
}
