/*
 * Reads a document chip over NFC through IsoDep and returns its files as a QatIdData. The applet
 * is selected first, then the service's readMode chooses one of two reading layouts. In both
 * layouts, the first parsed fields must carry the document number from nfcParams[0] before the
 * remaining files are read. updateProgress receives a rising step count after each step. The file
 * service and the IsoDep connection are closed when reading ends, whether it succeeds or throws.
 */
package io.talbevo.sdk

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import java.io.IOException

object PassportReader {

    @JvmStatic
    @Throws(
        BACAuthenticationException::class,
        ChipValidationFailedException::class,
        IOException::class,
        CardServiceException::class
    )
    fun readPassport(
        tag: Tag,
        nfcParams: Array<String>,
        updateProgress: (Int) -> Unit
    ): QatIdData {
        // Slots for the read parts; they are filled out of order and mapped to different QatIdData
        // positions in each layout.
        val props = arrayOfNulls<ByteArray>(5)
        val isoDep = IsoDep.get(tag)
        // Ten-second transceive timeout for each exchange with the tag.
        isoDep.timeout = 10000
        // use closes the IsoDep connection after the block, also when it throws.
        return isoDep.use {
            val cardService = CardService.getInstance(isoDep)
            cardService.open()
            val fileReadService = FileReadCardService(cardService)
            cardService.open()
            try {
                fileReadService.sendSelectApplet(false)

                val readMode = fileReadService.readMode
                // Mode 1 stores index and data parts as separate files; otherwise the data groups are tagged files
                if (1 == readMode) {
                    props[0] = fileReadService.readFileAlt(0)
                    updateProgress(1)
                    props[1] = fileReadService.readFile(0)
                    updateProgress(2)
                    val dgFieldParser = DgFieldParser(props[0], props[1])
                    val dgFieldValues = dgFieldParser.parseFields()
                    // Stops before the remaining files are read when the chip's documentNumber
                    // differs from the expected one, including when the field is missing.
                    if (dgFieldValues["documentNumber"] != nfcParams[0]) {
                        throw BACAuthenticationException("Document number " + nfcParams[0] + " doesn't match chip card number " + dgFieldValues["documentNumber"])
                    }
                    updateProgress(3)
                    props[3] = fileReadService.readFileAlt(1)
                    updateProgress(4)
                    props[2] = fileReadService.readFile(1)
                    updateProgress(5)
                    // Mode 1 yields five progress steps and ends with an empty last part.
                    QatIdData(
                        props[0]!!,
                        props[1]!!,
                        props[3]!!,
                        props[2]!!,
                        ByteArray(0)
                    )
                } else {
                    // File 0x1001 holds two length-prefixed blocks back to back. The first length
                    // is built by bytesToInt from the bytes at index 2 and 1, in that order.
                    props[1] = fileReadService.readTaggedFile(0x1001)
                    updateProgress(1)
                    // Requires three bytes, so indices 1 and 2 exist before they are read.
                    checkBounds(props[1]!!, 0, 3)
                    val dataGroup2Len = bytesToInt(
                        byteArrayOf(
                            props[1]!![2],
                            props[1]!![1]
                        ), 2
                    )
                    checkBounds(props[1]!!, 1, dataGroup2Len)
                    // The first block is copied from index 1, dataGroup2Len bytes long.
                    props[0] = ByteArray(dataGroup2Len)
                    System.arraycopy(props[1], 1, props[0], 0, dataGroup2Len)
                    // Ensures the two bytes of the second length, at dataGroup2Len + 2 and + 3,
                    // are present.
                    checkBounds(props[1]!!, dataGroup2Len + 2, 2)
                    val dataGroup11Len: Int = bytesToInt(
                        byteArrayOf(
                            props[1]!![dataGroup2Len + 3],
                            props[1]!![dataGroup2Len + 2]
                        ), 2
                    )
                    // For example, with dataGroup2Len 100 and dataGroup11Len 50 the second block
                    // is bytes 102 to 151, so the file needs at least 152 bytes.
                    checkBounds(props[1]!!, dataGroup2Len + 2, dataGroup11Len)
                    props[2] = ByteArray(dataGroup11Len)
                    System.arraycopy(
                        props[1],
                        dataGroup2Len + 2,
                        props[2],
                        0,
                        dataGroup11Len
                    )
                    val dgFieldParser = DgFieldParser(props[0], props[2])
                    val dgFieldValues = dgFieldParser.parseFields()
                    if (dgFieldValues["documentNumber"] != nfcParams[0]) {
                        throw BACAuthenticationException("Document number " + nfcParams[0] + " doesn't match chip card number " + dgFieldValues["documentNumber"])
                    }
                    updateProgress(2)
                    val bytes = fileReadService.readTaggedFile(0x1002)
                    updateProgress(3)
                    // Checks file 0x1002 before its bytes are used, and a positive result aborts
                    // with ChipValidationFailedException.
                    val replayChecker = ReplayAttackChecker(fileReadService)
                    if (replayChecker.isReplayAttack(bytes)) {
                        throw ChipValidationFailedException("Replay attack detected")
                    }
                    checkBounds(bytes, 0, 3)
                    val dataGroup12Len: Int = bytesToInt(byteArrayOf(bytes[2], bytes[1]), 2)
                    checkBounds(bytes, 1, dataGroup12Len)
                    // Keeps only what follows the first block. With 10 bytes and dataGroup12Len 6,
                    // that is the 3 bytes from index 7 on.
                    props[4] = ByteArray(bytes.size - 1 - dataGroup12Len)
                    System.arraycopy(
                        bytes,
                        1 + dataGroup12Len,
                        props[4],
                        0,
                        bytes.size - dataGroup12Len - 1
                    )
                    props[3] = fileReadService.readTaggedFile(0x1003)
                    updateProgress(4)
                    // This layout reports four progress steps and leaves the third part empty.
                    QatIdData(
                        props[0]!!,
                        props[2]!!,
                        ByteArray(0),
                        props[4]!!,
                        props[3]!!
                    )
                }
            } finally {
                // Close failures are swallowed, so they cannot replace the result or the exception
                // from the read.
                try {
                    fileReadService.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    private fun checkBounds(data: ByteArray, offset: Int, length: Int) {
        // Written as offset > size - length so that offset + length cannot overflow. With 10
        // bytes, offset 8 and length 3 fails, since 8 > 7.
        if (offset < 0 || length < 0 || offset > data.size - length) {
            throw ChipValidationFailedException("Malformed chip data")
        }
    }
}
