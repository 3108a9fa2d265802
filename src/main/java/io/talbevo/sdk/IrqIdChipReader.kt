/*
 * Reads the chip of an ICAO travel document over NFC with JMRTD and returns its raw files.
 * readDocument opens the IsoDep link, selects the applet, runs BAC with the MRZ key, and reads
 * EF.COM to learn which data groups exist. When DG14 is listed, it runs chip authentication
 * through doChipAuthentication, then reads DG1, DG2, DG11 and DG12 when listed, and SOD. After
 * each file it reports a running count to the callback. A rejected BAC key and failed chip
 * authentication surface as their own exceptions, and the passport service is closed in every
 * case.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import io.talbevo.sdk.reader.irq.id.view.NFCActivity.TagReadCoroutine.TagReadCallback
import java.io.ByteArrayInputStream
import java.io.IOException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PassportService
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SecurityInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.protocol.EACCAResult

internal object IrqIdChipReader {

    @Throws(
        BACAuthenticationException::class,
        ChipValidationFailedException::class,
        IOException::class,
        CardServiceException::class
    )
    fun readDocument(
        tag: Tag,
        nfcParams: Array<String>,
        updateProgress: TagReadCallback
    ): IdData {

        // nfcParams must hold at least three entries, passed to BACKey in the order document
        // number, date of birth, date of expiry; fewer entries throw
        // ArrayIndexOutOfBoundsException.
        val bacKey = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])

        val isoDep: IsoDep = IsoDep.get(tag).apply {
            // IsoDep takes the timeout in milliseconds, so each exchange may last up to ten
            // seconds.
            timeout = 10000
        }

        // use closes the IsoDep connection when the block ends, whether it returns or throws; the
        // inner finally closes the passport service before that.
        return isoDep.use {
            val cardService = CardService.getInstance(isoDep)
            val passportService = PassportService(
                cardService,
                PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                224,
                true,
                true
            )
            passportService.open()

            try {
                // The applet is selected first, because BAC and all the file reads that follow are
                // sent to it.
                passportService.sendSelectApplet(false)

                try {
                    passportService.doBAC(bacKey)
                } catch (e: CardServiceProtocolException) {
                    // SW 0x6985 / 0x6982 are reported as a rejected BAC key
                    if (e.sw != -1 && (e.sw and 0x6985 == 0x6985 || e.sw and 0x6982 == 0x6982)) {
                        // The test is a bitmask: for sw 0x6982, 0x6982 and 0x6985 gives 0x6980, no
                        // match, but 0x6982 and 0x6982 matches; any other protocol failure is
                        // rethrown unchanged.
                        throw BACAuthenticationException(e)
                    }
                    throw e
                }

                val comFile = passportService.getInputStream(
                    PassportService.EF_COM,
                    224
                ).use {
                    COMFile(it)
                }

                // EF.COM lists tags; each is mapped to its data group number so that the presence
                // of DG11, DG12 and DG14 can be checked.
                val filesToRead = comFile.tagList.map(LDSFileUtil::lookupDataGroupNumberByTag)
                // called counts the files read so far: with DG14, DG11 and DG12 all listed the
                // callback sees 1 to 6, with none of them 1 to 3.
                var called = 0
                // Data groups the chip does not list stay empty arrays in the returned IdData
                // rather than null.
                var dg14File = byteArrayOf()
                if (filesToRead.contains(14)) {
                    dg14File = readFile(passportService, PassportService.EF_DG14)
                    val dg14 = ByteArrayInputStream(dg14File).use { DG14File(it) }
                    ++called
                    updateProgress(called)
                    try {
                        // Chip authentication runs before DG1, DG2 and the rest are read; a null
                        // result, meaning no matching key pair in DG14, and any
                        // CardServiceException both end the read with
                        // ChipValidationFailedException.
                        val caResult = doChipAuthentication(passportService, dg14)
                        if (caResult == null){
                            throw ChipValidationFailedException("Chip verification failed")
                        }
                    } catch (e: CardServiceException) {
                        throw ChipValidationFailedException("Chip verification failed")
                    }
                }

                val dg1File = readFile(passportService, PassportService.EF_DG1)
                ++called
                updateProgress(called)

                val dg2File = readFile(passportService, PassportService.EF_DG2)
                ++called
                updateProgress(called)

                var dg11File = byteArrayOf()
                if (filesToRead.contains(11)) {
                    dg11File = readFile(passportService, PassportService.EF_DG11)
                    ++called
                    updateProgress(called)
                }

                var dg12File = byteArrayOf()
                if (filesToRead.contains(12)) {
                    dg12File = readFile(passportService, PassportService.EF_DG12)
                    ++called
                    updateProgress(called)
                }

                val sodFile = readFile(passportService, PassportService.EF_SOD)
                ++called
                updateProgress(called)

                // return@use leaves the use block with the IdData, which readDocument returns once
                // the finally has run and IsoDep is closed.
                return@use IdData(sodFile, dg1File, dg2File, dg11File, dg12File, dg14File)
            } finally {
                try {
                    // Close failures are swallowed so they cannot replace the result or an
                    // exception already thrown.
                    passportService.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Opens the file by id with the same 224 argument used for EF.COM, returns what
     * NetworkUtils.readAll collects from it, and closes the stream afterwards.
     */
    private fun readFile(passportService: PassportService, fileId: Short): ByteArray {
        return passportService.getInputStream(fileId, 224).use {
            NetworkUtils.readAll(it)
        }
    }

    /**
     * Picks the first ChipAuthenticationPublicKeyInfo in DG14 that has a ChipAuthenticationInfo
     * with the same key id; a public key with a null key id pairs with the first
     * ChipAuthenticationInfo. If no pair is found, no command is sent and null is returned.
     */
    fun doChipAuthentication(passportService: PassportService, dg14File: DG14File): EACCAResult? {
        var caPublicKeyInfo: ChipAuthenticationPublicKeyInfo? = null
        var caInfo: ChipAuthenticationInfo? = null
        var result: EACCAResult? = null
        val securityInfos: Collection<SecurityInfo> = dg14File.securityInfos
        val ecdhCAInfos = securityInfos.filterIsInstance<ChipAuthenticationInfo>()
        val ecdhCAPublicKeyInfos = securityInfos.filterIsInstance<ChipAuthenticationPublicKeyInfo>()

        for (caPubKeyInfo1 in ecdhCAPublicKeyInfos) {
            val keyId = caPubKeyInfo1.keyId

            for (caInfo2 in ecdhCAInfos) {
                if (keyId == null || keyId == caInfo2.keyId) {
                    caPublicKeyInfo = caPubKeyInfo1
                    caInfo = caInfo2
                    // break leaves only the inner loop; the check below stops the outer one once a
                    // pair is set.
                    break
                }
            }

            if (caPublicKeyInfo != null) {
                break
            }
        }
        //do ca
        if (caPublicKeyInfo != null && caInfo != null) {
            // The key id, the public key's identifier and the key itself come from the public key
            // info, and the protocol identifier comes from the paired ChipAuthenticationInfo.
            result = passportService.doEACCA(
                caPublicKeyInfo.keyId,
                caInfo.objectIdentifier,
                caPublicKeyInfo.objectIdentifier,
                caPublicKeyInfo.subjectPublicKey
            )
        }

        return result
    }
}
