/*
 * Parses a data group of fixed-width fields into an email address and address parts, using the
 * StreamDataGroup helpers with UTF-8. parse consumes the fields strictly in sequence, trims each
 * kept string and discards the skipped ones. It then builds one DG5Data and closes the input in a
 * finally block.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DG5File extends StreamDataGroup {

    public DG5Data data;
    /**
     * Passed to the StreamDataGroup constructor.
     */
    public static final Charset charset = StandardCharsets.UTF_8;

    public DG5File(byte[] bytes) throws IOException {
        super(bytes, charset);
    }

    /**
     * Widths are read in a fixed order: 64, 36, 5, 4, 7, 6, 62, 128, 4, 64, 128, 4, which sum to
     * 512. Changing any width shifts every later field. For example, flatNumber starts after 64 +
     * 36 + 5 = 105 units. data is set only after every read succeeds.
     */
    @Override
    public final void parse(DataInputWrapper dataInput) throws IOException {
        try {
            // trim removes leading and trailing characters at or below U+0020, such as space
            // padding, so a field that is only padding becomes "".
            var email = readString(dataInput, 64).trim();
            // Skip fields that are not kept
            readBytes(dataInput, 36);
            // A second skipped field; both skips must stay so that flatNumber lines up.
            readBytes(dataInput, 5);
            var flatNumber = readString(dataInput, 4).trim();
            var buildingNumber = readString(dataInput, 7).trim();
            var roadNumber = readString(dataInput, 6).trim();
            var roadName = readString(dataInput, 62).trim();
            // The Arabic name fields use width 128, against 62 and 64 for the English ones.
            var roadNameArabic = readString(dataInput, 128).trim();
            var blockNumber = readString(dataInput, 4).trim();
            var areaName = readString(dataInput, 64).trim();
            var areaNameArabic = readString(dataInput, 128).trim();
            // Skip the trailing field
            readBytes(dataInput, 4);

            data = new DG5Data(email, flatNumber, buildingNumber, roadNumber, roadName, roadNameArabic, blockNumber, areaName, areaNameArabic);
        } finally {
            // Runs on success and on failure, so the input is closed exactly once per parse call.
            dataInput.close();
        }
    }

    public String toString() {
        return "DG5File{" +
                "data=" + data +
                '}';
    }

    /**
     * Immutable holder; each value is the trimmed string read by parse.
     */
    public static final class DG5Data {
        public final String email;
        public final String flatNumber;
        public final String buildingNumber;
        public final String roadNumber;
        public final String roadName;
        public final String roadNameArabic;
        public final String blockNumber;
        public final String areaName;
        public final String areaNameArabic;

        public DG5Data(String email,
                       String flatNumber,
                       String buildingNumber,
                       String roadNumber,
                       String roadName,
                       String roadNameArabic,
                       String blockNumber,
                       String areaName,
                       String areaNameArabic) {
            this.email = email;
            this.flatNumber = flatNumber;
            this.buildingNumber = buildingNumber;
            this.roadNumber = roadNumber;
            this.roadName = roadName;
            this.roadNameArabic = roadNameArabic;
            this.blockNumber = blockNumber;
            this.areaName = areaName;
            this.areaNameArabic = areaNameArabic;
        }

        public String toString() {
            return "Data{" +
                    "email='" + email + '\'' +
                    ", flatNumber='" + flatNumber + '\'' +
                    ", buildingNumber='" + buildingNumber + '\'' +
                    ", roadNumber='" + roadNumber + '\'' +
                    ", roadName='" + roadName + '\'' +
                    ", roadNameArabic='" + roadNameArabic + '\'' +
                    ", blockNumber='" + blockNumber + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", areaNameArabic='" + areaNameArabic + '\'' +
                    '}';
        }
    }
}
