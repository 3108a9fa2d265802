package app.initialisation

import app.config.MoEngageEnvironment
import app.config.MoEngageEnvironmentConfig
import app.config.RemoteLogConfig
import kotlinx.serialization.Serializable

/**
 * The configuration an SDK instance is initialised with; its log settings feed the instance's
 * logger.
 */
@Serializable
class InitConfig(val logConfig: RemoteLogConfig) {
    /**
     * The environment the instance runs against; the default one unless set otherwise.
     */
    val environmentConfig = MoEngageEnvironmentConfig(MoEngageEnvironment.DEFAULT)
}
