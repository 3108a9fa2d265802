/*
 * Reads an identity card over NFC. It wraps the tag's IsoDep in a CardService and then an
 * OmaniCardService, selects the applet, and runs BAC with a key built from nfcParams. It then
 * reads data groups 1, 2, 4 and 6, which are required, and 10, 11 and 13, which may be absent, and
 * builds OmanIdData from them. updateProgress is called once per group, read or skipped, with 1
 * through 7. Other card errors propagate to the caller after both services are closed in finally
 * and IsoDep by use.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException

internal object NfcCardReader {
    fun readCard(
        tag: Tag, nfcParams: Array<String>, updateProgress: (Int) -> Unit
    ): OmanIdData {
        val isoDep = IsoDep.get(tag)
        // nfcParams needs at least three entries, passed in JMRTD's order of document number, date
        // of birth and date of expiry. Fewer entries throw before the tag is used.
        val bacKey = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])
        // Ten seconds, in milliseconds.
        isoDep.timeout = 10 * 1000

        return isoDep.use {
            val cardService = CardService.getInstance(isoDep)
            cardService.open()
            val service = OmaniCardService(cardService)
            // The underlying CardService is opened before the wrapper that uses it.
            service.open()
            try {
                service.sendSelectApplet(false)
                try {
                    service.doBAC(bacKey)
                } catch (e: CardServiceProtocolException) {
                    // 0x6985 / 0x6982: the card rejected the access key
                    if (e.sw != -1 && ((e.sw and 0x6985) == 0x6985 || (e.sw and 0x6982) == 0x6982)
                    ) {
                        // A distinct exception type lets callers tell a wrong access key apart
                        // from other protocol errors, which are rethrown unchanged.
                        throw BACAuthenticationException(e)
                    } else {
                        throw e
                    }
                }

                // Post-increment reports 1 after DG1, 2 after DG2 and so on, up to 7 after DG13.
                var stepCount = 1

                val docDetails = DocumentDetailsFile(service.readFile(1))
                updateProgress(stepCount++)
                val photo = PhotoFile(service.readFile(2))
                updateProgress(stepCount++)
                val dg4 = DG4File(service.readFile(4))
                updateProgress(stepCount++)
                val dg6 = BirthDataGroup(service.readFile(6))
                updateProgress(stepCount++)

                // Optional files: 0x6A82 (file not found) is skipped
                val dg10 = try {
                    Dg10File(service.readFile(10)).also {
                        updateProgress(stepCount++)
                    }
                } catch (e: CardServiceException) {
                    // A skipped group still advances progress, so the count always reaches 7 on
                    // success. Any other status word aborts the whole read.
                    if (e.sw == 0x6A82) {
                        updateProgress(stepCount++)
                        null
                    } else {
                        throw e
                    }
                }

                val dg11 = try {
                    Dg11File(service.readFile(11)).also {
                        updateProgress(stepCount++)
                    }
                } catch (e: CardServiceException) {
                    if (e.sw == 0x6A82) {
                        updateProgress(stepCount++)
                        null
                    } else {
                        throw e
                    }
                }

                val dg13 = try {
                    SponsorFile(service.readFile(13)).also {
                        updateProgress(stepCount++)
                    }
                } catch (e: CardServiceException) {
                    if (e.sw == 0x6A82) {
                        updateProgress(stepCount++)
                        null
                    } else {
                        throw e
                    }
                }

                // dg10, dg11 and dg13 are null when the card lacks those files.
                OmanIdData(docDetails, photo, dg4, dg6, dg10, dg11, dg13)
            } finally {
                // Errors while closing are swallowed, so they cannot replace the result or the
                // exception already in flight.
                try {
                    service.close()
                    cardService.close()
                } catch (e: Exception) {
                }
            }
        }
    }
}
