/*
 * Single-method contract that maps one byte array to another byte array.
 */
package app.device2;

public interface ByteTransform {
    byte[] transform(byte[] bArr);
}
