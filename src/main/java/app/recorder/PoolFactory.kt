package app.recorder

import buffer.ConcurrentBuffer

internal object PoolFactory : () -> ConcurrentBuffer<Any> {
    /**
     * Every call returns a new, empty buffer.
     */
    override fun invoke(): ConcurrentBuffer<Any> = ConcurrentBuffer()
}
