/*
 * Holds the birth and nationality fields of one data group, decoded with UTF-16LE. parse hands
 * each of seven tag constants to the base class's readBytes or readString. It turns the first
 * value into a hex string and packs all seven into one immutable BirthData kept in birth. The
 * wrapper is closed in a finally block, so it is closed whether or not a read fails.
 */
package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.sf.scuba.util.Hex;

/**
 * In this group the fields are read by their tags, for example 0x460F.
 */
public final class BirthDataGroup  extends BaseDataGroup {
    public static final Charset CHARSET = StandardCharsets.UTF_16LE;

    /**
     * Stays null until parse reaches the BirthData constructor; if any read throws first, it is
     * never set.
     */
    public BirthData birth;

    /**
     * Immutable value holder; each field is set once in the constructor, in the same order that
     * parse reads the tags.
     */
    public static final class BirthData {
        public final String dateOfBirth;
        public final String countryOfBirthArabic;
        public final String placeOfBirthEnglish;
        public final String nationalityArabic;
        public final String genderArabic;
        public final String nationalityEnglish;
        public final String genderEnglish;

        public BirthData(
                String dateOfBirth,
                String countryOfBirthArabic,
                String placeOfBirthEnglish,
                String nationalityArabic,
                String genderArabic,
                String nationalityEnglish,
                String genderEnglish) {
            this.dateOfBirth = dateOfBirth;
            this.countryOfBirthArabic = countryOfBirthArabic;
            this.placeOfBirthEnglish = placeOfBirthEnglish;
            this.nationalityArabic = nationalityArabic;
            this.genderArabic = genderArabic;
            this.nationalityEnglish = nationalityEnglish;
            this.genderEnglish = genderEnglish;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "dateOfBirth='" + dateOfBirth + '\'' +
                    ", countryOfBirthArabic='" + countryOfBirthArabic + '\'' +
                    ", placeOfBirthEnglish='" + placeOfBirthEnglish + '\'' +
                    ", nationalityArabic='" + nationalityArabic + '\'' +
                    ", genderArabic='" + genderArabic + '\'' +
                    ", nationalityEnglish='" + nationalityEnglish + '\'' +
                    ", genderEnglish='" + genderEnglish + '\'' +
                    '}';
        }
    }

    public BirthDataGroup(byte[] data) throws IOException {
        super(data, CHARSET);
    }

    @Override
    public String toString() {
        return "DG6File{" +
                "data=" + birth +
                '}';
    }

    @Override
    public void parse(DataInputWrapper wrapper) throws IOException {
        try {
            // The raw bytes are kept as hex digits, not decoded text, so bytes 0x19 0x90 become
            // the string "1990".
            String dob = Hex.toHexString(readBytes(wrapper, 0x460F));
            String countryOfBirth = readString(wrapper, 0xA610);
            String placeOfBirth = readString(wrapper, 0xA611);
            String nationality = readString(wrapper, 0xA612);
            String gender = readString(wrapper, 0xA613);
            String nationality_EN = readString(wrapper, 0xE614);
            String gender_EN = readString(wrapper, 0xE615);

            // Built only after all seven reads succeed, so a failed read leaves birth as it was.
            birth = new BirthData(
                dob,
                countryOfBirth,
                placeOfBirth,
                nationality,
                gender,
                nationality_EN,
                gender_EN
            );
        }
        finally {
            // Runs even when a read throws, so the wrapper is closed on every path out of parse.
            wrapper.close();
        }
    }
}
