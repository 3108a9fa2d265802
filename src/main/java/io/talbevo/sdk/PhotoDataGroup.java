/*
 * Reads a photo as a fixed 20000-byte block from the start of the data and wraps it in PhotoData
 * during construction.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PhotoDataGroup extends StreamDataGroup {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Null if parse threw before assigning it.
     */
    public PhotoData photo;

    public static final class PhotoData {
        public final byte[] photoBytes;

        public PhotoData(byte[] photoBytes) {
            this.photoBytes = photoBytes;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "photo=" + Arrays.toString(photoBytes) +
                    '}';
        }
    }

    public PhotoDataGroup(byte[] data) throws IOException {
        super(data, CHARSET);
    }

    @Override
    public String toString() {
        return "DG8File{" +
                "data=" + photo +
                '}';
    }

    @Override
    public void parse(DataInputWrapper wrapper) throws IOException {
        try {
            // readFully demands exactly 20000 bytes: shorter data throws EOFException, and bytes
            // past 20000 are ignored.
            byte[] photoBytes = readBytes(wrapper, 20000);
            photo = new PhotoData(photoBytes);
        } finally {
            wrapper.close();
        }
    }
}
