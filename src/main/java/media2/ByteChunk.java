/*
 * Pairs a byte array with a length value, both fixed at construction.
 */
package media2;

@Deprecated
public final class ByteChunk {
    public final byte[] data;
    public final int length;

    public ByteChunk(byte[] bArr, int i) {
        this.data = bArr;
        this.length = i;
    }
}
