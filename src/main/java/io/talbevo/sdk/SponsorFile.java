package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.util.Hex;

/**
 * Sponsor data group read with UTF-16LE text; each field is looked up by its tag.
 */
public final class SponsorFile extends BaseDataGroup {

    public static final Charset charset = StandardCharsets.UTF_16LE;
    public SponsorData sponsorData;

    public SponsorFile(byte[] buffer) throws IOException {
        super(buffer, charset);
    }

    @Override
    public final void parse(DataInputWrapper in) throws IOException {
        try {
            // Relationship is read as text, while the number and both dates are kept as hex
            // strings of their raw bytes.
            String relationship = readString(in, 0xAD2D);
            String number = Hex.toHexString(readBytes(in, 0x2D2E));
            String issueDate = Hex.toHexString(readBytes(in, 0x4D2F));
            String expiryDate = Hex.toHexString(readBytes(in, 0x4D30));
            this.sponsorData = new SponsorData(relationship, number, issueDate, expiryDate);
        } finally {
            // The input is closed even if a field is missing or malformed, so a partial parse
            // leaves sponsorData unset.
            in.close();
        }
    }

    @Override
    public String toString() {
        return "DG13File{" +
                "data=" + sponsorData +
                '}';
    }

    public static final class SponsorData {

        public final String relationship;

        public final String number;

        public final String issueDate;

        public final String expiryDate;

        public SponsorData(String relationship, String number, String issueDate, String expiryDate) {
            this.relationship = relationship;
            this.number = number;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "sponsorRelationship='" + relationship + '\'' +
                    ", sponsorNumber='" + number + '\'' +
                    ", sponsorIssueDate='" + issueDate + '\'' +
                    ", sponsorExpiryDate='" + expiryDate + '\'' +
                    '}';
        }
    }
}
