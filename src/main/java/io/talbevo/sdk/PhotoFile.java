package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class PhotoFile extends TlvDataGroup {
    public byte[] photo;

    public PhotoFile(byte[] buffer) throws IOException {
        super(new ByteArrayInputStream(buffer));
    }

    @Override
    public final void readContent(InputStream in) throws IOException {
        // A missing or empty photo tag yields an empty array, never null.
        byte[] photo = (byte[]) tlvValues.get(0x5F65);
        if (photo == null || photo.length == 0) {
            photo = new byte[0];
        }
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "DG18File{" +
                "photo=" + Arrays.toString(photo) +
                '}';
    }

    @Override
    public final void writeContent(OutputStream out) {
        throw new UnsupportedOperationException();
    }
}
