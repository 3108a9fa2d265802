package io.talbevo.sdk

import java.security.SecureRandom
import org.jmrtd.AbstractMRTDCardService
import org.jmrtd.protocol.ReadBinaryAPDUSender

/**
 * Checks that a file just read came from the chip on the reader and not from a recording played
 * back: it reads the file (still selected) again at an offset chosen here, which a recorded
 * exchange cannot foresee, and compares those bytes with the ones read before.
 */
class ReplayAttackChecker(private val service: AbstractMRTDCardService) {
    fun isReplayAttack(data: ByteArray): Boolean {
        val length = minOf(8, data.size)
        val offset = SecureRandom().nextInt(data.size - length + 1)
        val again = ReadBinaryAPDUSender(service).sendReadBinary(service.wrapper, 0, offset, length, false, false)
        return !again.contentEquals(data.copyOfRange(offset, offset + length))
    }
}
