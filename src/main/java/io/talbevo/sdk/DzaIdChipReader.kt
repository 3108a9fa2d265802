/*
 * Reads an identity chip over NFC with JMRTD and returns its raw data group bytes as an
 * IdDataDg15. After BAC, EF.COM decides which optional groups are read: DG15, whose public key
 * then checks an Active Authentication response, and DG11 and DG12. DG1, DG2 and the SOD are
 * always read, and groups that are not listed stay empty arrays. The progress callback advances
 * after each group, and the service is closed whatever the outcome.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import net.sf.scuba.smartcards.CardService
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG15File

class DzaIdChipReader {

    /**
     * Source of the random Active Authentication challenges.
     */
    val secureRandom = SecureRandom()

    fun readPassport(
        tag: Tag,
        nfcParams: Array<String>,
        updateProgress: (Int) -> Unit
    ): IdDataDg15 {
        var result: IdDataDg15
        // nfcParams must hold at least three entries, used as the BAC document number, date of
        // birth and date of expiry.
        val mrzInfo = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])
        IsoDep.get(tag).use { tagIsoDep ->
            tagIsoDep.timeout = 10000
            val service = PassportService(CardService.getInstance(tagIsoDep), 256, 224, true, true)
            service.open()
            var progress = 0
            try {
                service.sendSelectApplet(false)

                try {
                    service.doBAC(mrzInfo)
                } catch (e: CardServiceProtocolException) {
                    // Status words 6985 / 6982 mean the chip refused the BAC key
                    if (e.sw != -1 && ((e.sw and 0x6985) == 27013 || (e.sw and 0x6982) == 27010)) {
                        throw BACAuthenticationException(e)
                    }
                    throw e
                }

                val comFile = service.getInputStream(PassportService.EF_COM, 224).use { `in` ->
                    COMFile(`in`)
                }
                val dataGroups = ArrayList<Int>()
                for (tag in comFile.tagList) {
                    dataGroups.add(LDSFileUtil.lookupDataGroupNumberByTag(tag))
                }

                // Stays empty, and Active Authentication is skipped, when EF.COM does not list
                // DG15.
                var dg15: ByteArray = ByteArray(0)
                if (dataGroups.contains(15)) {
                    service.getInputStream(PassportService.EF_DG15, 224).use { `in` ->
                        dg15 = NetworkUtils.readAll(`in`)
                    }
                    // Parsed from the saved bytes so that the raw DG15 still goes into the result.
                    val dg15File = ByteArrayInputStream(dg15).use { DG15File(it) }
                    // Progress counts the groups read: with DG15, DG11 and DG12 listed the
                    // callback gets 1 to 6, and with none of them it gets 1 to 3.
                    updateProgress(++progress)

                    // Active Authentication
                    val challenge = ByteArray(8)
                    secureRandom.nextBytes(challenge)
                    val res = service.doAA(null, null, null, challenge)
                    // SignatureVerifier checks the chip's answer to the fresh challenge against
                    // the DG15 public key, and a false result stops the read.
                    if (!SignatureVerifier.verify(dg15File.publicKey, null, res.challenge, res.response)) {
                        throw ChipValidationFailedException("Chip verification failed")
                    }
                }

                var dg1: ByteArray
                service.getInputStream(PassportService.EF_DG1, 224).use { `in` -> dg1 = NetworkUtils.readAll(`in`) }
                updateProgress(++progress)

                var dg2: ByteArray
                service.getInputStream(PassportService.EF_DG2, 224).use { `in` -> dg2 = NetworkUtils.readAll(`in`) }
                updateProgress(++progress)

                var dg11: ByteArray = ByteArray(0)
                if (dataGroups.contains(11)) {
                    service.getInputStream(PassportService.EF_DG11, 224).use { `in` -> dg11 = NetworkUtils.readAll(`in`) }
                    updateProgress(++progress)
                }

                var dg12: ByteArray = ByteArray(0)
                if (dataGroups.contains(12)) {
                    service.getInputStream(PassportService.EF_DG12, 224).use { `in` -> dg12 = NetworkUtils.readAll(`in`) }
                    updateProgress(++progress)
                }

                var sod: ByteArray
                service.getInputStream(PassportService.EF_SOD, 224).use { `in` -> sod = NetworkUtils.readAll(`in`) }
                updateProgress(++progress)

                result = IdDataDg15(sod, dg1, dg2, dg11, dg12, dg15)
            } finally {
                try {
                    // Close failures are swallowed so they cannot replace the result or an
                    // exception already thrown.
                    service.close()
                } catch (ignored: Exception) {
                }
            }
        }

        return result
    }
}
