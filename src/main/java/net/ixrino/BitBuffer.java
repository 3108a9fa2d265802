/*
 * Reads a byte array most-significant-bit first as a stream of bits, tracking a byte index plus a
 * 0–7 bit offset within that byte. Reads and skips advance both, and most end in assertValidState.
 * That check rejects positions past limit, except exactly at limit with offset 0. Byte-level reads
 * and skips require alignment, which byteAlign or a read ending on a byte boundary provides.
 */
package net.ixrino;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class BitBuffer {

    /**
     * The number of usable bytes in data; positions are checked against this value, not against
     * data.length.
     */
    public int limit;
    public int bitPos;
    public int bytePos;
    public byte[] data;

    public BitBuffer() {
        data = Util.EMPTY_BYTE_ARRAY;
    }

    public BitBuffer(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public final void reset(int limit, byte[] input) {
        this.data = input;
        bytePos = 0;
        bitPos = 0;
        this.limit = limit;
    }

    public final void resetFrom(ParsableByteArray source) {
        reset(source.limit(), source.getData());
        // Carries over the source's byte position as a bit position, so position 3 becomes bit 24.
        setBitPosition(source.getPosition() * 8);
    }

    public final boolean readBit() {
        // The mask 0x80 shifted by the offset picks bits from the high end; offset 2 tests 0x20.
        boolean result = (data[bytePos] & (0x80 >> bitPos)) != 0;
        advanceBit();

        return result;
    }

    public final int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }

        int returnValue = 0;

        // Adds the bit count first, then consumes whole bytes while the offset exceeds 8, shifting
        // each byte above the bits still to come. Example: at offset 5, reading 6 bits gives 11.
        // One byte then contributes its low 3 bits shifted left by 3, and the last 3 bits come
        // from the top of the next byte.
        bitPos += numBits;
        while (bitPos > 8) {
            bitPos -= 8;
            returnValue |= (data[bytePos++] & 0xFF) << bitPos;
        }

        returnValue |= (data[bytePos] & 0xFF) >> (8 - bitPos);

        // Keeps only the low numBits bits of the assembled value.
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        // An offset of exactly 8 means the last byte was fully consumed, so the position moves to
        // the start of the next byte.
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }

        assertValidState();

        return returnValue;
    }

    public final void readBytes(int numBits, byte[] numBytes) {
        // Each whole output byte merges the rest of the current input byte with the head of the
        // next one, leaving the offset unchanged.
        int fullBytes = numBits >> 3;
        for (var i = 0; i < fullBytes; i++ ) {
            numBytes[i] = (byte) (data[bytePos++] << bitPos);
            numBytes[i] |= (0xff & data[bytePos]) >> 8 - bitPos;
        }
        if ((numBits & 7) == 0) {
            return;
        }

        // The 1–7 leftover bits are placed at the top of the last output byte, drawn from up to
        // two input bytes.
        numBytes[fullBytes] &= (byte) (0xff >> (numBits & 7));
        if (bitPos + (numBits & 7) > 8) {
            numBytes[fullBytes] |= (byte) ((data[bytePos++] & 0xFF) << bitPos);
            bitPos -= 8;
        }
        bitPos += numBits & 7;
        numBytes[fullBytes] |= (byte) (((byte) ((data[bytePos] & 0xFF) >> 8 - bitPos)) << 8 - (numBits & 7));
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }

        assertValidState();
    }

    public final void readAlignedBytes(byte[] buffer, int numBytes) {
        // Requires bit alignment and copies straight from the current byte; the check fails on a
        // misaligned position.
        Assertions.checkState(bitPos == 0);
        System.arraycopy(data, bytePos, buffer, 0, numBytes);
        bytePos += numBytes;
        assertValidState();
    }

    public final void skipBytes(int numBytes) {
        Assertions.checkState(bitPos == 0);
        bytePos += numBytes;
        assertValidState();
    }

    public final void skipBits(int numBits) {
        // Splits the count into whole bytes and leftover bits, carrying into the byte index when
        // the offset passes 7. At offset 6, skipping 3 bits lands on the next byte at offset 1.
        int wholeBytes = (numBits / 8);
        bytePos += wholeBytes;
        bitPos += numBits - wholeBytes * 8;

        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }

        assertValidState();
    }

    public final void setBitPosition(int position) {
        this.bytePos = position / 8;
        this.bitPos = position - (bytePos * 8);

        assertValidState();
    }

    public final void byteAlign() {
        if (bitPos == 0) {
            return;
        }

        bitPos = 0;
        bytePos++;

        assertValidState();
    }

    public final int bitsLeft() {
        // Counts from the current position to limit. With limit 4, at byte 1 and offset 3, 21 bits
        // remain.
        return ((limit - bytePos) * 8) - bitPos;
    }

    public final int getBitPosition() {
        return (bytePos * 8) + bitPos;
    }

    public final int getBytePosition() {
        // Only valid on a byte boundary; call byteAlign first otherwise.
        Assertions.checkState(bitPos == 0);
        return bytePos;
    }

    public final void advanceBit() {
        bitPos++;
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }

        assertValidState();
    }

    public final void assertValidState() {
        // Sitting exactly at limit with no pending bits is allowed, so a read may consume the very
        // last bit.
        Assertions.checkState(bytePos >= 0
            && (bytePos < limit || (bytePos == limit && bitPos == 0)));
    }
}
