/*
 * Reads a contactless chip document over NFC, checks it against the caller's document number,
 * birth date and expiry date, and returns the parsed file contents. Under applet
 * UaeCardService.uaeAppletAid it selects file 0x0101 and reads ids 0x01, 0x02, 0x03, 0x05, 0x06
 * and 0x08, then selects 0x0301 and reads 0x01 and 0x02 again. Each identity check and the replay
 * check throws before any later file is read, and updateProgress receives 1 to 7 as the reads
 * complete. The IsoDep and both card services are closed whatever the outcome.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey

object BhrIdChipReader {
    /**
     * nfcParams must hold at least three entries in BACKey order: document number, date of birth,
     * date of expiry. The key is used here only for these three fields, which are compared with
     * the chip data.
     */
    fun readChip(tag: Tag, nfcParams: Array<String>, updateProgress: (Int) -> Unit): BhrIdData {
        val bacKey = BACKey(
            nfcParams[0],
            nfcParams[1],
            nfcParams[2]
        )

        val isoDep = IsoDep.get(tag).also {
            it.timeout = 10000
        }
        // use closes the IsoDep when the block ends, whether it returns or throws.
        return isoDep.use {
            val cardService = CardService.getInstance(isoDep).also {
                it.open()
            }
            val uaeCardService = UaeCardService(
                cardService
            ).also {
                it.open()
            }

            try {
                uaeCardService.selectApplet(
                    UaeCardService.uaeAppletAid
                )
                uaeCardService.selectFile(
                    0x0101
                )
                val personalDetailsFile = PersonalDetailsFile(
                    uaeCardService.readFile(
                        0x01
                    )
                )
                // Compared with equals, so the two strings must match exactly; a mismatch throws
                // before any other file is read.
                if (!personalDetailsFile.data.personalNumber.equals(bacKey.documentNumber)) {
                    throw BACAuthenticationException(
                        "Document number ${bacKey.documentNumber} doesn't match" +
                                " chip card number ${personalDetailsFile.data.personalNumber}"
                    )
                }
                // substring(2) drops the first two characters of the chip date, e.g. 19850312
                // becomes 850312, which must equal the key's date exactly; a chip date shorter
                // than two characters makes substring throw.
                if (!personalDetailsFile.data.dateOfBirth.substring(2).equals(other = bacKey.dateOfBirth)) {
                    throw BACAuthenticationException(
                        "Date of birth ${bacKey.dateOfBirth} doesn't match" +
                                " chip date of birth ${personalDetailsFile.data.dateOfBirth}"
                    )
                }
                updateProgress.invoke(1)

                val documentInfoFile = DocumentInfoFile(
                    uaeCardService.readFile(
                        0x02
                    )
                )
                // Same trimming for expiry: chip 20301231 becomes 301231 and must match the key's
                // expiry.
                if (!documentInfoFile.data.expiryDate.substring(2)
                        .equals(other = bacKey.dateOfExpiry)
                ) {
                    throw BACAuthenticationException(
                        "Date of expiry ${bacKey.dateOfExpiry} doesn't match" +
                                " chip date of expiry ${documentInfoFile.data.expiryDate}"
                    )
                }
                updateProgress.invoke(2)

                val dg3File = DG3File(
                    uaeCardService.readFile(
                        0x03
                    )
                )
                updateProgress.invoke(3)

                // The check is fed the data from file 0x03; a true result aborts before the
                // remaining files are read.
                if (ReplayAttackChecker(
                        uaeCardService
                    ).isReplayAttack(
                        dg3File.data
                    )
                ) {
                    throw ChipValidationFailedException(
                        "Replay attack detected"
                    )
                }

                val dg5File = DG5File(
                    uaeCardService.readFile(
                        0x05
                    )
                )
                updateProgress.invoke(4)

                val dg6File = EmploymentDataGroup(
                    uaeCardService.readFile(
                        0x06
                    )
                )
                updateProgress.invoke(5)

                // DG8 is optional: status word 0x6A82 yields null and reading continues, while any
                // other card error is rethrown.
                val dg8File = try {
                    PhotoDataGroup(
                        uaeCardService.readFile(
                            0x08
                        )
                    )
                } catch (se: CardServiceException) {
                    if (se.sw == 0x6A82) {
                        null
                    } else {
                        throw se
                    }
                }

                // Switches the selected file; the reads below reuse ids 0x01 and 0x02, so the
                // earlier reads must finish first.
                uaeCardService.selectFile(
                    0x0301
                )
                val dg1File = DG1File(
                    uaeCardService.readFile(
                        0x01
                    )
                )
                updateProgress.invoke(6)

                val dg2File = DG2File(
                    uaeCardService.readFile(
                        0x02
                    )
                )
                updateProgress.invoke(7)

                BhrIdData(
                    personalDetailsFile,
                    documentInfoFile,
                    dg3File,
                    dg5File,
                    dg6File,
                    dg8File,
                    dg1File,
                    dg2File
                )
            } finally {
                // Close errors are swallowed so they neither mask an exception from the try block
                // nor replace a built result; uaeCardService is closed before the cardService it
                // was built on.
                try {
                    uaeCardService.close()
                    cardService.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
