package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The Bahraini ID card's document file (36 bytes, fixed-width like the card's other files): issue
 * date and expiry date as YYYYMMDD, then bytes not kept.
 */
public final class DocumentInfoFile extends StreamDataGroup {
    public static final Charset charset = StandardCharsets.UTF_8;
    public DocumentInfoData data;

    public DocumentInfoFile(byte[] buffer) throws IOException {
        super(buffer, charset);
    }

    @Override
    public final void parse(DataInputWrapper in) throws IOException {
        try {
            // The issue date is not kept.
            readBytes(in, 8);
            this.data = new DocumentInfoData(readString(in, 8).trim());
        } finally {
            in.close();
        }
    }

    public static final class DocumentInfoData {
        public final String expiryDate;

        public DocumentInfoData(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
