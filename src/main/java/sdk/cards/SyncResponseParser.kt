/*
 * Holds only a logger, passed in through an internal constructor.
 */
package sdk.cards

import app.logging.Logger2

class SyncResponseParser internal constructor(internal val logger: Logger2)
