package app.loghandling

import app.logging.Logger2

/**
 * Runs an SDK instance's background tasks; built from the instance's logger.
 */
class LogHandler(private val logger: Logger2)
