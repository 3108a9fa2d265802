/*
 * Reads a chip over IsoDep: it opens a card service, selects the applet, runs BAC with the MRZ,
 * then verifies the chip by active authentication before reading the remaining files. The public
 * key comes from data group 13, and for generations other than 1, data group 14 also supplies the
 * digest algorithm. The raw bytes are returned in an NldDLData, and the service is closed even
 * when a step throws.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import net.sf.scuba.smartcards.APDUEvent
import net.sf.scuba.smartcards.CardService
import org.jmrtd.CardServiceProtocolException
import org.jmrtd.lds.ActiveAuthenticationInfo

internal class NfcChipReader {
    /**
     * One generator per reader, used only for the active authentication challenge.
     */
    private val random: SecureRandom = SecureRandom()

    /**
     * Throws BACAuthenticationException when access is refused and ChipValidationFailedException
     * when the signature check fails; other card errors propagate.
     */
    fun readChip(
        tag: Tag,
        mrz: String,
        cardGeneration: String,
        updateProgress: (Int) -> Unit
    ): NldDLData {
        return IsoDep.get(tag).also {
            // Gives each exchange with the chip up to 10000 ms.
            it.timeout = 10000
        }.use { isoDep ->
            val cardService = CardService.getInstance(isoDep).also {
                // Progress is each APDU's sequence number, a running command count.
                it.addAPDUListener { event: APDUEvent ->
                    updateProgress(event.sequenceNumber)
                }
            }

            val dlCardService = DlCardService(cardService)
            dlCardService.open()

            return@use try {
                dlCardService.sendSelectApplet(
                    false
                )

                try {
                    dlCardService.doBAC(SocketClient(mrz))
                } catch (e: CardServiceProtocolException) {
                    // The status word is tested as a bit mask, where 27013 equals 0x6985 and 27010
                    // equals 0x6982. For example, sw 0x6985 gives 27013 and becomes
                    // BACAuthenticationException, while 0x6A82 gives 0x6880 and 0x6882 and is
                    // rethrown; sw -1 is always rethrown.
                    if (e.sw != -1 && ((e.sw and 0x6985) == 27013 || (e.sw and 0x6982) == 27010)) {
                        throw BACAuthenticationException(e)
                    } else {
                        throw e
                    }
                }

                // DG13 is read before verification because it holds the public key that checks the
                // AA response.
                val dg13Bytes = dlCardService.getInputStream(13, 223).use {
                    NetworkUtils.readAll(it)
                }

                val publicKeyFile = ByteArrayInputStream(dg13Bytes).use {
                    PublicKeyFile(it)
                }

                // Non-numeric input throws NumberFormatException here, after BAC; 1 selects the G1
                // branch and any other number selects G2.
                val generation = cardGeneration.toInt()

                // A fresh random 8-byte challenge on every read, so the chip must sign new data
                // each time.
                val challenge = ByteArray(8)
                random.nextBytes(challenge)

                val aaResult = dlCardService.doAA(
                    null,
                    null,
                    null,
                    challenge
                )

                // Each branch of the when assigns this exactly once, and G1 assigns null.
                val dg14Bytes: ByteArray?

                val signatureValid = when (generation) {
                    1 -> {
                        // G1
                        dg14Bytes = null
                        // Both matching branches verify without a digest algorithm; if neither
                        // check matches, the chip counts as unverified.
                        if (IntComparator.isEqual(1, 1)) {
                            SignatureVerifier.verify(
                                publicKeyFile.publicKey,
                                null,
                                challenge,
                                aaResult.response
                            )
                        } else if (IntComparator.isEqual(2, 1)) {
                            SignatureVerifier.verify(
                                publicKeyFile.publicKey,
                                null,
                                challenge,
                                aaResult.response
                            )
                        } else {
                            false
                        }
                    }

                    else -> {
                        // G2
                        dg14Bytes = dlCardService.getInputStream(14, 223).use(NetworkUtils::readAll)
                        val securityFile = ByteArrayInputStream(dg14Bytes).use {
                            CardSecurityFile(it)
                        }

                        // Find a ActiveAuthenticationInfo
                        val activeAuthInfo =
                            securityFile.securityInfos.find { it is ActiveAuthenticationInfo } as ActiveAuthenticationInfo

                        // The cast above throws if DG14 lists no ActiveAuthenticationInfo; its
                        // signature OID gives the digest name.
                        val digestAlg = ActiveAuthenticationInfo.lookupMnemonicByOID(
                            activeAuthInfo.signatureAlgorithmOID
                        )

                        // Only the second branch passes digestAlg to the verifier, and with no
                        // match the result is false.
                        if (IntComparator.isEqual(1, 2)) {
                            SignatureVerifier.verify(
                                publicKeyFile.publicKey,
                                null,
                                challenge,
                                aaResult.response
                            )
                        } else if (IntComparator.isEqual(2, 2)) {
                            SignatureVerifier.verify(
                                publicKeyFile.publicKey,
                                digestAlg,
                                challenge,
                                aaResult.response
                            )
                        } else {
                            false
                        }
                    }
                }

                if (!signatureValid) {
                    throw ChipValidationFailedException("Chip verification failed")
                }

                // Read only after verification passes: file 30 as COM, data groups 1, 5, 6 and 12,
                // then file 29 as SOD.
                val comInputStream = dlCardService.getInputStream(30, 223)
                val comBytes = comInputStream.use {
                    NetworkUtils.readAll(it)
                }

                val dg1Bytes = dlCardService.getInputStream(1, 223).use(NetworkUtils::readAll)
                val dg5Bytes = dlCardService.getInputStream(5, 223).use(NetworkUtils::readAll)
                val dg6Bytes = dlCardService.getInputStream(6, 223).use(NetworkUtils::readAll)
                val dg12Bytes = dlCardService.getInputStream(12, 223).use(NetworkUtils::readAll)
                val sodBytes = dlCardService.getInputStream(29, 223).use {
                    NetworkUtils.readAll(it)
                }

                // dg14Bytes is null on the G1 path.
                NldDLData(
                    comBytes,
                    sodBytes,
                    dg1Bytes,
                    dg5Bytes,
                    dg6Bytes,
                    dg12Bytes,
                    dg13Bytes,
                    dg14Bytes,
                )
            } finally {
                // A closing failure is swallowed so it cannot replace the result or an exception
                // already in flight; use then closes IsoDep.
                try {
                    dlCardService.close()
                } catch (_: Exception) {
                }
            }
        }
    }
}
