package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.util.Hex;

public final class DocumentDetailsFile extends BaseDataGroup {

    public static final Charset charset = StandardCharsets.UTF_16LE;
    public DocumentDetailsData data;

    public DocumentDetailsFile(byte[] buffer) throws IOException {
        super(buffer, charset);
    }

    @Override
    public final void parse(DataInputWrapper in) throws IOException {
        try {
            // ID number is the hex of its raw bytes; one leading zero nibble is dropped, so 0x0123
            // becomes "123".
            String idNumberHex = Hex.toHexString(readBytes(in, 0x2100));
            String idNumber;
            // Empty bytes give an empty string, and charAt(0) then throws.
            if (idNumberHex.charAt(0) == '0') {
                idNumber = idNumberHex.substring(1);
            } else {
                idNumber = idNumberHex;
            }
            String issueDate = Hex.toHexString(readBytes(in, 0x4101));
            String expiryDate = Hex.toHexString(readBytes(in, 0x4102));
            String placeOfIssueArabic = readString(in, 0xA103);
            String placeOfIssueEnglish = readString(in, 0xE104);
            this.data = new DocumentDetailsData(idNumber, issueDate, expiryDate, placeOfIssueArabic, placeOfIssueEnglish);
        } finally {
            // The input is closed whatever happens while parsing.
            in.close();
        }
    }

    @Override
    public String toString() {
        return "DG1File{" +
                "data=" + data +
                '}';
    }

    public static final class DocumentDetailsData {

        public final String idNumber;

        public final String issueDate;

        public final String expiryDate;

        public final String placeOfIssueArabic;

        public final String placeOfIssueEnglish;

        public DocumentDetailsData(String idNumber, String issueDate, String expiryDate, String placeOfIssueArabic, String placeOfIssueEnglish) {
            this.idNumber = idNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.placeOfIssueArabic = placeOfIssueArabic;
            this.placeOfIssueEnglish = placeOfIssueEnglish;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "idNumber='" + idNumber + '\'' +
                    ", issueDate='" + issueDate + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", placeOfIssueArabic='" + placeOfIssueArabic + '\'' +
                    ", placeOfIssueEnglish='" + placeOfIssueEnglish + '\'' +
                    '}';
        }
    }
}
