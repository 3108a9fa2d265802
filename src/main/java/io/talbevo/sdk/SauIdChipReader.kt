/*
 * Reads an ID chip over NFC. It opens an IsoDep link, authenticates with the document number,
 * reads three elementary files and rejects a replayed photo, then returns the files as SauIdData.
 * updateProgress is called with 1 to 4 as each stage finishes. Every channel opened here is closed
 * on both success and failure.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.IOException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException

object SauIdChipReader {
    @JvmStatic
    @Throws(BACAuthenticationException::class, ChipValidationFailedException::class, IOException::class, CardServiceException::class)
    fun readChip(tag: Tag, documentNumber: String, updateProgress: (Int) -> Unit): SauIdData {
        val isoDep = IsoDep.get(tag)
        // The timeout is 10000 ms for each exchange with the chip.
        isoDep.setTimeout(10000)
        return isoDep.use {
            val cardService = CardService.getInstance(isoDep).apply { open() }
            UaeMrtdCardService(cardService).run {
                open()
                try {
                    sendSelectApplet(false)
                    try {// BAC
                        sendText(documentNumber)
                        updateProgress(1)
                    } catch (e: CardServiceException) {
                        // A status word becomes a BAC error only if it carries all bits of 0x6982
                        // (security status not satisfied). For example, 0x6A82 masks to 0x6882 and
                        // is rethrown, and so is an unknown status of -1.
                        if (e.sw == -1 || (e.sw and 0x6982) != 0x6982) throw e
                        throw BACAuthenticationException(e)
                    }
                    sendData(UaeMrtdCardService.EMPTY_BYTES)
                    updateProgress(2)

                    val dg11 = Dg11File(readElementaryFile(17))
                    var dg12: DrivingLicenseFile? = null

                    try {
                        dg12 = DrivingLicenseFile(readElementaryFile(19))
                    } catch(e: CardServiceException) {
                        if (e.sw != 0x6A82) throw e
                        // 0x6A82: file not found, the file stays null
                    }
                    updateProgress(3)
                    val dg2 = PhotoFile(readElementaryFile(24))
                    updateProgress(4)
                    val replayAttackChecker = ReplayAttackChecker(this)
                    if (replayAttackChecker.isReplayAttack(dg2.encoded)) throw ChipValidationFailedException("Replay attack detected")
                    SauIdData(dg11, dg12, dg2)
                } finally {
                    // Errors on close are swallowed so they cannot hide the result or the
                    // exception being thrown.
                    try {
                        close()
                        cardService.close()
                    } catch (t: Exception) {
                        // Nothing to do
                    }
                }
            }
        }
    }
}
