/*
 * Reads a travel-document chip over NFC with jMRTD and returns the raw bytes of its files as
 * TurIdData. It runs Basic Access Control first and then reads EF.COM to learn which data groups
 * exist. If DG15 is listed, Active Authentication runs before any personal data group is read.
 * DG1, DG2, the listed DG11 and DG12, and SOD follow, with a rising progress count after each
 * stage, and both the PassportService and the IsoDep are closed on every exit.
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

class TurIdChipReader {

    private val random = SecureRandom()
    @Throws(
        BACAuthenticationException::class,
        ChipValidationFailedException::class,
        IOException::class,
        CardServiceException::class
    )
    /**
     * nfcParams must hold at least three entries, in the order document number, birth date, expiry
     * date, which together form the BAC key.
     */
    fun readPassport(tag: Tag, nfcParams: kotlin.Array<String>, updateProgress: (Int) -> Unit): TurIdData {
        val passportNumber = nfcParams[0]
        val birthDate = nfcParams[1]
        val expDate = nfcParams[2]
        val bcsKey: BACKey = BACKey(passportNumber, birthDate, expDate)
        val isoDep: IsoDep = IsoDep.get(tag)
        isoDep.timeout = 10000
        // use closes the IsoDep when the block ends, including when BAC or a read throws;
        // return@use below passes the TurIdData out through it.
        return isoDep.use { IsoDep ->
            val cardService: CardService? = CardService.getInstance(IsoDep)
            val service =
                PassportService(cardService, 256, 224, true, true)
            var progress = 0
            service.open()
            try {
                service.sendSelectApplet(false)

                try {
                    service.doBAC(bcsKey)
                } catch (e: CardServiceProtocolException) {
                    // Status words are matched by bit mask, so 0x6985 and 0x6982 become
                    // BACAuthenticationException. For example, 0x6A82 masks to 0x6880 and 0x6882
                    // and is rethrown unchanged, as is any error whose sw is -1.
                    if (e.sw != -1 && ((e.sw and 0x6985) == 0x6985 || (e.sw and 0x6982) == 0x6982)) {
                        throw BACAuthenticationException(e)
                    }
                    throw e
                }
                //This is used later to check what Data Groups are available
                val COM: COMFile

                service.getInputStream(
                    PassportService.EF_COM,
                    PassportService.DEFAULT_MAX_BLOCKSIZE
                )
                    .use { inputStream -> COM = COMFile(inputStream) }
                val dataGroupsPresent: MutableList<Int> = mutableListOf()
                // Maps each tag listed in EF.COM to its data group number; that list decides below
                // whether DG15, DG11 and DG12 are read.
                for (t in COM.tagList) {
                    dataGroupsPresent.add(LDSFileUtil.lookupDataGroupNumberByTag(t))
                }


                val SOD: ByteArray
                val DG1: ByteArray
                val DG2: ByteArray
                // The optional groups start as empty arrays, so TurIdData receives zero-length
                // bytes for any group the chip does not list.
                var DG11 = ByteArray(0)
                var DG12 = ByteArray(0)
                var DG15 = ByteArray(0)
                if (dataGroupsPresent.contains(15)) {
                    service.getInputStream(PassportService.EF_DG15, PassportService.DEFAULT_MAX_BLOCKSIZE)
                        .use { inputStream ->
                            DG15 = NetworkUtils.readAll(inputStream)
                        }
                    ByteArrayInputStream(DG15).use { dgIS ->
                        val dg15 = DG15File(dgIS)
                        updateProgress(++progress)
                        // A new random 8-byte challenge is made on each call. The chip signs it
                        // and SignatureVerifier checks the response with DG15's public key, and a
                        // failed check aborts before DG1 is read.
                        val challenge = ByteArray(8)
                        random.nextBytes(challenge)
                        val apdu = service.doAA(null, null, null, challenge)

                        if (!SignatureVerifier.verify(
                                dg15.publicKey,
                                null,
                                apdu.challenge,
                                apdu.response
                            )
                        ) {
                            throw ChipValidationFailedException("Chip verification failed")
                        }
                    }
                }
                // DG1, DG2 and SOD are read without consulting the COM list.
                service.getInputStream(PassportService.EF_DG1, PassportService.DEFAULT_MAX_BLOCKSIZE)
                    .use { inputStream -> DG1 = NetworkUtils.readAll(inputStream) }
                // For example, a chip listing DG15 and DG11 but not DG12 reports 1 after DG15, 2
                // after DG1, 3 after DG2, 4 after DG11 and 5 after SOD.
                updateProgress(++progress)
                service.getInputStream(PassportService.EF_DG2, PassportService.DEFAULT_MAX_BLOCKSIZE)
                    .use { inputStream -> DG2 = NetworkUtils.readAll(inputStream) }
                updateProgress(++progress)
                if(dataGroupsPresent.contains(11)) {
                    service.getInputStream(
                        PassportService.EF_DG11,
                        PassportService.DEFAULT_MAX_BLOCKSIZE
                    )
                        .use { inputStream -> DG11 = NetworkUtils.readAll(inputStream) }
                    updateProgress(++progress)
                }
                if(dataGroupsPresent.contains(12)){
                    service.getInputStream(
                        PassportService.EF_DG12,
                        PassportService.DEFAULT_MAX_BLOCKSIZE
                    )
                        .use { inputStream -> DG12 = NetworkUtils.readAll(inputStream) }
                    updateProgress(++progress)
                }

                service.getInputStream(PassportService.EF_SOD, PassportService.DEFAULT_MAX_BLOCKSIZE)
                    .use { inputStream -> SOD = NetworkUtils.readAll(inputStream) }
                updateProgress(++progress)
                return@use TurIdData(
                    sodFile = SOD,
                    dG1File = DG1,
                    dG2File = DG2,
                    dG11File = DG11,
                    dG12File = DG12,
                    dG15File = DG15
                )
            } finally {
                // Errors from close are swallowed so they neither replace the TurIdData being
                // returned nor hide an exception already thrown in the try block.
                try {
                    service.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
