/*
 * Ties an instance's identity, init config and debugger callback together, and builds a logger
 * tagged with the instance id from the config's log settings.
 */
package sdk.internal.model

import app.debugger.DebuggerLogController
import app.initialisation.InitConfig
import app.loghandling.LogHandler
import app.logging.LogConfigAdapter
import app.logging.Logger2

class SdkInstance2(
    val instanceInfo: InstanceInfo,
    val initConfig: InitConfig,
    var callback: DebuggerLogController,
) {
    @JvmField
    val logger = Logger2(instanceInfo.instanceId, setOf(LogConfigAdapter(initConfig.logConfig)))

    /**
     * This stays below logger because Kotlin runs property initializers in order; if it were
     * placed above, it would receive a logger that is not yet set.
     */
    val logHandler = LogHandler(logger)
}
