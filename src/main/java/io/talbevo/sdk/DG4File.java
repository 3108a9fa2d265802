/*
 * Parses a data group into two name strings using BaseDataGroup's reading helpers, with UTF-16LE
 * given to the base constructor. parse reads the two strings from the stream in sequence, stores
 * them together in a DG4Data, and closes the input whether or not the reads succeed.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG4File extends BaseDataGroup {

    public DG4Data data;
    public static final Charset charset = StandardCharsets.UTF_16LE;

    public DG4File(byte[] bytes) throws IOException {
        super(bytes, charset);
    }

    /**
     * The two reads come from one stream, so their order fixes which value lands in each field.
     * data is assigned only after both reads succeed, so a failed read leaves it unchanged while
     * the finally block still closes the input.
     */
    @Override
    public final void parse(DataInputWrapper dataInput) throws IOException {
        try {
            var fullNameArabic = readString(dataInput, 41994);
            var fullNameEnglish = readString(dataInput, 58379);

            data = new DG4Data(fullNameArabic, fullNameEnglish);
        } finally {
            dataInput.close();
        }
    }

    public String toString() {
        return "DG4File{" +
                "data=" + data +
                '}';
    }

    /**
     * Holder for the two strings, which are fixed once constructed.
     */
    public static final class DG4Data {
        public final String fullNameArabic;
        public final String fullNameEnglish;

        public DG4Data(String fullNameArabic, String fullNameEnglish) {
            this.fullNameArabic = fullNameArabic;
            this.fullNameEnglish = fullNameEnglish;
        }

        public String toString() {
            return "Data{" +
                    "fullNameArabic='" + fullNameArabic + '\'' +
                    ", fullNameEnglish='" + fullNameEnglish + '\'' +
                    '}';
        }
    }
}
