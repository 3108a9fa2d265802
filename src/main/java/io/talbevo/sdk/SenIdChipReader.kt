/*
 * Reads an identity chip over NFC with JMRTD and returns its raw files as SenIdData. After BAC,
 * EF.COM shows which data groups exist. DG15, DG11 and DG12 are read only if they are listed,
 * while DG1, DG2 and the SOD are always read. If DG15 exists, active authentication with its key
 * must pass before the rest is read. updateProgress gets a running count after each file.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.SecureRandom
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG15File

class SenIdChipReader {
    private val random: SecureRandom = SecureRandom()

    @Throws(
        BACAuthenticationException::class,
        ChipValidationFailedException::class,
        IOException::class,
        CardServiceException::class
    )
    fun readPassport(tag: Tag, nfcParams: Array<String>, updateProgress: (Int) -> Unit): SenIdData {
        // nfcParams must hold at least three entries, used in order as the document number, birth
        // date and expiry date for BAC.
        val bacKey = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])

        val isoDep: IsoDep = IsoDep.get(tag)
        // Allows up to 10 seconds per chip command before IsoDep times out.
        isoDep.timeout = 10000
        return isoDep.use {
            val passportService = PassportService(CardService.getInstance(it), 256, 224, true, true)
            // Counts files read: with DG15 and DG11 but no DG12 the callback gets 1 to 5, and with
            // no optional groups it gets 1 to 3.
            var progress = 0
            passportService.open()
            try {
                passportService.sendSelectApplet(false)
                try {
                    passportService.doBAC(bacKey)
                } catch (error: CardServiceProtocolException) {
                    val stateErrorMask = 0x6985 // kConditionOfUsageError_0x6985
                    val bacErrorMask = 0x6982 // kSecurityStatusNotSatisfied_0x6982
                    // An sw of -1 means there is no status word. The masks are tested by bitwise
                    // AND, so 0x6982 matches and so does 0x6987 against 0x6985. Both become
                    // BACAuthenticationException; any other error is rethrown.
                    if (error.sw != -1 && ((error.sw and stateErrorMask) == stateErrorMask || (error.sw and bacErrorMask) == bacErrorMask)) {
                        throw BACAuthenticationException(error)
                    } else {
                        throw error
                    }
                }
                val comIn = passportService.getInputStream(PassportService.EF_COM, 224)
                // Converts each EF.COM tag to its data group number so the presence checks below
                // can test plain numbers such as 11.
                val tagList = comIn.use { COMFile(it) }.tagList.map { LDSFileUtil.lookupDataGroupNumberByTag(it) }
                // Stays empty when the chip lists no DG15, and that empty array is what SenIdData
                // receives.
                var originalDg15File = byteArrayOf()
                if (15 in tagList) {
                    originalDg15File = passportService.getInputStream(0x010F, 224).use {
                        NetworkUtils.readAll(it)
                    }
                    // The raw bytes are kept for the result and parsed separately here only to get
                    // the public key.
                    val dg15File = ByteArrayInputStream(originalDg15File).use {
                        val file = DG15File(it)
                        updateProgress.invoke(++progress)
                        file
                    }
                    // active authentication against the chip's DG15 public key
                    val challenge = ByteArray(8)
                    random.nextBytes(challenge)
                    val chipResult = passportService.doAA(null, null, null, challenge)
                    // Verification uses the challenge and response returned by doAA; a mismatch
                    // stops the read before any other data group is fetched.
                    val chipVerified = SignatureVerifier.verify(dg15File.publicKey, null, chipResult.challenge, chipResult.response)
                    if (!chipVerified)
                        throw ChipValidationFailedException("Chip verification failed")
                }

                val dg1 = passportService.getInputStream(PassportService.EF_DG1, 224).use {
                    val bytes = NetworkUtils.readAll(it)
                    updateProgress.invoke(++progress)
                    bytes
                }
                val dg2 = passportService.getInputStream(PassportService.EF_DG2, 224).use {
                    val bytes = NetworkUtils.readAll(it)
                    updateProgress.invoke(++progress)
                    bytes
                }

                // An absent DG11 or DG12 yields an empty array, not null, and does not advance
                // progress.
                val dg11 = if (11 in tagList) {
                        passportService.getInputStream(PassportService.EF_DG11, 224).use {
                    NetworkUtils.readAll(it)
                    .also {
                        updateProgress.invoke(++progress)
                    }
                }
                } else {
                    byteArrayOf()
                }
                val dg12 = if (12 in tagList) {
                        passportService.getInputStream(PassportService.EF_DG12, 224).use {
                    NetworkUtils.readAll(it)
                    .also {
                        updateProgress.invoke(++progress)
                    }
                }
                } else {
                    byteArrayOf()
                }

                // read SOD
                val sod = passportService.getInputStream(PassportService.EF_SOD, 224).use {
                    val bytes = NetworkUtils.readAll(it)
                    updateProgress.invoke(++progress)
                    bytes
                }

                val readResult =
                    SenIdData(
                        sod,
                        dg1,
                        dg2,
                        dg11,
                        dg12,
                        originalDg15File
                    )
                readResult
            } finally {
                // Errors while closing are swallowed so they cannot replace the returned result or
                // an exception already thrown from the try block.
                try {
                    passportService.close()
                } catch (e: Exception) {

                }
            }
        }
    }

}
