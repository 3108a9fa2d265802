package io.talbevo.sdk

import android.nfc.tech.IsoDep
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.jmrtd.BACKey
import org.jmrtd.PACEKeySpec
import org.jmrtd.Util
import org.jmrtd.lds.PACEInfo
import org.jmrtd.protocol.PACEProtocol

/**
 * Stands in for an ICAO chip in the tests: answers each APDU from the files it holds, after Basic
 * Access Control or PACE (ECDH generic mapping, P-256, which EF.CardAccess 0x011C offers when the
 * document holds it) with the MRZ key its document was made with, under 3DES secure messaging
 * (ICAO 9303-11), computed here with jmrtd's key derivation and EC arithmetic and javax.crypto.
 * A card without access control ([plain]) answers in the clear from its applet [aid]; a file
 * keyed (DF shl 16) or EF is selected by its EF id after its DF.
 */
class TestChip(private val files: Map<Int, ByteArray>, documentNumber: String, dateOfBirth: String, dateOfExpiry: String,
    private val aid: ByteArray = AID, private val plain: Boolean = false) {
    private val seed = Util.computeKeySeed(documentNumber, dateOfBirth, dateOfExpiry, "SHA-1", true)
    private val kEnc = Util.deriveKey(seed, Util.ENC_MODE)
    private val kMac = Util.deriveKey(seed, Util.MAC_MODE)
    private val kPi = PACEProtocol.deriveStaticPACEKey(PACEKeySpec.createMRZKey(BACKey(documentNumber, dateOfBirth, dateOfExpiry)), PACE)
    private var nonce = ByteArray(0)
    private var mapped = P256
    private var secret = BigInteger.ONE
    private var terminalKey = ECPoint.POINT_INFINITY
    private var rndIc = ByteArray(0)
    private var ksEnc: SecretKey? = null
    private var ksMac: SecretKey? = null
    private var ssc = 0L
    private var selected: ByteArray? = null
    private var df = 0
    val read = mutableListOf<Int>()
    /** While set, the chip answers nothing (the card is still held, the reader waits). */
    var hold: java.util.concurrent.CountDownLatch? = null

    fun answer(apdu: ByteArray): ByteArray {
        hold?.await()
        if (ksEnc != null && apdu[0].toInt() and 0x0C == 0x0C) return secure(apdu)
        val ins = apdu[1].toInt() and 0xFF
        val data = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)) else ByteArray(0)
        return when (ins) {
            0xA4, 0xB0 -> command(apdu[1], apdu[2], apdu[3], data, if (apdu.size == 5) (apdu[4].toInt() and 0xFF).takeIf { it > 0 } ?: 256 else 0).let { it.first + sw(it.second) }
            0x84 -> ByteArray(8).also { SecureRandom().nextBytes(it); rndIc = it } + sw(0x9000)
            0x82 -> mutualAuthenticate(data)
            0x22 -> sw(0x9000)
            0x86 -> generalAuthenticate(data)
            else -> sw(0x6A82)
        }
    }

    /** PACE's four steps: nonce, generic mapping, key agreement on the mapped curve, tokens. */
    private fun generalAuthenticate(data: ByteArray): ByteArray {
        val step = if (data.size > 2) data[2].toInt() and 0xFF else 0x80
        val value = if (data.size > 2) data.copyOfRange(4, 4 + data[3]) else ByteArray(0)
        val key = BigInteger(255, SecureRandom())
        val (tag, reply) = when (step) {
            0x80 -> { nonce = ByteArray(16).also { SecureRandom().nextBytes(it) }; 0x80 to des(Cipher.ENCRYPT_MODE, kPi, nonce) }
            0x81 -> {
                mapped = PACEProtocol.mapNonceGMWithECDH(nonce, Util.multiply(key, Util.os2ECPoint(value), P256), P256)
                0x82 to Util.ecPoint2OS(Util.multiply(key, P256.generator, P256), 256)
            }
            0x83 -> { secret = key; terminalKey = Util.os2ECPoint(value); 0x84 to Util.ecPoint2OS(Util.multiply(key, mapped.generator, mapped), 256) }
            else -> {
                val shared = Util.i2os(Util.multiply(secret, terminalKey, mapped).affineX, 32)
                val mac = Util.deriveKey(shared, "DESede", 128, Util.MAC_MODE)
                // A key from other MRZ data maps another curve, so the reader's token differs.
                if (!token(mac, Util.multiply(secret, mapped.generator, mapped)).contentEquals(value)) return sw(0x6982)
                ksEnc = Util.deriveKey(shared, "DESede", 128, Util.ENC_MODE)
                ksMac = mac
                ssc = 0
                0x86 to token(mac, terminalKey)
            }
        }
        return byteArrayOf(0x7C, (reply.size + 2).toByte(), tag.toByte(), reply.size.toByte()) + reply + sw(0x9000)
    }

    private fun token(mac: SecretKey, point: ECPoint) = PACEProtocol.generateAuthenticationToken(PACE, mac,
        KeyFactory.getInstance("EC", BouncyCastleProvider()).generatePublic(ECPublicKeySpec(point, mapped)))

    private fun mutualAuthenticate(data: ByteArray): ByteArray {
        val eIfd = data.copyOfRange(0, 32)
        // A key from other MRZ data gives another MAC: access is refused.
        if (!mac(kMac, Util.pad(eIfd, 8)).contentEquals(data.copyOfRange(32, 40))) return sw(0x6982)
        val s = des(Cipher.DECRYPT_MODE, kEnc, eIfd)
        if (!s.copyOfRange(8, 16).contentEquals(rndIc)) return sw(0x6982)
        val rndIfd = s.copyOfRange(0, 8)
        val kIfd = s.copyOfRange(16, 32)
        val kIc = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val eIc = des(Cipher.ENCRYPT_MODE, kEnc, rndIc + rndIfd + kIc)
        val sessionSeed = ByteArray(16) { (kIfd[it].toInt() xor kIc[it].toInt()).toByte() }
        ksEnc = Util.deriveKey(sessionSeed, Util.ENC_MODE)
        ksMac = Util.deriveKey(sessionSeed, Util.MAC_MODE)
        ssc = ByteBuffer.wrap(rndIc.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8)).long
        return eIc + mac(kMac, Util.pad(eIc, 8)) + sw(0x9000)
    }

    private fun secure(apdu: ByteArray): ByteArray {
        val body = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)) else ByteArray(0)
        val objects = LinkedHashMap<Int, Pair<ByteArray, ByteArray>>()
        var i = 0
        while (i < body.size) {
            val tag = body[i].toInt() and 0xFF
            var len = body[i + 1].toInt() and 0xFF
            var start = i + 2
            if (len == 0x81) { len = body[i + 2].toInt() and 0xFF; start = i + 3 }
            objects[tag] = body.copyOfRange(i, start + len) to body.copyOfRange(start, start + len)
            i = start + len
        }
        ssc++
        val macInput = sscBytes() + Util.pad(apdu.copyOfRange(0, 4), 8) +
            (objects[0x87]?.first ?: ByteArray(0)) + (objects[0x97]?.first ?: ByteArray(0))
        if (!mac(ksMac!!, Util.pad(macInput, 8)).contentEquals(objects[0x8E]?.second)) return sw(0x6988)
        val data = objects[0x87]?.second?.let { Util.unpad(des(Cipher.DECRYPT_MODE, ksEnc!!, it.copyOfRange(1, it.size))) } ?: ByteArray(0)
        val le = objects[0x97]?.second?.let { if (it[0].toInt() == 0) 256 else it[0].toInt() and 0xFF } ?: 0
        val (out, status) = command(apdu[1], apdu[2], apdu[3], data, le)
        ssc++
        val do87 = if (out.isEmpty()) ByteArray(0) else {
            val enc = byteArrayOf(1) + des(Cipher.ENCRYPT_MODE, ksEnc!!, Util.pad(out, 8))
            byteArrayOf(0x87.toByte()) + (if (enc.size < 0x80) byteArrayOf(enc.size.toByte()) else byteArrayOf(0x81.toByte(), enc.size.toByte())) + enc
        }
        val do99 = byteArrayOf(0x99.toByte(), 2) + sw(status)
        return do87 + do99 + byteArrayOf(0x8E.toByte(), 8) + mac(ksMac!!, Util.pad(sscBytes() + do87 + do99, 8)) + sw(status)
    }

    private fun command(ins: Byte, p1: Byte, p2: Byte, data: ByteArray, le: Int): Pair<ByteArray, Int> {
        return when (ins.toInt() and 0xFF) {
            0xA4 -> when {
                p1.toInt() == 4 -> ByteArray(0) to (if (data.contentEquals(aid)) 0x9000 else 0x6A82)
                else -> {
                    var fid = ((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
                    if (p1.toInt() == 2) fid = fid or (df shl 16)
                    if (files.keys.any { it ushr 16 == fid }) { df = fid; return ByteArray(0) to 0x9000 }
                    selected = file(fid)?.also { read += fid }
                    ByteArray(0) to (if (selected != null) 0x9000 else 0x6A82)
                }
            }
            0xB0 -> {
                var offset = ((p1.toInt() and 0x7F) shl 8) or (p2.toInt() and 0xFF)
                if (p1.toInt() and 0x80 != 0) {
                    val fid = files.keys.firstOrNull { it and 0x1F == p1.toInt() and 0x1F } ?: 0
                    selected = file(fid)?.also { if (fid !in read) read += fid }
                    offset = p2.toInt() and 0xFF
                }
                val file = selected ?: return ByteArray(0) to 0x6A82
                if (offset >= file.size) return ByteArray(0) to 0x6B00
                file.copyOfRange(offset, minOf(file.size, offset + le)) to 0x9000
            }
            else -> ByteArray(0) to 0x6D00
        }
    }

    /** Before access only EF.CardAccess can be read. */
    private fun file(fid: Int) = files[fid]?.takeIf { plain || ksEnc != null || fid == 0x011C }

    private fun sscBytes() = ByteBuffer.allocate(8).putLong(ssc).array()

    private fun sw(sw: Int) = byteArrayOf((sw shr 8).toByte(), sw.toByte())

    private fun des(mode: Int, key: SecretKey, data: ByteArray): ByteArray =
        Cipher.getInstance("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }.doFinal(data)

    private fun mac(key: SecretKey, data: ByteArray): ByteArray = Util.getMac("ISO9797Alg3Mac", key).doFinal(data)

    /**
     * The card service that scuba opens on the reader's IsoDep: it passes each APDU to the chip
     * that is on the reader at the time.
     */
    class Service(@Suppress("UNUSED_PARAMETER") isoDep: IsoDep) : CardService() {
        private var open = false
        override fun open() { open = true }
        override fun isOpen() = open
        override fun transmit(command: CommandAPDU) = ResponseAPDU(onReader!!.answer(command.bytes))
        override fun getATR() = ByteArray(0)
        override fun close() { open = false }
        override fun isConnectionLost(e: Exception?) = false
    }

    companion object {
        val AID = byteArrayOf(0xA0.toByte(), 0, 0, 2, 0x47, 0x10, 1)
        val PACE: String = PACEInfo.ID_PACE_ECDH_GM_3DES_CBC_CBC
        val P256 = PACEInfo.toParameterSpec(PACEInfo.PARAM_ID_ECP_NIST_P256_R1) as ECParameterSpec

        @JvmStatic
        var onReader: TestChip? = null

        /** scuba finds the card service of an IsoDep by class name: the chip's service is named for it. */
        fun putOnReaders() {
            val field = CardService::class.java.getDeclaredField("objectToServiceMap")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            (field.get(null) as MutableMap<String, String>)["android.nfc.tech.IsoDep"] = Service::class.java.name
        }
    }
}
