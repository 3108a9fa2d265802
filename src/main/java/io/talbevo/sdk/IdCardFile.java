/*
 * Turns a tag-indexed card data file into an IdCardData record. parseContent looks up each field
 * by a fixed tag through the inherited getters: text through getStringByTag, the three dates
 * through getHexByTag and the signature block as raw bytes. It then builds the record in one
 * constructor call. Results are read through getIdCardData or the public field, both null until
 * parseContent has run.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class IdCardFile extends TaggedDataFile {

    public static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Replaced as a whole on each parseContent call, never updated field by field.
     */
    public IdCardData idCardData;

    public IdCardFile(byte[] contents) {
        super(contents, charset);
    }

    @Override
    public void parseContent() {
        final String idType = getStringByTag(0xE305);
        // issueDate, expiryDate and dateOfBirth are the only fields read with getHexByTag; every
        // other text field goes through getStringByTag.
        final String issueDate = getHexByTag(0x4306);
        final String expiryDate = getHexByTag(0x4307);
        // Each Arabic-named field has its own tag and is read with the same string getter as the
        // others.
        final String arabicTitle = getStringByTag(0xA308);
        final String arabicFullName = getStringByTag(0xA309);
        final String title = getStringByTag(0xE30A);
        final String fullName = getStringByTag(0xE30B);
        final String sex = getStringByTag(0xE30C);
        final String arabicNationality = getStringByTag(0xA30D);
        final String nationality = getStringByTag(0xE336);
        final String nationalityCode = getStringByTag(0xE30E);
        final String dateOfBirth = getHexByTag(0x430F);
        final String placeOfBirthAr = getStringByTag(0xA337);
        final String placeOfBirth = getStringByTag(0xE338);
        // The signature block is kept as bytes with no text conversion, since it comes from
        // getBytesByTag.
        final byte[] cardHolderDataSF3Signature = getBytesByTag(0x6312);
        // Arguments are positional and all but the last are String, so swapping two of them still
        // compiles; keep this order matched to the constructor.
        this.idCardData = new IdCardData(idType, issueDate, expiryDate, arabicTitle, arabicFullName, title, fullName, sex, arabicNationality, nationality, nationalityCode, dateOfBirth, placeOfBirthAr, placeOfBirth, cardHolderDataSF3Signature);
    }

    public final IdCardData getIdCardData() {
        return this.idCardData;
    }

    /**
     * Plain holder for the parsed fields; every field is final and set once, though the signature
     * array is stored as passed and its contents can still change.
     */
    public static final class IdCardData {

        public final String idType, issueDate, expiryDate, arabicTitle, arabicFullName, title, fullName, sex, arabicNationality, nationality, nationalityCode, dateOfBirth, placeOfBirthAr, placeOfBirth;
        public final byte[] cardHolderDataSF3Signature;

        public IdCardData(String idType, String issueDate, String expiryDate, String arabicTitle, String arabicFullName, String title, String fullName, String sex, String arabicNationality, String nationality, String nationalityCode, String dateOfBirth, String placeOfBirthAr, String placeOfBirth, byte[] cardHolderDataSF3Signature) {
            this.idType = idType;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.arabicTitle = arabicTitle;
            this.arabicFullName = arabicFullName;
            this.title = title;
            this.fullName = fullName;
            this.sex = sex;
            this.arabicNationality = arabicNationality;
            this.nationality = nationality;
            this.nationalityCode = nationalityCode;
            this.dateOfBirth = dateOfBirth;
            this.placeOfBirthAr = placeOfBirthAr;
            this.placeOfBirth = placeOfBirth;
            this.cardHolderDataSF3Signature = cardHolderDataSF3Signature;
        }

        public final String getDateOfBirth() {
            return this.dateOfBirth;
        }

        public final String getExpiryDate() {
            return this.expiryDate;
        }

        /**
         * Prints every field and the signature as a full list of byte values, so the output grows
         * with the size of that block.
         */
        public String toString() {
            return "Data{" +
                    "idType='" + this.idType + '\'' +
                    ", issueDate='" + this.issueDate + '\'' +
                    ", expiryDate='" + this.expiryDate + '\'' +
                    ", arabicTitle='" + this.arabicTitle + '\'' +
                    ", arabicFullName='" + this.arabicFullName + '\'' +
                    ", title='" + this.title + '\'' +
                    ", fullName='" + this.fullName + '\'' +
                    ", sex='" + this.sex + '\'' +
                    ", arabicNationality='" + this.arabicNationality + '\'' +
                    ", nationality='" + this.nationality + '\'' +
                    ", nationalityCode='" + this.nationalityCode + '\'' +
                    ", dateOfBirth='" + this.dateOfBirth + '\'' +
                    ", placeOfBirthAr='" + this.placeOfBirthAr + '\'' +
                    ", placeOfBirth='" + this.placeOfBirth + '\'' +
                    ", cardHolderDataSF3Signature=" + Arrays.toString(this.cardHolderDataSF3Signature) +
                    '}';
        }
    }
}
