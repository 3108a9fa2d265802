package app.cache3

object CurrentTimeFunction : Function0<Long> {
    /**
     * Wall clock time, which can jump if the device clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
