package io.talbevo.sdk;

import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;
import net.sf.scuba.util.Hex;

/**
 * Checks the status word of a card response after a file operation, as the card services' select
 * and read commands expect: 9000 passes, a missing response or any other status word throws with
 * the status word as the reason.
 */
public final class ApduResponseChecker {
    private ApduResponseChecker() {
    }

    public static void check(CommandAPDU command, ResponseAPDU response) throws CardServiceException {
        if (response == null) {
            throw new CardServiceException("No response, CAPDU = " + Hex.bytesToHexString(command.getBytes()));
        }
        int sw = response.getSW();
        if (sw == 0x9000) {
            return;
        }
        String message = "CAPDU = " + Hex.bytesToHexString(command.getBytes()) + ", RAPDU = " + Hex.bytesToHexString(response.getBytes());
        switch (sw) {
            case 0x6A82:
                throw new CardServiceException("File not found, " + message, sw);
            case 0x6982:
            case 0x6985:
                throw new CardServiceException("Access to file denied, " + message, sw);
            default:
                throw new CardServiceException("Error occurred, " + message, sw);
        }
    }
}
