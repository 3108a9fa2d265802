/*
 * Wraps one Logger2 in an immutable property, with no other state or behavior.
 */
package richpush

import app.logging.Logger2

internal class LoggerHolder(val logger: Logger2)
