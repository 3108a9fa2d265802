/*
 * Decodes a fixed-width UTF-8 record of occupation, employer and sponsor text. The StreamDataGroup
 * constructor hands parse a wrapper over the whole array. parse reads eight fields back to back,
 * trims each of padding, skips 196 trailing bytes and stores the result in employment. Field
 * offsets come only from read order, so the widths and their sequence must match the record layout
 * exactly.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EmploymentDataGroup extends StreamDataGroup {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Null until parse completes; it has no initializer, so the value set during the superclass
     * constructor is not overwritten afterwards.
     */
    public Employment employment;

    public static final class Employment {
        public final String occupation;
        public final String occupationArabic;
        public final String employerCode;
        public final String employerName;
        public final String employerNameArabic;
        public final String sponsorCode;
        public final String sponsorName;
        public final String sponsorNameArabic;

        public Employment(
                String occupation,
                String occupationArabic,
                String employerCode,
                String employerName,
                String employerNameArabic,
                String sponsorCode,
                String sponsorName,
                String sponsorNameArabic) {
            this.occupation = occupation;
            this.occupationArabic = occupationArabic;
            this.employerCode = employerCode;
            this.employerName = employerName;
            this.employerNameArabic = employerNameArabic;
            this.sponsorCode = sponsorCode;
            this.sponsorName = sponsorName;
            this.sponsorNameArabic = sponsorNameArabic;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "occupation='" + occupation + '\'' +
                    ", occupationArabic='" + occupationArabic + '\'' +
                    ", employerCode='" + employerCode + '\'' +
                    ", employerName='" + employerName + '\'' +
                    ", employerNameArabic='" + employerNameArabic + '\'' +
                    ", sponsorCode='" + sponsorCode + '\'' +
                    ", sponsorName='" + sponsorName + '\'' +
                    ", sponsorNameArabic='" + sponsorNameArabic + '\'' +
                    '}';
        }
    }

    public EmploymentDataGroup(byte[] data) throws IOException {
        super(data, CHARSET);
    }

    @Override
    public String toString() {
        return "DG6File{" +
                "data=" + employment +
                '}';
    }

    @Override
    public void parse(DataInputWrapper wrapper) throws IOException {
        try {
            // Widths are byte counts, not characters: the eight fields plus the filler take
            // 64+128+9+197+394+11+197+394+196 = 1590 bytes, and shorter data makes readFully throw
            // EOFException. trim drops leading and trailing characters up to U+0020, which removes
            // space or NUL padding.
            String occupation         = readString(wrapper, 64).trim();
            String occupation_A       = readString(wrapper, 128).trim();
            String employerCode       = readString(wrapper, 9).trim();
            // A multi-byte UTF-8 character cut by a field boundary decodes to the replacement
            // character rather than throwing.
            String employerName       = readString(wrapper, 197).trim();
            String employerName_A     = readString(wrapper, 394).trim();
            String sponsorCode        = readString(wrapper, 11).trim();
            String sponsorName        = readString(wrapper, 197).trim();
            String sponsorName_A      = readString(wrapper, 394).trim();

            // Skip the trailing filler bytes
            readBytes(wrapper, 196);

            // Built only after every read and the filler skip succeed, so a short record leaves
            // employment null.
            employment = new Employment(
                    occupation,
                    occupation_A,
                    employerCode,
                    employerName,
                    employerName_A,
                    sponsorCode,
                    sponsorName,
                    sponsorName_A
            );
        } finally {
            // Runs even when a short record throws EOFException.
            wrapper.close();
        }
    }
}
