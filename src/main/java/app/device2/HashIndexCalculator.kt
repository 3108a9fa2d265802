/*
 * Maps a string onto a fixed integer range, so the same input always gives the same index.
 */
package app.device2

import java.security.MessageDigest

internal class HashIndexCalculator(
    private val input: String,
    private val rng: IntRange,
) : () -> Int {
    override fun invoke(): Int {
        require(!rng.isEmpty())
        val algorithm = DigestAlgorithm.instance
        val digested = java.security.MessageDigest.getInstance(algorithm.algorithm())
            .digest(input.toByteArray(Charsets.UTF_8))
        // The sum of the digest bytes is mapped onto the range.
        val sum = digested.fold(0) { acc, elem -> acc + elem }
        val size = if (rng.isEmpty()) 0 else rng.last - rng.first + 1
        // Signed digest bytes can make the sum negative; for example, with range 3..5 and sum -7,
        // floorMod gives 2, so the result is 5.
        return rng.first + java.lang.Math.floorMod(sum, size)
    }
}
