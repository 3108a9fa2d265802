package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Personal details stored as fixed-width fields read in a fixed order.
 */
public final class PersonalDetailsFile extends StreamDataGroup {
    public static final Charset charset = StandardCharsets.UTF_8;
    public PersonalDetailsData data;

    public PersonalDetailsFile(byte[] buffer) throws IOException {
        super(buffer, charset);
    }

    @Override
    public final void parse(DataInputWrapper in) throws IOException {
        try {
            // Widths are read back to back, so changing one shifts every later field; text is
            // trimmed of padding.
            String personalNumber = readString(in, 9).trim();
            String firstName = readString(in, 32).trim();
            String secondName = readString(in, 32).trim();
            String thirdName = readString(in, 32).trim();
            String forthName = readString(in, 64).trim();
            String fifthName = readString(in, 32).trim();
            String firstNameArabic = readString(in, 64).trim();
            String secondNameArabic = readString(in, 64).trim();
            String thirdNameArabic = readString(in, 64).trim();
            String forthNameArabic = readString(in, 128).trim();
            String fifthNameArabic = readString(in, 64).trim();
            String gender = readString(in, 1).trim();
            String dateOfBirth = readString(in, 8).trim();
            this.data = new PersonalDetailsData(personalNumber, firstName, secondName, thirdName, forthName, fifthName, firstNameArabic, secondNameArabic, thirdNameArabic, forthNameArabic, fifthNameArabic, gender, dateOfBirth);
        } finally {
            // The input is closed even when a read fails, leaving data unset.
            in.close();
        }
    }

    public final PersonalDetailsData getData2() {
        return data;
    }

    @Override
    public String toString() {
        return "DG1File{" +
                "data=" + getData2() +
                '}';
    }

    public static final class PersonalDetailsData {

        public final String personalNumber;

        public final String firstName;

        public final String secondName;

        public final String thirdName;

        public final String forthName;

        public final String fifthName;

        public final String firstNameArabic;

        public final String secondNameArabic;

        public final String thirdNameArabic;

        public final String forthNameArabic;

        public final String fifthNameArabic;

        public final String gender;

        public final String dateOfBirth;

        public PersonalDetailsData(String personalNumber, String firstName, String secondName, String thirdName, String forthName, String fifthName, String firstNameArabic, String secondNameArabic, String thirdNameArabic, String forthNameArabic, String fifthNameArabic, String gender, String dateOfBirth) {
            this.personalNumber = personalNumber;
            this.firstName = firstName;
            this.secondName = secondName;
            this.thirdName = thirdName;
            this.forthName = forthName;
            this.fifthName = fifthName;
            this.firstNameArabic = firstNameArabic;
            this.secondNameArabic = secondNameArabic;
            this.thirdNameArabic = thirdNameArabic;
            this.forthNameArabic = forthNameArabic;
            this.fifthNameArabic = fifthNameArabic;
            this.gender = gender;
            this.dateOfBirth = dateOfBirth;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }
        @Override
        public String toString() {
            return "Data{" +
                    "personalNumber='" + personalNumber + '\'' +
                    ", firstName='" + firstName + '\'' +
                    ", secondName='" + secondName + '\'' +
                    ", thirdName='" + thirdName + '\'' +
                    ", forthName='" + forthName + '\'' +
                    ", fifthName='" + fifthName + '\'' +
                    ", firstNameArabic='" + firstNameArabic + '\'' +
                    ", secondNameArabic='" + secondNameArabic + '\'' +
                    ", thirdNameArabic='" + thirdNameArabic + '\'' +
                    ", forthNameArabic='" + forthNameArabic + '\'' +
                    ", fifthNameArabic='" + fifthNameArabic + '\'' +
                    ", gender='" + gender + '\'' +
                    ", dateOfBirth='" + dateOfBirth + '\'' +
                    '}';
        }

        public String getPersonalNumber() {
            return personalNumber;
        }
    }
}
