/*
 * Supplies a fixed message that is logged when last shown data is reset.
 */
package inapp

import kotlin.jvm.functions.Function0

class ResetShownDataLog : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ConfigurationChangeHandler saveLastInAppShownData() : resetting"
}
