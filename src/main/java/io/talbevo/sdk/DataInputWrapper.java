/*
 * Exposes a byte array as an InputStream whose reads go straight to an inner DataInputStream;
 * StreamDataGroup.readBytes calls dataInput.readFully directly, so a short read fails with
 * EOFException instead of returning fewer bytes.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream wrapper used for reading data files
 */
public final class DataInputWrapper extends InputStream {
    public final DataInputStream dataInput;

    public DataInputWrapper(ByteArrayInputStream byteArrayInputStream) {
        this.dataInput = new DataInputStream(byteArrayInputStream);
    }

    @Override
    public int read() throws IOException {
        return dataInput.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return dataInput.read(b, off, len);
    }
}
