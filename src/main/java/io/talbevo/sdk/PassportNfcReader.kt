/*
 * Reads a passport chip over NFC with JMRTD and returns the raw bytes of its data groups and SOD.
 * readPassport selects the applet and runs BAC with nfcParams. It reads COM to learn which
 * optional groups exist and authenticates the chip when DG14 is listed. It then reads the
 * remaining files and reports each read through updateProgress. Optional groups that are absent
 * come back as empty arrays.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep

import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException

import java.io.ByteArrayInputStream
import java.io.IOException
import java.math.BigInteger
import java.util.concurrent.atomic.AtomicInteger

import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException

import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PassportService
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.protocol.EACCAResult

object PassportNfcReader {
    @Throws(BACAuthenticationException::class, ChipValidationFailedException::class, IOException::class, CardServiceException::class)
    fun readPassport(tag: Tag, nfcParams: Array<String>, updateProgress: (Int) -> Unit): IdDataDg14 {
        // nfcParams must hold at least three entries, which are passed in order to BACKey's
        // three-string constructor.
        val bacKey = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])
        val isoDep = IsoDep.get(tag)
        // Ten-second transceive timeout; use closes the IsoDep connection however the block exits.
        isoDep.timeout = 10 * 1000
        return isoDep.use {
            val cardService = CardService.getInstance(isoDep)
            val service = PassportService(cardService, 0x100, 0xE0, true, true)
            service.open()
            try {
                service.sendSelectApplet(false)
                try {
                    service.doBAC(bacKey)
                } catch (e: CardServiceProtocolException) {
                    // Infix and binds tighter than ==, so this tests whether every bit of 0x6985
                    // or of 0x6982 is set; each decimal equals its mask. Matches become
                    // BACAuthenticationException, and other protocol errors are rethrown
                    // unchanged.
                    if (e.sw != -1 && (e.sw and 0x6985 == 27013 || e.sw and 0x6982 == 27010)) {
                        throw BACAuthenticationException(e)
                    }
                    throw e
                }
                // Counts completed reads, so callers receive 1, 2, 3 and so on; the final value is
                // 3 with none of DG11, DG12 or DG14, and 6 with all of them.
                val intProgress = AtomicInteger()
                val com = service.getInputStream(286.toShort(), 0xE0).use { COMFile(it) }
                val dataGroups = com.tagList.map { LDSFileUtil.lookupDataGroupNumberByTag(it) }

                // Start chip authentication process
                var dg14DataSource = ByteArray(0)
                // Chip authentication runs before the other reads, so they happen on a chip
                // already authenticated with the DG14 key.
                if (dataGroups.contains(14)) {
                    dg14DataSource = readFile(service, 270)
                    val dg14 = ByteArrayInputStream(dg14DataSource).use(::DG14File)
                    updateProgress(intProgress.incrementAndGet())
                    try {
                        // A missing key pair (null) and a card error during authentication both
                        // end the read with ChipValidationFailedException.
                        performChipAuthentication(service, dg14) ?: throw ChipValidationFailedException("Chip verification failed")
                    } catch (e: CardServiceException) {
                        throw ChipValidationFailedException("Chip verification failed")
                    }
                }
                // End chip authentication process

                // Start reading data file
                val dg1DataSource = readFile(service, 257)
                updateProgress(intProgress.incrementAndGet())
                val dg2DataSource = readFile(service, 258)
                updateProgress(intProgress.incrementAndGet())
                var dg11DataSource = ByteArray(0)
                if (dataGroups.contains(11)) {
                    dg11DataSource = readFile(service, 267)
                    updateProgress(intProgress.incrementAndGet())
                }
                var dg12DataSource = ByteArray(0)
                if (dataGroups.contains(12)) {
                    dg12DataSource = readFile(service, 268)
                    updateProgress(intProgress.incrementAndGet())
                }
                val sodDataSource = readFile(service, 285)
                updateProgress(intProgress.incrementAndGet())
                // End reading data file
                IdDataDg14(sodDataSource, dg1DataSource, dg2DataSource, dg11DataSource, dg12DataSource, dg14DataSource)
            } finally {
                // Errors on close are swallowed so they cannot replace the result or an exception
                // already in flight.
                try {
                    service.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    @Throws(IOException::class, CardServiceException::class)
    private fun readFile(service: PassportService, fileId: Int): ByteArray {
        // Opens the file with the same 0xE0 argument used for COM and returns its whole contents;
        // use closes the stream.
        return service.getInputStream(
            fileId.toShort(),
            0xE0
        ).use(NetworkUtils::readAll)
    }

    @Throws(CardServiceException::class)
    fun performChipAuthentication(service: PassportService, dg14: DG14File): EACCAResult? {
        // Each public key info is paired with the first ChipAuthenticationInfo whose keyId
        // matches, or with the first one at all when it has no keyId. Only the first pair found is
        // tried and its doEACCA result returned. Null means no pair exists, and exceptions from
        // doEACCA propagate.
        val chipAuthenticationInfos = dg14.securityInfos.filterIsInstance<ChipAuthenticationInfo>()
        val chipAuthenticationPublicKeyInfos = dg14.securityInfos.filterIsInstance<ChipAuthenticationPublicKeyInfo>()
        for (chipAuthenticationPublicKeyInfo in chipAuthenticationPublicKeyInfos) {
            // Find a ChipAuthenticationInfo with the same key ID
            val keyId: BigInteger? = chipAuthenticationPublicKeyInfo.keyId
            val chipAuthenticationInfo = chipAuthenticationInfos.find { keyId == null || keyId == it.keyId }
            if (chipAuthenticationInfo != null) {
                var eaccaResult = service.doEACCA(
                    chipAuthenticationPublicKeyInfo.keyId,
                    chipAuthenticationInfo.objectIdentifier,
                    chipAuthenticationPublicKeyInfo.objectIdentifier,
                    chipAuthenticationPublicKeyInfo.subjectPublicKey
                )
                return eaccaResult
            }
        }

        return null
    }
}
