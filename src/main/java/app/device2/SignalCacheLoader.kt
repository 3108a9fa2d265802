/*
 * Fetches a payload through the source's sender and decodes it. The raw bytes are stored under the
 * provider's key only if the decoded key is a ConfigValue. Any failed stage passes straight
 * through, so the call ends silently with nothing written.
 */
package app.device2

internal class SignalCacheLoader(private val context: ConfigLoader) : Function0<Unit> {
    override fun invoke(): Unit {
        val c = this.context
        val request = c.source
        val result: Outcome<ByteArray, Throwable> = try {
            val sender = request.sender
            val body = PacketChunkBuffer(request.body)
            val response = runCatching { sender.execute(body) }
                .toOutcome()
                .getOrDefault(SignalResponse(null))
            // A response without data counts as a failure, just like a failed send, which first
            // falls back to an empty response.
            val data = response.data ?: throw Exception()
            Success(data)
        } catch (e: Throwable) {
            Failure(e)
        }
        val decoded: Outcome<Pair<ConfigPair, ByteArray>, Throwable> = when (result) {
            is Success -> {
                val bytes = result.value
                when (val parsed = c.decoder.deserialize(bytes)) {
                    is Success -> Success(parsed.value to bytes)
                    is Failure -> parsed
                }
            }
            is Failure -> result
        }
        val checked: Outcome<Pair<ConfigPair, ByteArray>, Throwable> = when (decoded) {
            is Success -> if (decoded.value.first.key !is ConfigValue) Failure(Exception("")) else decoded
            is Failure -> decoded
        }
        if (checked is Success) {
            val store = c.store
            val bytes = checked.value.second
            val key = c.keyProvider.key()
            // The lock is held while the timed runner waits up to 1000 ms for the write, and any
            // write error is dropped.
            synchronized(store) {
                TimedRunner.runSafely { store.write(key, bytes) }
            }
        }
    }
}
