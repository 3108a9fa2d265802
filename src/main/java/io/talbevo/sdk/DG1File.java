/*
 * Parses a stream data group whose content is a single nationality field, decoding text as UTF-8
 * and keeping the result in data3. parse reads the field and closes the input even when the read
 * fails.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG1File extends StreamDataGroup {

    public static final Charset charset3 = StandardCharsets.UTF_8;

    /**
     * Stays null until parse finishes; a failing read leaves it unset.
     */
    public Dg1Data data3;

    public DG1File(byte[] contents) throws IOException {
        super(contents, charset3);
    }

    @Override
    public void parse(DataInputWrapper input) throws IOException {
        try {
            // Reads a fixed length of 3 and trims surrounding whitespace, so padding never reaches
            // the stored value.
            final String nationality = readString(input, 3).trim();
            this.data3 = new Dg1Data(nationality);
        } finally {
            input.close();
        }
    }

    @Override
    public String toString() {
        return "APP2DG1File{" +
                "data=" + data3 +
                '}';
    }

    public static final class Dg1Data {

        public final String nationality;

        public Dg1Data(String nationality) {
            this.nationality = nationality;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "nationality='" + nationality + '\'' +
                    '}';
        }
    }
}
