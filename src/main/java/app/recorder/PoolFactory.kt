/*
 * Each call returns a new, empty ConcurrentLinkedQueue that can hold elements of any type.
 */
package app.recorder

import java.util.concurrent.ConcurrentLinkedQueue as ConcurrentBuffer

internal object PoolFactory : () -> ConcurrentBuffer<Any> {
    override fun invoke(): ConcurrentBuffer<Any> = ConcurrentBuffer()
}
