package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Tagged file holding the ID and card numbers as UTF-8 text.
 */
public final class IdnCnFile extends TaggedDataFile {
    public static final Charset charset = StandardCharsets.UTF_8;
    public IdCardData data;

    public IdnCnFile(byte[] buffer) {
        super(buffer, charset);
    }

    @Override
    public final void parseContent() {
        // Both values are read by tag; missing tags produce whatever getStringByTag returns for
        // absent tags.
        String idNumber = getStringByTag(0xE101);
        String cardNumber = getStringByTag(0xE102);
        this.data = new IdCardData(idNumber, cardNumber);
    }

    public final IdCardData getIdCardData() {
        return data;
    }

    @Override
    public String toString() {
        return "DG1File{" +
                "data=" + getIdCardData() +
                '}';
    }

    public static final class IdCardData {

        public final String idNumber;

        public final String cardNumber;

        public IdCardData(String idNumber, String cardNumber) {
            this.idNumber = idNumber;
            this.cardNumber = cardNumber;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "idNumber='" + idNumber + '\'' +
                    ", cardNumber='" + cardNumber + '\'' +
                    '}';
        }

    }
}
