/*
 * Reads an electronic identity document over NFC with JMRTD and returns the raw bytes of its data
 * groups and security object. readPassport opens a PassportService on the tag's IsoDep and then
 * authenticates. performPaceAuth tries PACE first; if no secure messaging wrapper results, the
 * applet is selected and BAC is done instead. EF.COM then decides which optional groups are read,
 * and when DG14 is listed, performChipAuth runs before the remaining files. Each file read bumps a
 * progress counter reported to the caller, and the service and IsoDep are closed however the read
 * ends.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.protocol.EACCAResult

object MarIdChipReader {

    /**
     * nfcParams must hold at least three entries, used in order as the BACKey's document number,
     * date of birth and date of expiry; the same key serves both PACE and BAC. updateProgress is
     * called synchronously with values from 1 upward, reaching 6 when DG14, DG11 and DG12 are all
     * listed, or 3 when none are.
     */
    fun readPassport(tag: Tag, nfcParams: Array<String?>, updateProgress: (Int) -> Unit): MarIdData {
        val key = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])
        // Each IsoDep exchange may take up to 10000 ms; use closes the IsoDep after the inner
        // finally has closed the service.
        return IsoDep.get(tag)
            .apply { timeout = 10000 }
            .use { isoDep ->
                val ps = PassportService(
                    CardService.getInstance(isoDep),
                    256,
                    224,
                    true,
                    true
                )
                // Number of files read so far, reported as progress
                var progress = 0
                ps.open()

                // Define a read function to apply for each file
                fun readNFCFile(fileId: Short): ByteArray {
                    return ps.getInputStream(fileId, 224).use { NetworkUtils.readAll(it) }
                }

                try {
                    // PACE is tried before selecting the applet; when EF.CardAccess lists no
                    // PACEInfo it is skipped and BAC is done after selecting the applet.
                    performPaceAuth(ps, key)

                    // PACE leaves a secure messaging wrapper on the service. A null wrapper means
                    // PACE was skipped, so the applet is selected without it and BAC must set up
                    // secure messaging before any data group is read.
                    val paceSucceeded = ps.wrapper != null
                    ps.sendSelectApplet(paceSucceeded)
                    if (!paceSucceeded) {
                        ps.doBAC(key)
                    }

                    // EF.COM
                    val dataFilesIds = ps.getInputStream(PassportService.EF_COM, 224)
                        .use { inputStream -> COMFile(inputStream).tagList }
                        .map { tag -> LDSFileUtil.lookupDataGroupNumberByTag(tag) }

                    // DG14
                    var dg14 = byteArrayOf()
                    // DG14 is read first so chip authentication happens before DG1, DG2 and the
                    // rest; if EF.COM does not list it, dg14 stays empty and no chip check is
                    // done.
                    if (dataFilesIds.contains(14)) {
                        dg14 = readNFCFile(PassportService.EF_DG14)
                        val dg14File = dg14.inputStream().use { DG14File(it) }

                        updateProgress.invoke(++progress)

                        // A null result (no matching key pair in DG14) and a card error during
                        // authentication both end the read with ChipValidationFailedException, so
                        // no further files are read.
                        try {
                            // Perform chip Authentication and verification before start sending real data
                            performChipAuth(ps, dg14File) ?: throw ChipValidationFailedException("Chip verification failed")
                        } catch (e: CardServiceException) {
                            throw ChipValidationFailedException("Chip verification failed")
                        }
                    }

                    // DG1
                    val dg1 = readNFCFile(PassportService.EF_DG1)
                    // Unlike DG11, DG12 and DG14, DG1 and DG2 are read without checking the EF.COM
                    // list.
                    updateProgress.invoke(++progress)

                    // DG2
                    val dg2 = readNFCFile(PassportService.EF_DG2)
                    updateProgress.invoke(++progress)

                    // DG11
                    var dg11 = byteArrayOf()
                    // DG11 and DG12 are read only when EF.COM lists them; otherwise they are
                    // passed on as empty arrays and progress is not bumped for them.
                    if (dataFilesIds.contains(11)) {
                        dg11 = readNFCFile(PassportService.EF_DG11)
                        updateProgress.invoke(++progress)
                    }

                    // DG12
                    var dg12 = byteArrayOf()
                    if (dataFilesIds.contains(12)) {
                        dg12 = readNFCFile(PassportService.EF_DG12)
                        updateProgress.invoke(++progress)
                    }

                    // EF.SOD
                    val rawSod = readNFCFile(PassportService.EF_SOD)
                    updateProgress.invoke(++progress)

                    return MarIdData(
                        sodFile = rawSod,
                        dG1File = dg1,
                        dG2File = dg2,
                        dG11File = dg11,
                        dG12File = dg12,
                        dG14File = dg14
                    )
                } finally {
                    // Close errors are swallowed so they never replace the returned data or an
                    // exception already propagating.
                    try { ps.close() } catch (e: Exception) { }
                }
            }
    }

    /**
     * Returns silently, leaving no secure messaging, when EF.CardAccess can't be read or lists no
     * PACEInfo; only the first PACEInfo is tried.
     */
    fun performPaceAuth(ps: PassportService, key: BACKey) {
        val cardAccessFile = try {
            ps.getInputStream(PassportService.EF_CARD_ACCESS, 224)
                .use { CardAccessFile(it) }
        } catch (e: CardServiceException) {
            return
        }
        cardAccessFile.securityInfos.firstOrNull { securityInfo -> securityInfo is PACEInfo }?.let {
            (it as PACEInfo)
        }?.let { paceInfo ->
            try {
                ps.doPACE(
                    PACEKeySpec.createMRZKey(key),
                    paceInfo.objectIdentifier,
                    PACEInfo.toParameterSpec(paceInfo.parameterId),
                    paceInfo.parameterId
                )
            } catch (e: CardServiceProtocolException) {
                // The status word is tested as a bit mask. For example, sw 0x6985 gives 0x6985 and
                // 0x6985 == 0x6985, so it becomes BACAuthenticationException, as do 0x6982 and any
                // word containing all the bits of either. An sw of -1 and all other words rethrow
                // the original exception.
                if (e.sw !=  -1 && (e.sw and 0x6985 == 0x6985 || e.sw and 0x6982 == 0x6982)) {
                    throw BACAuthenticationException(e)
                }

                e.message
                throw e
            }
        }
    }

    /**
     * Walks the DG14 public keys in order and pairs each with the first ChipAuthenticationInfo
     * whose keyId matches, or with the first one of all when the public key has no keyId. The
     * first pair found runs chip authentication, and its non-null result is returned. Returns null
     * when DG14 has no public key or no match; card errors from doEACCA propagate.
     */
    fun performChipAuth(ps: PassportService, dg14File: DG14File): EACCAResult? {
        val caInfos = dg14File.securityInfos.filterIsInstance(ChipAuthenticationInfo::class.java)
        val pkInfos = dg14File.securityInfos.filterIsInstance(ChipAuthenticationPublicKeyInfo::class.java)
        return pkInfos.firstNotNullOfOrNull { pkInfo ->
            val keyId = pkInfo.keyId
            caInfos.firstOrNull { caInfo -> keyId == null || keyId == caInfo.keyId }?.let { caInfo ->
                return@firstNotNullOfOrNull ps.doEACCA(
                    pkInfo.keyId,
                    caInfo.objectIdentifier,
                    pkInfo.objectIdentifier,
                    pkInfo.subjectPublicKey
                )
            }
        }
    }
}
