/*
 * Reads an ICAO passport chip over NFC with JMRTD and returns its raw data groups. readPassport
 * tries PACE through tryPace and falls back to BAC with the same MRZ key. If DG14 can be read, it
 * then runs chip authentication through performChipAuthentication before reading SOD, DG1 and DG2,
 * then DG11 and DG12 when present. Progress reaches updateProgress as step numbers that end at 4
 * on every successful path.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.ByteArrayInputStream
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PACEKeySpec
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.protocol.EACCAResult

internal object NfcPassportReader {

    /**
     * Blocking call. nfcParams needs at least three entries, passed in order as the document
     * number, birth date and expiry date that BACKey takes. The NFC connection is closed whether
     * the read succeeds or throws.
     */
    fun readPassport(
        tag: Tag,
        nfcParams: Array<String>,
        updateProgress: (Int) -> Unit,
    ): PassportData {
        val key = BACKey(
            nfcParams[0],
            nfcParams[1],
            nfcParams[2],
        )

        val dep = IsoDep.get(tag)
        // The IsoDep timeout is in milliseconds, so each exchange may take up to ten seconds.
        dep.timeout = 10000

        return dep.use {
            val cardService = CardService.getInstance(it)
            val service = PassportService(cardService, 256, 224, true, true)
            service.open()
            try {
                val paceSucceeded = tryPace(service, key, updateProgress)

                // PACE already reported one step of progress
                var progress = if (paceSucceeded) 1 else 0

                // The applet is selected after PACE but before BAC; the flag tells the service
                // whether a PACE session already exists.
                service.sendSelectApplet(paceSucceeded)

                if (!paceSucceeded) {
                    try {
                        service.doBAC(key)
                    } catch (e: CardServiceProtocolException) {
                        // 0x6985 / 0x6982: access was refused, the MRZ key is wrong
                        if (e.sw != -1
                            && (e.sw and 0x6985 == 0x6985 || e.sw and 0x6982 == 0x6982)
                        ) {
                            throw BACAuthenticationException(e)
                        } else {
                            throw e
                        }
                    }
                    // Without PACE, this is the first step reported, so progress becomes 1.
                    updateProgress(++progress)
                }

                // An unreadable DG14 leaves the array empty, which skips chip authentication
                // rather than failing the read.
                var dg14Bytes = ByteArray(0)
                try {
                    dg14Bytes = service.getInputStream(PassportService.EF_DG14, 0xE0)
                        .use { inputStream -> inputStream.readBytes() }
                } catch (_: Exception) {
                }

                if (dg14Bytes.isNotEmpty()) {
                    val dg14File =
                        ByteArrayInputStream(dg14Bytes).use { inputStream -> DG14File(inputStream) }
                    updateProgress(++progress)
                    // the next step reports the same progress value again
                    progress--
                    try {
                        val result = performChipAuthentication(service, dg14File)
                        // Null means DG14 had no public key paired with a ChipAuthenticationInfo,
                        // which counts as a failed check, as does a card error.
                        if (result == null) {
                            throw ChipValidationFailedException("Chip verification failed")
                        }
                    } catch (_: CardServiceException) {
                        throw ChipValidationFailedException("Chip verification failed")
                    }
                }

                // SOD, DG1 and DG2 have no catch, so a failure here ends the read with that
                // exception.
                val sod = service.getInputStream(PassportService.EF_SOD, 0xE0)
                    .use { inputStream -> inputStream.readBytes() }
                updateProgress(++progress)
                val dg1 = service.getInputStream(PassportService.EF_DG1, 0xE0)
                    .use { inputStream -> inputStream.readBytes() }
                val dg2 = service.getInputStream(PassportService.EF_DG2, 0xE0)
                    .use { inputStream -> inputStream.readBytes() }

                updateProgress(++progress)

                // DG11 and DG12 are optional; any read error leaves them empty in the result.
                var dg11 = ByteArray(0)
                try {
                    dg11 = service.getInputStream(PassportService.EF_DG11, 0xE0)
                        .use { inputStream -> inputStream.readBytes() }
                } catch (_: Exception) {
                }

                var dg12 = ByteArray(0)
                try {
                    dg12 = service.getInputStream(PassportService.EF_DG12, 0xE0)
                        .use { inputStream -> inputStream.readBytes() }
                } catch (_: Exception) {
                }

                updateProgress(++progress)

                PassportData(sod, dg1, dg2, dg11, dg12, dg14Bytes)

            } finally {
                // Errors while closing are ignored so they cannot replace the result or an
                // exception already in flight.
                try {
                    service.close()
                    cardService.close()
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Returns true for the first PACEInfo in EF.CardAccess that completes PACE. It returns false
     * when CardAccess is unreadable or no entry succeeds, so the caller uses BAC. Progress 1 is
     * reported once CardAccess parses, even if PACE then fails.
     */
    private fun tryPace(
        service: PassportService,
        key: BACKey,
        updateProgress: (Int) -> Unit
    ): Boolean {
        try {
            val cardAccess = service.getInputStream(PassportService.EF_CARD_ACCESS, 0xE0)
                .use { inputStream -> CardAccessFile(inputStream) }

            updateProgress(1)

            // try every PACE entry until one succeeds
            for (paceInfo in cardAccess.securityInfos) {
                if (paceInfo !is PACEInfo) continue
                try {
                    service.doPACE(
                        PACEKeySpec.createMRZKey(key),
                        paceInfo.objectIdentifier,
                        PACEInfo.toParameterSpec(paceInfo.parameterId),
                        paceInfo.parameterId,
                    )
                    return true
                } catch (e: CardServiceProtocolException) {
                    // A refused key stops the search at once; other errors move on to the next
                    // PACEInfo.
                    if (e.sw != -1 && (e.sw and 0x6985 == 0x6985 || e.sw and 0x6982 == 0x6982)) {
                        throw BACAuthenticationException(e)
                    } else {
                        e.message
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            return false
        } catch (e: BACAuthenticationException) {
            throw e
        } catch (e: Exception) {
            e.message
            return false
        }
    }

    /**
     * Pairs each DG14 public key info with the first ChipAuthenticationInfo of the same key id, or
     * with the first one at all when the key has no id. It authenticates with the first pair found
     * and returns null when there is no pair.
     */
    private fun performChipAuthentication(
        service: PassportService,
        dg14File: DG14File
    ): EACCAResult? {
        val caInfos = dg14File.securityInfos.filterIsInstance<ChipAuthenticationInfo>()
        val caPubKeyInfos =
            dg14File.securityInfos.filterIsInstance<ChipAuthenticationPublicKeyInfo>()

        for (caPubKeyInfo in caPubKeyInfos) {
            val keyId = caPubKeyInfo.keyId
            val matchingCaInfo = caInfos.firstOrNull { keyId == null || keyId == it.keyId }

            if (matchingCaInfo != null) {
                return service.doEACCA(
                    caPubKeyInfo.keyId,
                    matchingCaInfo.objectIdentifier,
                    caPubKeyInfo.objectIdentifier,
                    caPubKeyInfo.subjectPublicKey,
                )
            }
        }
        return null
    }
}
