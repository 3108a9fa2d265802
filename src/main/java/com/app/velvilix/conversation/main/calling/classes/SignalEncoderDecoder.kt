/*
 * Packs a call SignalMessage into a fixed-offset binary packet held as an ISO-8859-1 string (one
 * char per byte), encrypts it with AES-GCM, and reverses the process on receipt. encodeSignal
 * reduces the message to a CallPacket whose text depends on the signal type. encodePacket
 * bit-packs the fields, adds a CRC-24 and deflates the SDP, and the result is then encrypted.
 * decodePacket decrypts, reads the fields back at the same offsets and rebuilds the JSON message
 * for the signal type. Only list indexes travel for signal names and call types, so sender and
 * receiver need these lists in the same order.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.call.ImageUtils
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.CallUtils
import app.call.bridge.Quadruple
import encryption.EncryptionErrorLogger
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * gson converts signal payloads between JSON and the packed form, aesGcmEncryption wraps the whole
 * packet, and preferenceManager supplies the sender's mobile number and the auto-answer setting.
 */
class SignalEncoderDecoder(
    private val preferenceManager: SecureSettings,
    private val aesGcmEncryption: AESGCMEncryption,
    private val gson : Gson
) {
    /**
     * Read from the CallService singleton on first use and then kept. A signal's 1-based position
     * in this list is what goes on the wire.
     */
    val CALL_SIGNALS by lazy { CallService.getInstance().callSignalList }

    /**
     * The call type is sent as one bit holding the index here: 0 is audio and 1 is video.
     * SignalMessage.callType uses this index plus one.
     */
    val CALL_TYPE = arrayOf("audio", "video")

    private fun binaryToDecimal(binary: String): Long {
        return binary.toLong(2)
    }

    // CRC-24 checksum over the packet header
    private fun crc24(data: ByteArray): Int {
        // Each byte is XORed into bits 16–23, then eight shift steps reduce by the 25-bit
        // polynomial whenever bit 24 comes up set. Bytes of 0x80 or more sign-extend and set bits
        // above 24. Those bits only move upward, never reach the bit-24 test and are masked off at
        // the end, so the result matches unsigned bytes.
        var crc = 0xB704CE
        for (byte in data) {
            crc = crc xor (byte.toInt() shl 16)
            for (i in 0 until 8) {
                crc = crc shl 1
                if (crc and 0x1000000 != 0) {
                    crc = crc xor 0x1864CFB
                }
            }
        }
        return crc and 0xFFFFFF
    }

    // Raw deflate; the compressed bytes are carried as ISO-8859-1 chars, one char per byte
    private fun compressSdp(sdp: String): String {
        // Deflater(5, true) uses level 5 with nowrap, so no zlib header or checksum is written.
        // decompressSdp must therefore use a raw Inflater(true). Output is drained in 1 KiB chunks
        // until finished.
        val input = sdp.toByteArray(Charsets.UTF_8)
        val deflater = Deflater(5, true)
        deflater.setInput(input)
        deflater.finish()
        val baos = ByteArrayOutputStream(input.size)
        val buffer = ByteArray(1024)
        while (!deflater.finished()) {
            val count = deflater.deflate(buffer)
            baos.write(buffer, 0, count)
        }
        baos.close()
        deflater.end()
        return String(baos.toByteArray(), Charsets.ISO_8859_1)
    }

    /**
     * maxLength is only a minimum width. A value needing more bits returns a longer string, which
     * would move every later field, so each value must fit its width.
     */
    private fun decimalToBinary(number: Long, maxLength: Int): String {
        return number.toString(2).padStart(maxLength, '0')
    }

    private fun decodeAppVersion(encoded: String): String {
        val decimal = binaryToDecimal(encoded).toString().padStart(12, '0')
        val parts = decimal.chunked(3).map { it.toInt() }
        return parts.joinToString(".")
    }

    /**
     * Expands each char's byte (0–255 under ISO-8859-1) into exactly 8 bits, most significant
     * first, so 16 chars give 128 bits. %8s pads with spaces, which are then turned into zeros.
     */
    private fun decodeBinary(encoded: String): String {
        val bytes = encoded.toByteArray(Charsets.ISO_8859_1)
        val binary = bytes.joinToString("") {
            String.format("%8s", (it.toInt() and 0xff).toString(2)).replace(' ', '0')
        }
        return binary
    }

    private fun decodeBoolean(boolStr: String): Boolean {
        return boolStr.toInt() != 0
    }

    private fun decodeCallType(bit: String): String {
        return CALL_TYPE[bit.toInt(2)]
    }

    /**
     * Zero, which is what an all-zero 50-bit field decodes to, yields an empty string rather than
     * "+0".
     */
    private fun decodeMobile(encoded: String): String {
        val number = binaryToDecimal(encoded)
        return if (number != 0L) "+$number" else ""
    }

    private fun decodeScaleResolutionDownBy(bits: String): Int {
        return binaryToDecimal(bits).toInt()
    }

    /**
     * The 6-bit value is a 1-based index. A value of 0, or an index past the end of the list,
     * gives an empty string, and decodePacket then returns null.
     */
    private fun decodeSignal(bits: String): String {
        return getCallSignals().getOrNull(binaryToDecimal(bits).toInt() - 1).orEmpty()
    }

    /**
     * Reads the single char's byte as a count of 15-minute steps offset by 128. Example: char 0x96
     * = 150 → 22 steps → 22 × 900 = 19800 seconds.
     */
    private fun decodeTimeZone(encoded: String): Int {
        val binary = decodeBinary(encoded)
        val decimal = binaryToDecimal(binary).toInt()
        return (decimal - 128) * 15 * 60
    }

    /**
     * The loop throws DataFormatException when inflate makes no progress because input ran out or
     * a dictionary is needed, so truncated data cannot spin forever. It also throws once output
     * would pass 1 MiB. The finally block ends the inflater on those throws too.
     */
    private fun decompressSdp(compressed: String): String {
        val maxSdpBytes = 1024 * 1024
        val data = compressed.toByteArray(Charsets.ISO_8859_1)
        val inflater = Inflater(true)
        try {
            inflater.setInput(data)
            val baos = ByteArrayOutputStream(data.size)
            val buffer = ByteArray(1024)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw DataFormatException("Incomplete compressed sdp")
                }
                if (baos.size() + count > maxSdpBytes) {
                    throw DataFormatException("Sdp exceeds maximum size")
                }
                baos.write(buffer, 0, count)
            }
            baos.close()
            return baos.toString(Charsets.UTF_8.name())
        } finally {
            inflater.end()
        }
    }

    private fun encodeAppVersionToBits(appVersion: String): String {
        val versionParts = appVersion.split(".")
        val versionBits = versionParts.joinToString("") { part ->
            part.padStart(3, '0')
        }
        return decimalToBinary(versionBits.toLong(), 40)
    }

    /**
     * Each item must be an 8-char bit string. toByte keeps the low 8 bits, and ISO-8859-1 maps
     * every byte to exactly one char.
     */
    private fun encodeBinary(bytes: List<String>): String {
        val intArray = bytes.map { it.toInt(2).toByte() }.toByteArray()
        return String(intArray, Charsets.ISO_8859_1)
    }

    private fun encodeBooleanToBit(bool: Boolean): String {
        return if (bool) "1" else "0"
    }

    /**
     * The index is written as a single bit, so only the two CALL_TYPE entries are encodable.
     */
    private fun encodeCallTypeToBit(type: String): String {
        return decimalToBinary(CALL_TYPE.indexOf(type).toLong(), 1)
    }

    /**
     * Non-digits such as '+' or spaces are removed and the digits are sent as one number in 50
     * bits, which holds any 15-digit number (2^50 ≈ 1.13e15). When no digits remain, toLong throws
     * NumberFormatException.
     */
    private fun encodeMobileToBits(mobile: String): String {
        return decimalToBinary(mobile.replace("\\D".toRegex(), "").toLong(), 50)
    }

    // Layout: fromId, receiverId, sessionId, packetId (16 chars each), payload + crc (16), time zone (16), compressed sdp
    private fun encodePacket(data: CallPacket): String {
        // Each UUID becomes one 16-char slot. Payload bits are 50 for the mobile, 40 for the
        // version and 6 for the signal, then 1 for call type, 1 for the socket flag, 3 for scale,
        // and 1 each for the transcode, native-socket and HD flags.
        val fromId = uuidEncoding(data.fromId)
        val receiverId = uuidEncoding(data.receiverId)
        val packetId = uuidEncoding(data.packetId)
        val mobileBits = encodeMobileToBits(data.fromMobile)
        val appVersionBits = encodeAppVersionToBits(data.appVersion)
        val signalBits = encodeSignalToBits(data.signal)
        val callTypeBit = encodeCallTypeToBit(data.callType)
        val signalThroughSocketBit = encodeBooleanToBit(data.signalThroughSocket)
        val scaleResolutionBits = encodeScaleResolutionDownByToBits(data.scaleResolutionDownBy)
        val transcodeAudioBit = encodeBooleanToBit(data.useLessDataForCall)
        val signalThroughNativeBit = encodeBooleanToBit(data.signalThroughNativeSocket)
        val isHDCallEnabledBit = encodeBooleanToBit(data.isHDCallEnabled)

        val payloadBits =
            mobileBits + appVersionBits + signalBits + callTypeBit + signalThroughSocketBit + scaleResolutionBits + transcodeAudioBit + signalThroughNativeBit + isHDCallEnabledBit
        // These fields total 104 bits, which already fill the 13 bytes when every field is at its
        // width. That leaves 3 bytes of the 16-char slot for the CRC.
        val payloadBitsPadded = payloadBits.padEnd(13 * 8, '0')
        val payloadBytes = payloadBitsPadded.chunked(8)
        val payloadEncoded = encodeBinary(payloadBytes)

        // The time zone slot is always 16 chars: one encoded byte followed by fifteen '0' chars,
        // or sixteen '0' chars when the zone is empty or not an integer. decodePacket reads only
        // the first char and treats '0' there as no zone.
        val timeZoneEncoded =
            if (data.timeZone.isNotEmpty())
                try {
                    encodeTimeZone(data.timeZone.toInt()).padEnd(16, '0')
                } catch (e: NumberFormatException) {
                    Logger2.log(this.simpleTagName(), "Failed to parse timezone")
                    "".padEnd(16, '0')
                }
            else "".padEnd(16, '0')

        val sessionId = uuidEncoding(data.sessionId)

        val helperBytesString = fromId + receiverId + sessionId + packetId + payloadEncoded + timeZoneEncoded
        // The checksum covers the IDs, the payload and the time zone slot in this concatenation
        // order. On the wire, the CRC sits between the payload and the time zone.
        val helperBytesSign = crc24(helperBytesString.toByteArray(Charsets.ISO_8859_1))
        val helperBytesSignBits = decimalToBinary(helperBytesSign.toLong(), 24)
        val helperBytesSignEncoded = encodeBinary(helperBytesSignBits.chunked(8))

        val fixedPart = payloadEncoded + helperBytesSignEncoded
        val compressedSdpEncoded = compressSdp(data.sdp)
        // The fixed header is 96 chars: IDs at 0, 16, 32 and 48, payload at 64, CRC at 77 and time
        // zone at 80. decodePacket takes everything from 96 onward as compressed SDP.
        return fromId + receiverId + sessionId + packetId + fixedPart + timeZoneEncoded + compressedSdpEncoded
    }

    private fun encodeScaleResolutionDownByToBits(number: Int): String {
        return decimalToBinary(number.toLong(), 3)
    }


    /**
     * The 1-based position travels in 6 bits, so up to 63 signals fit. A signal not in the list is
     * written as 0, which the receiver's decodeSignal rejects.
     */
    private fun encodeSignalToBits(signal: String): String {
        return decimalToBinary((getCallSignals().indexOf(signal) + 1).toLong(), 6)
    }

    /**
     * Seconds become 15-minute steps, truncated toward zero, offset by 128 so negative zones fit
     * one unsigned byte. Example: -18000 s → -20 steps → 108 → char 0x6C.
     */
    private fun encodeTimeZone(secondsFromGMT: Int): String {
        val intervals = secondsFromGMT / (15 * 60)
        val hexValue = decimalToBinary((intervals + 128).toLong(), 8)
        return encodeBinary(hexValue.chunked(8))
    }

    /**
     * Falls back to ImageUtils.callSignals while the service list is empty.
     */
    private fun getCallSignals() = CALL_SIGNALS.ifEmpty { ImageUtils.callSignals }

    /**
     * Each byte becomes two lowercase hex digits; %02x formats a negative Byte as its unsigned
     * value. Hyphens are then reinserted in the 8-4-4-4-12 pattern, which needs the 32 digits that
     * 16 chars give.
     */
    private fun uuidDecoding(encoded: String): String {
        val bytes = encoded.toByteArray(Charsets.ISO_8859_1)
        val hexBytes = bytes.joinToString("") { String.format("%02x", it) }
        return hexBytes.replace("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})".toRegex(), "$1-$2-$3-$4-$5")
    }

    /**
     * Removing the hyphens and reading hex pairs turns a standard UUID into 16 bytes. A non-hex
     * pair throws NumberFormatException.
     */
    private fun uuidEncoding(uuid: String): String {
        val uuidBytes = uuid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return String(uuidBytes, Charsets.ISO_8859_1)
    }

    fun decodePacket(
        encryptedPacket: String,
        what: EncryptionErrorLogger.FailureCause
    ): Quadruple<SignalMessage, String, String, String>? {
        // The packet and its ciphertext are carried one char per byte (ISO-8859-1), as encodeSignal sends them.
        val packet = aesGcmEncryption.decrypt(encryptedPacket, what, encodingType = Charsets.ISO_8859_1)
        // Anything shorter than the 96-char fixed header is rejected before any substring is
        // taken.
        if (packet.length < 96) return null
        // Chars 64–80 hold 13 payload bytes and 3 CRC bytes. Bits 0–103 are payload fields, and
        // bits 104–127, the CRC, are not checked here.
        val packetBits = decodeBinary(packet.substring(64, 80)).padEnd(16 * 8, '0')

        val isCallSignal = packetBits.substring(90, 90 + 6)
        val signal = decodeSignal(isCallSignal)
        // An unknown signal stops decoding before the SDP is inflated.
        if (signal.isEmpty()) return null

        val mobileBits = packetBits.substring(0, 50)
        val fromMobile = decodeMobile(mobileBits)
        val appVersionBits = packetBits.substring(50, 50 + 40)
        val appVersion = decodeAppVersion(appVersionBits)
        val fromId = uuidDecoding(packet.substring(0, 16))
        val sessionId = uuidDecoding(packet.substring(32, 48))
        val timeZoneSubstring = packet.substring(80, 80 + 16)
        val timeZone = if (timeZoneSubstring[0] != '0') decodeTimeZone(
            timeZoneSubstring[0].toString()
        ).toString() else ""
        var signalMessage = packetBits.substring(96, 96 + 1)
        val callType = decodeCallType(signalMessage)
        signalMessage = packetBits.substring(97, 97 + 1)
        val signalThroughSocket = decodeBoolean(signalMessage)
        signalMessage = packetBits.substring(98, 98 + 3)
        val scaleResolutionDownBy = decodeScaleResolutionDownBy(signalMessage)
        signalMessage = packetBits.substring(101, 101 + 1)
        val useLessDataForCall = decodeBoolean(signalMessage)

        signalMessage = packetBits.substring(102, 102 + 1)
        val signalThroughNativeSocket = decodeBoolean(signalMessage)

        signalMessage = packetBits.substring(103, 103 + 1)
        val isHDCallEnabled = decodeBoolean(signalMessage)

        // A malformed or oversized stream makes decompressSdp throw, and that exception is not
        // caught here.
        val sdp = decompressSdp(packet.substring(96, packet.length))
        // Chars 48–64 are the packetId slot written by encodePacket.
        val tokenAndToTime = packet.substring(48, 64)
        val tokenAndToTimeForCrc = packet.substring(16, 64)
        val isCallSignalForCrc24 = packetBits.substring(90, 90 + 6).padStart(8, '0')
        // Holds the receiverId, sessionId and packetId chars plus one byte made of the 6 signal
        // bits behind two zero bits.
        val helperBytes =
            tokenAndToTimeForCrc + encodeBinary(listOf(isCallSignalForCrc24))

        val offerSignal = when (signal) {
            "START_CALL" -> {
                // START_CALL carries either the literal text START_CALL or, when the sender had
                // auto-answer on, an offer SDP. Any other non-empty text is relabelled OFFER.
                gson.toJson(
                    OfferSignal(
                        signalName = if (sdp.isNotEmpty() && sdp != signal) "OFFER" else "START_CALL",
                        sdp = sdp,
                        type = callType,
                        jid = fromId,
                        sessionId = sessionId
                    )
                )
            }

            "ICE" -> {
                // The sender joins candidate, sdpMid and sdpMLineIndex with "#@". A non-numeric
                // third part throws NumberFormatException.
                val iceSignal = sdp.split("#@")
                if (iceSignal.size < 3) return null
                gson.toJson(
                    IceSignal(
                        signalName = "ICE",
                        candidate = iceSignal[0],
                        sdpMid = iceSignal[1],
                        sdpMLineIndex = iceSignal[2].toInt(),
                        jid = fromId,
                        type = callType
                    )
                )
            }

            "OFFER" -> {
                val offer = OfferSignal(
                    signalName = "OFFER",
                    sdp = sdp,
                    type = callType,
                    jid = fromId,
                    sessionId = sessionId
                )
                gson.toJson(offer)
            }

            "ANSWER" -> {
                val answer = AnswerSignal(
                    signalName = "ANSWER",
                    sdp = sdp,
                    jid = fromId,
                    type = callType
                )
                gson.toJson(answer)
            }
            else -> sdp
        }

        // callType goes back to 1-based (audio 1, video 2), the form encodeSignal indexes with
        // callType - 1.
        return Quadruple(
            SignalMessage(
                type = signal,
                callType = CALL_TYPE.indexOf(callType) + 1,
                message = offerSignal,
                sessionId = sessionId,
                appVersion = appVersion,
                signalThroughSocket = signalThroughSocket,
                useLessDataForCall = useLessDataForCall ,
                scaleResolutionDownBy = scaleResolutionDownBy.toDouble(),
                fromNumber = fromMobile,
                timeZone = timeZone,
                signalThroughNativeSocket = signalThroughNativeSocket,
                isHDCallEnabled = isHDCallEnabled
            ),
            fromId,
            tokenAndToTime,
            helperBytes
        )
    }

    /**
     * callType must be 1 or 2, or indexing CALL_TYPE throws. A NumberFormatException while packing
     * is logged and yields an empty string instead of a packet.
     */
    fun encodeSignal(
        fromId: String = "",
        receiverId: String,
        signalMessage: SignalMessage,
        packedId: String,
        what: EncryptionErrorLogger.FailureCause
    ): String {
        val signalSdp = when (signalMessage.type) {
            "START_CALL" -> if (CallUtils.isAutoAnswerEnabled(
                    preferenceManager = preferenceManager,

                    )
            ) {
                // With auto-answer on, the offer SDP is sent at once, or the type name if that SDP
                // is empty. Without auto-answer, only the name is sent.
                gson.fromJson(
                    signalMessage.message,
                    OfferSignal::class.java
                ).let { if (it.sdp.isEmpty()) signalMessage.type else it.sdp }
            } else {
                signalMessage.type
            }

            "ICE" -> gson.fromJson(
                signalMessage.message,
                IceSignal::class.java
            ).let { it.candidate+"#@"+it.sdpMid+"#@"+it.sdpMLineIndex }
            "OFFER" -> gson.fromJson(
                signalMessage.message,
                OfferSignal::class.java
            ).sdp
            "ANSWER" -> gson.fromJson(
                signalMessage.message,
                AnswerSignal::class.java
            ).sdp

            else -> signalMessage.message
        }
        val packet = CallPacket(
            fromId = fromId,
            receiverId = receiverId,
            packetId = packedId,
            sessionId = signalMessage.sessionId,
            sdp = signalSdp,
            fromMobile = preferenceManager.getMobileFromToken().ifEmpty {
                // Used only when the token gives an empty number. If this is null, the elvis
                // supplies "0", which the receiver decodes as an empty number.
                AccountUtils.accountOrNull?.resource
            } ?: "0",
            appVersion = signalMessage.appVersion,
            signal = signalMessage.type,
            callType = CALL_TYPE[signalMessage.callType - 1],
            signalThroughSocket = signalMessage.signalThroughSocket,
            scaleResolutionDownBy = signalMessage.scaleResolutionDownBy.toInt(),
            useLessDataForCall = signalMessage.useLessDataForCall,
            timeZone = signalMessage.timeZone,
            signalThroughNativeSocket = signalMessage.signalThroughNativeSocket,
            isHDCallEnabled = signalMessage.isHDCallEnabled
        )
        val encrypted = try {
            val encodedPacket = encodePacket(packet)
            aesGcmEncryption.encrypt(
                encodedPacket,
                what,
                encodingType = Charsets.ISO_8859_1
            )

        } catch (e: NumberFormatException) {
            // The SDP is blanked before the packet is serialized into the log entry.
            packet.sdp = ""
            val signal = Gson().toJson(packet)

            aesGcmEncryption.logException(
                e,
                signal,
                "encodeSignal",
                what
            )
            ""
        }
        return encrypted
    }

    /**
     * Flat input to encodePacket. sdp and timeZone are var, and encodeSignal clears sdp before
     * logging a failed packet.
     */
    data class CallPacket(
        val fromId: String,
        val receiverId: String,
        val sessionId: String,
        val packetId: String,
        val fromMobile: String,
        val appVersion: String,
        val signal: String,
        val callType: String,
        val signalThroughSocket: Boolean,
        val scaleResolutionDownBy: Int,
        val useLessDataForCall: Boolean,
        var sdp: String,
        var timeZone: String,
        val signalThroughNativeSocket: Boolean,
        val isHDCallEnabled: Boolean
    )
}
