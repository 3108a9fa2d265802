/*
 * Base for fixed-layout records. The constructor stores the bytes and charset, then at once calls
 * the subclass's parse with a wrapper over the array.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class StreamDataGroup {
    public final byte[] data;
    public final Charset charset;

    public StreamDataGroup(byte[] data, Charset charset) throws IOException {
        this.data = data;
        this.charset = charset;

        // charset is assigned first so readString works inside parse; subclass field initializers
        // run only after this call returns.
        parse(new DataInputWrapper(new ByteArrayInputStream(data)));
    }

    public final byte[] getData() {
        return data;
    }

    public abstract void parse(DataInputWrapper wrapper) throws IOException;

    public final String readString(DataInputWrapper wrapper, int size) throws IOException {
        return new String(readBytes(wrapper, size), charset);
    }

    /**
     * Size 0 gives an empty array; a negative size throws NegativeArraySizeException.
     */
    public static byte[] readBytes(DataInputWrapper wrapper, int size) throws IOException {
        byte[] dataBytes = new byte[size];
        wrapper.dataInput.readFully(dataBytes);

        return dataBytes;
    }
}
