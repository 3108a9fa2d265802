package app.device2

internal class CountDownResultCallback(
        private val resultHolder: PendingResult
) : Function1<String?, Unit> {

    override fun invoke(result: String?) {
        // Only the first result is kept. Once the latch reaches zero, later calls leave result
        // untouched.
        if (resultHolder.latch.count == 0L) {
            resultHolder.fallback::class.java
        } else {
            // The result is stored before countDown, so a thread released by the latch sees it.
            resultHolder.result = result
            resultHolder.latch.countDown()
        }
    }
}
