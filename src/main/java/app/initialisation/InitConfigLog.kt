/*
 * Builds a log line only when invoked, with the instance's InitConfig serialized through
 * LogUtil.serializeData and InitConfig.serializer().
 */
package app.initialisation

import app.logging.LogUtil
import sdk.internal.model.SdkInstance2

class InitConfigLog(
    private val handler: InitLockHolder,
    private val sdkInstance: SdkInstance2
) : Function0<String> {
    override fun invoke(): String =
        "Core_InitialisationHandler initialiseSdk() : InitConfig: ${LogUtil.serializeData(InitConfig.serializer(), sdkInstance.initConfig)}"
}
