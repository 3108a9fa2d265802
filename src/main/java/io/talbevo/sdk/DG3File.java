/*
 * Splits a data group's raw bytes into a photo and a signature block, choosing the split from the
 * total length alone, and stores them in data2. parse closes the input in every case, and toString
 * prints both arrays in full.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class DG3File extends StreamDataGroup {

    public static final Charset charset2 = StandardCharsets.UTF_8;

    public Dg3Data data2;

    public DG3File(byte[] contents) throws IOException {
        super(contents, charset2);
    }

    @Override
    public void parse(DataInputWrapper input) throws IOException {
        try {
            byte[] photo;
            byte[] signature;
            // Only content of exactly 6000 bytes carries a photo: the first 4000 bytes go to photo
            // and the next 2000 to signature.
            if (data.length == 6000) {
                photo = StreamDataGroup.readBytes(input, 4000);
                signature = StreamDataGroup.readBytes(input, 2000);
            } else {
                // Any other length gives an empty photo, and the 2000 signature bytes are read
                // from the start of the stream.
                photo = new byte[]{};
                signature = StreamDataGroup.readBytes(input, 2000);
            }

            this.data2 = new Dg3Data(photo, signature);
        } finally {
            input.close();
        }

    }

    @Override
    public String toString() {
        return "DG3File{" +
                "data=" + data2 +
                '}';
    }

    public static final class Dg3Data {

        public final byte[] photo;
        public final byte[] signature;

        /**
         * Both arrays are kept as passed, not copied, so later changes to them show through.
         */
        public Dg3Data(byte[] photo, byte[] signature) {
            this.photo = photo;
            this.signature = signature;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "photo=" + Arrays.toString(photo) +
                    ", signature=" + Arrays.toString(signature) +
                    '}';
        }
    }
}
