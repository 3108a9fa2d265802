package io.talbevo.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.view.View
import io.talbevo.sdk.core.IdentityServer
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.reader.passport.view.NFCActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import net.sf.scuba.data.Gender
import net.sf.scuba.tlv.TLVUtil
import net.sf.scuba.util.Hex
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The passport reader, opened with the intent its caller builds, reads a passport chip that the
 * test holds to it (TestChip, answering the reader's APDUs from DG1/DG2 made with jmrtd) and sends
 * the files to the read endpoint of a local server.
 */
@RunWith(RobolectricTestRunner::class)
class PassportNfcTest {
    private val app = RuntimeEnvironment.getApplication()
    private val uploads = mutableListOf<Map<String, ByteArray>>()
    private val paths = mutableListOf<String>()
    /** The read endpoint's answer: the server keeps the files (204) unless a test has it refuse them. */
    private var readAnswer = 204 to ""
    private val server = IdentityServer { request ->
        if (!request.path.startsWith("/api/v2/read/")) return@IdentityServer null
        paths += request.path
        uploads += request.parts()
        readAnswer
    }
    private val face = ByteArrayOutputStream().also {
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 60) for (y in 0 until 80) image.setRGB(x, y, (x * 4 shl 16) or (y * 3 shl 8))
        ImageIO.write(image, "jpg", it)
    }.toByteArray()
    private val mrz = MRZInfo("P<", "UTO", "ERIKSSON", "ANNA MARIA", "L898902C3", "UTO", "740812", Gender.FEMALE, "120415", "ZE184226B")

    @Before
    fun setUp() {
        TalbevoSDK.init(app)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        TestChip.putOnReaders()
        TestChip.onReader = TestChip(
            mapOf(0x0101 to DG1File(mrz).encoded, 0x0102 to dg2(), 0x011D to byteArrayOf(0x77, 3, 2, 1, 0)),
            "L898902C3", "740812", "120415"
        )
    }

    @After
    fun tearDown() {
        server.close()
        TestChip.onReader = null
    }

    @Test
    fun readsThePassportAndSendsItsMrzAndFace() {
        val reader = open("L898902C3")
        assertTrue(shadowOf(NfcAdapter.getDefaultAdapter(app)).enabledActivity === reader.get())
        holdChip(reader)
        waitFor { uploads.isNotEmpty() && reader.get().currentStep == 1 }

        val sent = uploads.single()
        val read = DG1File(ByteArrayInputStream(sent["dg1"])).mrzInfo
        val image = DG2File(ByteArrayInputStream(sent["dg2"])).faceInfos[0].faceImageInfos[0]
        println("passport reader: chip files read ${TestChip.onReader!!.read.map { Integer.toHexString(it) }}, sent ${sent.keys}, MRZ ${read.documentNumber} ${read.primaryIdentifier} ${read.secondaryIdentifier} ${read.dateOfBirth} ${read.dateOfExpiry}, face ${image.width}x${image.height} ${image.imageLength} bytes")
        assertEquals(mrz, read)
        assertArrayEquals(face, image.imageInputStream.readBytes())
        assertEquals(View.VISIBLE, reader.get().binding.firstView.visibility)
        assertReturnsOk(reader.get(), reader.get().binding.doneLayout)
    }

    @Test
    fun aWrongDocumentNumberIsRefusedByTheChip() {
        val reader = open("L898902C4")
        holdChip(reader)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        println("passport reader, wrong document number: dialog '${shadowOf(dialog).message}', uploads ${uploads.size}")
        assertEquals(app.getString(R.string.uq_scan_wrong_mrz), shadowOf(dialog).message)
        assertTrue(uploads.isEmpty())
        assertFalse(reader.get().isFinishing)
    }

    @Test
    fun quittingFromTheDialogStopsTheReadAndReturnsCancelled() {
        val reader = open("L898902C3")
        val chip = TestChip.onReader!!
        chip.hold = java.util.concurrent.CountDownLatch(1)
        holdChip(reader)
        reader.get().onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        chip.hold!!.countDown()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        val result = shadowOf(reader.get())
        println("passport reader, quit: result ${result.resultCode} ${result.resultIntent.getSerializableExtra("key_error")}, uploads ${uploads.size}")
        assertTrue(reader.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals(ErrorStatus.USER_CANCELLED, result.resultIntent.getSerializableExtra("key_error"))
        assertTrue(uploads.isEmpty())
    }

    @Test
    fun theIraqiIdReaderReadsItsCardTheSameWay() {
        val reader = readIdCard("IRQ", DocumentType.IRQ_ID, io.talbevo.sdk.reader.irq.id.view.NFCActivity::class.java, emptyMap()) { it.retryCount }
        assertReturnsOk(reader, reader.binding.doneContainer)
    }

    @Test
    fun theMoroccanIdReaderOpensItsCardByPace() {
        val access = CardAccessFile(listOf(PACEInfo(TestChip.PACE, 2, PACEInfo.PARAM_ID_ECP_NIST_P256_R1))).encoded
        val reader = readIdCard("MAR", DocumentType.MAR_ID, io.talbevo.sdk.reader.mar.id.view.NFCActivity::class.java, mapOf(0x011C to access)) { it.retryCount }
        assertReturnsOk(reader, reader.binding.doneContainer)
    }

    /** A Moroccan card without EF.CardAccess (no PACE) is opened by BAC. */
    @Test
    fun theMoroccanIdReaderOpensACardWithoutPaceByBac() {
        val reader = readIdCard("MAR", DocumentType.MAR_ID, io.talbevo.sdk.reader.mar.id.view.NFCActivity::class.java, emptyMap()) { it.retryCount }
        assertReturnsOk(reader, reader.binding.doneContainer)
    }

    /** Holds an ID card of [issuer] (its chip also holding [access]) to that issuer's reader: the reader sends its MRZ and face. */
    private fun <T : Activity> readIdCard(issuer: String, type: DocumentType, screen: Class<T>, access: Map<Int, ByteArray>, step: (T) -> Int): T {
        val card = MRZInfo("I<", issuer, "A12345678", "", "850101", Gender.MALE, "300101", issuer, "", "ALI", "HASAN")
        TestChip.onReader = TestChip(access + mapOf(0x011E to COMFile("1.7", "4.0.0", intArrayOf(0x61, 0x75)).encoded,
            0x0101 to DG1File(card).encoded, 0x0102 to dg2(), 0x011D to byteArrayOf(0x77, 3, 2, 1, 0)),
            "A12345678", "850101", "300101")
        val reader = holdCard(issuer, type, screen, "A12345678") { uploads.isNotEmpty() && step(it) == 1 }
        val read = DG1File(ByteArrayInputStream(uploads.single()["dg1"])).mrzInfo
        val image = DG2File(ByteArrayInputStream(uploads.single()["dg2"])).faceInfos[0].faceImageInfos[0]
        println("$issuer ID reader: chip files read ${TestChip.onReader!!.read.map { Integer.toHexString(it) }}, sent to ${paths.single()}: MRZ ${read.documentNumber} ${read.primaryIdentifier} ${read.secondaryIdentifier}, face ${image.imageLength} bytes")
        assertEquals("/api/v2/read/${issuer.lowercase()}/id", paths.single())
        assertEquals(card, read)
        assertArrayEquals(face, image.imageInputStream.readBytes())
        return reader
    }

    /** Opens [issuer]'s reader for the scanned document [number] and holds the chip on the reader to it, until [done]. */
    private fun <T : Activity> holdCard(issuer: String, type: DocumentType, screen: Class<T>, number: String, done: (T) -> Boolean): T {
        val scanned = hashMapOf<String, Any>("documentCode" to "I", "issuer" to issuer,
            "documentNumber" to number, "dateOfBirth" to "850101", "dateOfExpiry" to "300101")
        val reader = Robolectric.buildActivity(screen, readerIntent(DocumentType.MRZ, type, scanned)).setup()
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L)
        reader.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        waitFor { done(reader.get()) }
        return reader.get()
    }

    /**
     * The Bahraini card has no access control: the reader selects its applet and files in the clear
     * (fixed-width files under DF 0101 and DF 0301), checks the scanned MRZ against the card's own data
     * and re-reads the photo file at an offset of its choosing, then sends the files.
     */
    @Test
    fun theBahrainiIdReaderReadsItsCardInTheClear() {
        val reader = holdBahrainiCard("850101234") { uploads.isNotEmpty() && it.retryCount == 1 }
        val sent = uploads.single()
        val person = PersonalDetailsFile(sent["dg1"]).data
        val photo = DG3File(sent["dg3"]!!).data2.photo
        println("BHR ID reader: chip files read ${TestChip.onReader!!.read.map { Integer.toHexString(it) }}, sent to ${paths.single()}: ${sent.keys}, " +
            "${person.personalNumber} ${person.firstName} ${person.secondName} ${person.dateOfBirth}, expiry ${DocumentInfoFile(sent["dg2"]).data.expiryDate}, photo ${photo.size} bytes")
        assertEquals("/api/v2/read/bhr/id", paths.single())
        assertEquals(listOf("850101234", "ALI", "HASAN", "19850101"), listOf(person.personalNumber, person.firstName, person.secondName, person.dateOfBirth))
        assertArrayEquals(face, photo.copyOf(face.size))
        assertReturnsOk(reader, reader.binding.doneView)
    }

    /** The card opens to anyone, so the reader itself refuses a scanned number that is not the card's. */
    @Test
    fun theBahrainiIdReaderRefusesACardOfAnotherNumber() {
        val reader = holdBahrainiCard("850101235") { ShadowDialog.getLatestDialog()?.isShowing == true }
        println("BHR ID reader, other number: dialog '${shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message}', chip files read ${TestChip.onReader!!.read.map { Integer.toHexString(it) }}, uploads ${uploads.size}")
        assertEquals(app.getString(R.string.uq_scan_wrong_mrz), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        assertTrue(uploads.isEmpty())
        assertFalse(reader.isFinishing)
    }

    private fun holdBahrainiCard(number: String, done: (io.talbevo.sdk.reader.bhr.id.view.NFCActivity) -> Boolean): io.talbevo.sdk.reader.bhr.id.view.NFCActivity {
        fun fixed(size: Int, vararg at: Pair<Int, String>) = ByteArray(size).also { for ((o, t) in at) t.toByteArray().copyInto(it, o) }
        TestChip.onReader = TestChip(mapOf(0x01010001 to fixed(597, 0 to "850101234", 9 to "ALI", 41 to "HASAN", 585 to "M", 586 to "19850101"),
            0x01010002 to fixed(36, 0 to "20200101", 8 to "20300101"), 0x01010003 to face.copyOf(6000),
            0x01010005 to fixed(512, 0 to "ali@example.bh"), 0x01010006 to fixed(1590, 0 to "ENGINEER"), 0x01010008 to face.copyOf(20000),
            0x03010001 to fixed(3, 0 to "BHR"), 0x03010002 to fixed(47, 0 to "B1234567", 31 to "20200101", 39 to "20300101")),
            "850101234", "850101", "300101", UaeCardService.uaeAppletAid, plain = true)
        return holdCard("BHR", DocumentType.BHR_ID, io.talbevo.sdk.reader.bhr.id.view.NFCActivity::class.java, number, done)
    }

    /**
     * The Omani card opens by BAC; each data group is one TLV holding tagged fields (UTF-16LE text, BCD
     * numbers and dates), the photo a JPEG under 5F65; this card holds no DG10 or DG11.
     */
    @Test
    fun theOmaniIdReaderReadsItsCard() {
        val reader = holdOmaniCard { uploads.isNotEmpty() && it.currentStep == 1 }
        val sent = uploads.single()
        val card = OmanIdData(DocumentDetailsFile(sent["dg1"]), PhotoFile(sent["dg2"]), DG4File(sent["dg4"]), BirthDataGroup(sent["dg6"]),
            null, null, SponsorFile(sent["dg13"]))
        println("OMN ID reader: chip files read ${TestChip.onReader!!.read.map { Integer.toHexString(it) }}, sent to ${paths.single()}: " +
            "${sent.mapValues { it.value.size }}, ${card.dG1File.data} ${card.dG4File.data} ${card.dG6File.birth} ${card.dG13File!!.sponsorData}, photo ${card.dG2File.photo.size} bytes")
        assertEquals("/api/v2/read/omn/id", paths.single())
        assertEquals(listOf("123456789", "20300101", "ALI HASAN", "19850101", "MALE", "0987654321"), listOf(card.dG1File.data.idNumber,
            card.dG1File.data.expiryDate, card.dG4File.data.fullNameEnglish, card.dG6File.birth.dateOfBirth, card.dG6File.birth.genderEnglish, card.dG13File!!.sponsorData.number))
        assertArrayEquals(face, card.dG2File.photo)
        assertTrue(sent["dg10"]!!.isEmpty() && sent["dg11"]!!.isEmpty())
        assertReturnsOk(reader, reader.binding.scanDoneLayout)
    }

    private fun holdOmaniCard(done: (io.talbevo.sdk.reader.omn.id.view.NFCActivity) -> Boolean): io.talbevo.sdk.reader.omn.id.view.NFCActivity {
        fun group(vararg fields: Pair<Int, ByteArray>) = TLVUtil.wrapDO(0x61, fields.fold(ByteArray(0)) { all, (tag, value) ->
            all + byteArrayOf((tag shr 8).toByte(), tag.toByte(), (value.size shr 8).toByte(), value.size.toByte()) + value })
        fun text(value: String) = value.toByteArray(Charsets.UTF_16LE)
        TestChip.onReader = TestChip(mapOf(
            0x0101 to group(0x2100 to Hex.hexStringToBytes("0123456789"), 0x4101 to Hex.hexStringToBytes("20200101"),
                0x4102 to Hex.hexStringToBytes("20300101"), 0xA103 to text("مسقط"), 0xE104 to text("MUSCAT")),
            0x0102 to TLVUtil.wrapDO(0x5F65, face), 0x0104 to group(0xA40A to text("علي حسن"), 0xE40B to text("ALI HASAN")),
            0x0106 to group(0x460F to Hex.hexStringToBytes("19850101"), 0xA610 to text("عمان"), 0xA611 to text("MUSCAT"),
                0xA612 to text("عماني"), 0xA613 to text("ذكر"), 0xE614 to text("OMANI"), 0xE615 to text("MALE")),
            0x010D to group(0xAD2D to text("أب"), 0x2D2E to Hex.hexStringToBytes("0987654321"), 0x4D2F to Hex.hexStringToBytes("20200101"),
                0x4D30 to Hex.hexStringToBytes("20300101"))),
            "123456789", "850101", "300101")
        return holdCard("OMN", DocumentType.OMN_ID, io.talbevo.sdk.reader.omn.id.view.NFCActivity::class.java, "123456789", done)
    }

    /**
     * The server refuses a card whose signature does not verify (400 READ_DOCUMENT_INVALID_SIGNATURE): the Bahraini
     * and Omani readers end with the invalid-document error, as for a failed validation.
     */
    @Test
    fun aCardWhoseSignatureTheServerRefusesEndsWithTheInvalidDocumentError() {
        readAnswer = 400 to """{"error":"READ_DOCUMENT_INVALID_SIGNATURE","message":"the card's signature does not verify"}"""
        val readers = listOf(holdBahrainiCard("850101234") { uploads.size == 1 }, holdOmaniCard { uploads.size == 2 })
        for (reader in readers) {
            runCatching { waitFor { reader.isFinishing } }
            val result = shadowOf(reader)
            println("${reader.javaClass.name}, signature refused: finishing ${reader.isFinishing}, result ${result.resultCode} ${result.resultIntent?.getSerializableExtra("key_error")}")
            assertTrue(reader.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, result.resultCode)
            assertEquals(ErrorStatus.READING_INVALID_DOCUMENT, result.resultIntent.getSerializableExtra("key_error"))
        }
    }

    /** After the read the done screen plays its animation, then the caller gets RESULT_OK. */
    private fun assertReturnsOk(reader: Activity, done: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        println("${reader.javaClass.name}: done screen ${done.visibility == View.VISIBLE}, result ${shadowOf(reader).resultCode}")
        assertEquals(View.VISIBLE, done.visibility)
        assertTrue(reader.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reader).resultCode)
    }

    @Test
    fun theOtherReadersOpenWaitForATagAndTheirChipReadersParseTheCard() {
        val card = MRZInfo("I<", "UTO", "D23145890", "", "850101", Gender.MALE, "300101", "UTO", "", "ALI", "HASAN")
        TestChip.onReader = TestChip(mapOf(0x011E to COMFile("1.7", "4.0.0", intArrayOf(0x61, 0x75)).encoded,
            0x0101 to DG1File(card).encoded, 0x0102 to dg2(), 0x011D to byteArrayOf(0x77, 3, 2, 1, 0)),
            "D23145890", "850101", "300101")
        val readers = listOf<Triple<String, DocumentType, Class<out Activity>>>(
            Triple("DZA", DocumentType.DZA_ID, io.talbevo.sdk.reader.dza.id.view.NFCActivity::class.java),
            Triple("BHR", DocumentType.BHR_ID, io.talbevo.sdk.reader.bhr.id.view.NFCActivity::class.java),
            Triple("", DocumentType.NLD_DL, io.talbevo.sdk.reader.nld.dl.view.NFCActivity::class.java),
            Triple("GHA", DocumentType.GHA_ID, io.talbevo.sdk.reader.gha.id.view.NFCActivity::class.java),
            Triple("MAR", DocumentType.MAR_ID, io.talbevo.sdk.reader.mar.id.view.NFCActivity::class.java),
            Triple("OMN", DocumentType.OMN_ID, io.talbevo.sdk.reader.omn.id.view.NFCActivity::class.java),
            Triple("QAT", DocumentType.QAT_ID, io.talbevo.sdk.reader.qat.id.view.NFCActivity::class.java),
            Triple("SAU", DocumentType.SAU_ID, io.talbevo.sdk.reader.sau.id.view.NFCActivity::class.java),
            Triple("SEN", DocumentType.SEN_ID, io.talbevo.sdk.reader.sen.id.view.NFCActivity::class.java),
            Triple("TUR", DocumentType.TUR_ID, io.talbevo.sdk.reader.tur.id.view.NFCActivity::class.java),
            Triple("ARE", DocumentType.UAE_ID, io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity::class.java))
        for ((issuer, type, screen) in readers) {
            val scanned = hashMapOf<String, Any>("documentCode" to "I", "issuer" to issuer,
                "documentNumber" to "D23145890", "dateOfBirth" to "850101", "dateOfExpiry" to "300101")
            val intent = readerIntent(if (issuer == "") type else DocumentType.MRZ, type, scanned)
            val reader = Robolectric.buildActivity(screen, intent).setup()
            println("$type reader: ${intent.action} opens ${intent.component!!.className}, waiting for a tag: ${shadowOf(NfcAdapter.getDefaultAdapter(app)).enabledActivity === reader.get()}")
            assertEquals(screen.name, intent.component!!.className)
            assertTrue(shadowOf(NfcAdapter.getDefaultAdapter(app)).enabledActivity === reader.get())
            reader.pause()
        }
        // Each reader's own chip reader reads the card into its own data class.
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L)
        val key = arrayOf("D23145890", "850101", "300101")
        val dg1s = mapOf(
            "Ghanaian IdDataDg14" to PassportNfcReader.readPassport(tag, key) {}.dG1File,
            "Algerian IdDataDg15" to DzaIdChipReader().readPassport(tag, key) {}.dG1File,
            "Turkish TurIdData" to TurIdChipReader().readPassport(tag, key) {}.dG1File,
            "Senegalese SenIdData" to SenIdChipReader().readPassport(tag, key) {}.dG1File)
        for ((reader, dg1) in dg1s) {
            val read = DG1File(ByteArrayInputStream(dg1)).mrzInfo
            println("$reader: MRZ ${read.documentNumber} ${read.primaryIdentifier} ${read.secondaryIdentifier} ${read.dateOfBirth}")
            assertEquals(card, read)
        }
    }

    /** Opens the reader as its caller does: the intent of DocumentReaderIntentFactory with the scanned MRZ. */
    private fun open(documentNumber: String): ActivityController<NFCActivity> {
        val scanned = hashMapOf<String, Any>("documentCode" to "P", "issuer" to "UTO",
            "documentNumber" to documentNumber, "dateOfBirth" to "740812", "dateOfExpiry" to "120415")
        return Robolectric.buildActivity(NFCActivity::class.java, readerIntent(DocumentType.MRZ, DocumentType.PASSPORT, scanned)).setup()
    }

    /** The intent DocumentReaderIntentFactory builds for the scanned document, with the screen it resolves to. */
    private fun readerIntent(type: DocumentType, document: DocumentType, scanned: HashMap<String, Any>): Intent {
        val intent = DocumentReaderIntentFactory(app).buildReaderIntent(app.packageName, type, scanned)
            .putExtra("key_document", Document(document) as android.os.Parcelable)
            .putExtra("key_token", "Bearer token-45")
            .putExtra("data", scanned)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(target.packageName, target.name)
    }

    private fun holdChip(reader: ActivityController<NFCActivity>) {
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L)
        reader.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun dg2(): ByteArray {
        val image = FaceImageInfo(Gender.FEMALE, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED,
            FaceImageInfo.EXPRESSION_UNSPECIFIED.toInt(), intArrayOf(0, 0, 0), intArrayOf(0, 0, 0), FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL,
            FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM, 0, 0, arrayOf(),
            60, 80, ByteArrayInputStream(face), face.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG)
        return DG2File(listOf(FaceInfo(listOf(image)))).encoded
    }
}
