/*
 * Parses a fixed-layout data group into a number and two dates, read in order from the stream and
 * trimmed. The layout spans 28 + 3 + 8 + 8 = 47 units, with the three middle units discarded.
 * parse closes the input whatever happens and stores the result in data5.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG2File extends StreamDataGroup {

    public static final Charset charset5 = StandardCharsets.UTF_8;

    /**
     * Null until parse succeeds; any read failure leaves it unset.
     */
    public Dg2Data data5;

    public DG2File(byte[] contents) throws IOException {
        super(contents, charset5);
    }

    @Override
    public void parse(DataInputWrapper input) throws IOException {
        try {
            // Fields must be read in this order because each read advances the stream; reordering
            // would shift every later field.
            final String passportNumber = readString(input, 28).trim();

            // Skip three bytes between the number and the dates
            readBytes(input, 3);

            // Both dates are kept as trimmed text of at most 8 characters with no date parsing, so
            // any format check falls to the caller.
            final String passportIssueDate = readString(input, 8).trim();
            final String passportExpiryDate = readString(input, 8).trim();

            this.data5 = new Dg2Data(passportNumber, passportIssueDate, passportExpiryDate);
        } finally {
            input.close();
        }
    }

    @Override
    public String toString() {
        return "APP2DG2File{" +
                "data=" + data5 +
                '}';
    }

    public static final class Dg2Data {

        public final String passportNumber, passportIssueDate, passportExpiryDate;

        public Dg2Data(String passportNumber, String passportIssueDate, String passportExpiryDate) {
            this.passportNumber = passportNumber;
            this.passportIssueDate = passportIssueDate;
            this.passportExpiryDate = passportExpiryDate;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "passportNumber='" + passportNumber + '\'' +
                    ", passportIssueDate='" + passportIssueDate + '\'' +
                    ", passportExpiryDate='" + passportExpiryDate + '\'' +
                    '}';
        }
    }
}
