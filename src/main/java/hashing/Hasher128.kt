/*
 * Hashes a string's UTF-8 bytes in 16-byte little-endian blocks into two 64-bit lanes, each word
 * mixed by HashMixer.mix before rotate, add and multiply steps. A 1 to 15 byte tail is zero-padded
 * into two words and XORed in, then the char length is folded in and both lanes go through
 * shift-xor and multiply rounds. The two lanes are joined as unpadded hex.
 */
package hashing

import java.lang.Long.rotateLeft
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 128 bit hash of a string, returned as the hex strings of its two halves.
 */
internal class Hasher128 {

    companion object {

        private const val BASE_STATE: Long = 1390208809
        private const val SEED_A: Long = -8663945395140668459
        private const val SEED_B: Long = 5545529020109919103
        private const val INIT_BYTES: Int = 16
        private const val INT_16: Long = -49064778989728563
        private const val INT_17: Long = -4265267296055464877
        private const val INT_18: Long = 33L
        private const val INT_19: Long = 31L
        private const val INT_20: Long = 27L
    }

    fun hash(data: String): String {

        val utf8Bytes = data.toByteArray(Charsets.UTF_8)

        // The string length (in chars, not bytes) is mixed in at the end.
        val bytes: Int = data.length
        var state0: Long = 0
        var state1: Long = 0

        val buffer = ByteBuffer.wrap(utf8Bytes)
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        // Each pass consumes exactly 16 bytes as two longs; a 20-byte input runs once and leaves 4
        // bytes.
        while (buffer.remaining() >= INIT_BYTES) {

            val k0 = buffer.long
            val k1 = buffer.long

            state0 = rotateLeft(state0 xor HashMixer.mix(k0, SEED_A, INT_19.toInt(), SEED_B), INT_20.toInt()) + state1
            state0 = state0 * 5 + BASE_STATE
            state1 = rotateLeft(HashMixer.mix(k1, SEED_B, INT_18.toInt(), SEED_A) xor state1, INT_19.toInt()) + state0
            state1 = state1 * 5 + 944331445
        }

        // compact moves the unread tail to index 0 and flip limits the buffer to it, so the
        // absolute get(i) calls below index tail bytes from 0.
        buffer.compact()
        buffer.flip()

        if (buffer.remaining() > 0) {

            var k0: Long
            var k1: Long = 0

            // A 1 to 7 byte tail builds k0 with byte i shifted left by 8*i, leaving k1 zero.
            if (buffer.remaining() in 1..7) {

                k0 = 0
                for (i in 0 until buffer.remaining()) {
                    k0 = k0 xor ((buffer.get(i).toInt() and 0xFF).toLong() shl (i * 8))
                }
            } else if (buffer.remaining() == 8) {

                k0 = buffer.long
            } else if (buffer.remaining() in 9..15) {

                // Absolute gets fill k1 from bytes 8 and up without moving the position, so the
                // relative read after takes bytes 0 to 7 as k0; a 12-byte tail puts four bytes in
                // k1.
                for (i in 8 until buffer.remaining()) {
                    k1 = k1 xor ((buffer.get(i).toInt() and 0xFF).toLong() shl (i - 8) * 8)
                }

                k0 = buffer.long
            } else {
                // The loop leaves fewer than 16 bytes and the outer check excludes 0, so remaining
                // is always 1 to 15 here.
                throw AssertionError("Code should not reach here!")
            }

            state0 = state0 xor HashMixer.mix(k0, SEED_A, INT_19.toInt(), SEED_B)
            state1 = state1 xor HashMixer.mix(k1, SEED_B, INT_18.toInt(), SEED_A)
        }

        // The char count, not the byte count, is mixed in: for "é" it is 1 while the UTF-8 array
        // holds 2 bytes.
        state1 = state1 xor bytes.toLong()
        state0 = state0 xor bytes.toLong()

        // Cross-adding the lanes makes each final half depend on both.
        state0 += state1
        state1 += state0

        state0 = state0 xor (state0 ushr 33)
        state1 = state1 xor (state1 ushr 33)

        state0 *= INT_16
        state1 *= INT_16

        state0 = state0 xor (state0 ushr 33)
        state1 = state1 xor (state1 ushr 33)

        state0 *= INT_17
        state1 *= INT_17

        state0 = state0 xor (state0 ushr 33)
        state1 = state1 xor (state1 ushr 33)

        state0 += state1
        state1 += state0

        // toHexString drops leading zeros, so each half is 1 to 16 digits; lanes 0 and 255 give
        // "0ff", and the result ranges from 2 to 32 characters.
        val sb = StringBuilder()
        listOf(state0, state1)
            .forEach {
                sb.append(
                    java.lang.Long.toHexString(it)
                )
            }
        return sb.toString()
    }
}
