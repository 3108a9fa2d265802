package app.initialisation

import app.config.RemoteLogConfig

/**
 * The configuration an SDK instance is initialised with; its log settings feed the instance's
 * logger.
 */
class InitConfig(val logConfig: RemoteLogConfig)
