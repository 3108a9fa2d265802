package io.talbevo.sdk;

import java.io.IOException;
import java.io.InputStream;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.PassportService;

/**
 * The Omani ID card: its applet is selected and opened by BAC as a passport's; its data groups are
 * read by number.
 */
public final class OmaniCardService extends PassportService {

    public OmaniCardService(CardService service) {
        super(service, NORMAL_MAX_TRANCEIVE_LENGTH, DEFAULT_MAX_BLOCKSIZE, false, false);
    }

    /** Data group [number] (EF 01nn); one the card does not hold fails with 6A82. */
    public byte[] readFile(int number) throws CardServiceException, IOException {
        try (InputStream in = getInputStream((short) (EF_DG1 - 1 + number))) {
            return ByteUtils.readStream(in);
        }
    }
}
