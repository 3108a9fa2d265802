/*
 * Supplies the message logged when a campaign from the stored config cannot be shown in the
 * current orientation.
 */
package inapp

import inappconfig.InAppConfigMeta
import kotlin.jvm.functions.Function0

internal class OrientationNotSupportedLog(config: ConfigurationChangeHandler, private val payload: InAppConfigMeta): Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : ${payload.campaignId} is not supported in current orientation."
}
