/*
 * Each call returns a new AtomicBoolean that starts out false.
 */
package app.recorder

import java.util.concurrent.atomic.AtomicBoolean

internal object AtomicBooleanFactory : () -> AtomicBoolean {
    override fun invoke(): AtomicBoolean = AtomicBoolean(false)
}
