/*
 * Returns a new random UUID from UUID.randomUUID on every call.
 */
package app.ui.compose

import java.util.UUID

object RandomUuidFactory : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}
