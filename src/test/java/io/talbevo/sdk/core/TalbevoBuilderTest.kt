package io.talbevo.sdk.core

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import androidx.camera.view.PreviewView
import org.robolectric.shadows.ShadowDialog
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.app.velvilix.awaitMain
import androidx.navigation.Navigation
import io.talbevo.sdk.BackgroundCheckIntents
import io.talbevo.sdk.CameraFragmentDirections
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.scanner.domain.model.Scan
import io.talbevo.sdk.ErrorStatus
import io.talbevo.sdk.FaceValidateRequest
import io.talbevo.sdk.FaceRecognitionRequest
import io.talbevo.sdk.FaceVerifyInput
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.FeatureFlags
import io.talbevo.sdk.core.exceptions.InitializationException
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.R
import io.talbevo.sdk.face.ui.FacialRecognitionFragment
import io.talbevo.sdk.face.ui.VerificationActivity
import io.talbevo.sdk.lookup.view.LookupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.image.BufferedImage
import java.awt.image.ConvolveOp
import java.awt.image.Kernel
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The identity SDK as a caller starts it: `TalbevoSDK.init`, then a builder's `build` and the screen its intent
 * opens, against the SDK's server on this machine ([IdentityServer]).
 */
@RunWith(RobolectricTestRunner::class)
class TalbevoBuilderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * `TalbevoSDK.init` from the application's context: it syncs its clock with the server and loads its scanning
     * libraries (the stand-ins of `stubs/native`), so a builder goes on to its own checks (a missing token); without
     * the libraries a builder refuses with `InitializationException`.
     */
    @Test
    fun initSyncsTheClockAndLoadsTheScanningLibraries() {
        assertEquals("https://${IdentityServer.HOST}/", NetworkUtils.baseUrl(app))
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            val deadline = System.currentTimeMillis() + 10_000
            while (server.requests.none { it.path == "/s/time" } && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val sync = server.requests.first { it.path == "/s/time" }
            val deviceInfo = String(Base64.decode(sync.headers.getValue("Uq-device-info"), Base64.NO_WRAP))
            println("server saw: ${sync.method} ${sync.path}, device info $deviceInfo")
            assertEquals("GET", sync.method)
            assertTrue(sync.headers.containsKey("Uq-request-id"))
            assertTrue(FeatureFlags.isEnabled())
            val refusal = assertThrows(IllegalStateException::class.java) { TalbevoBuilder.FaceSession().setSessionId("s").build(app) }
            assertEquals(app.getString(R.string.uq_error_auth_token_missing), refusal.message)
            // Had the scanning libraries failed to load, init leaves the flag off and the builder refuses.
            FeatureFlags.enabled = false
            val unloaded = runCatching { TalbevoBuilder.FaceSession().setSessionId("s").build(app) }.exceptionOrNull()
            FeatureFlags.enabled = true
            println("builder without the libraries: $unloaded")
            assertTrue(unloaded is InitializationException)
            assertEquals(app.getString(R.string.uq_error_sdk_lib_init), unloaded?.message)
        }
    }

    /**
     * A face session and an account recovery, each launched by a caller for its result: the screen starts the face
     * capture, whose camera screen asks for the camera. Under Robolectric no camera is there to open, so the user
     * refuses the permission and the caller's callback gets the code's camera-permission status.
     */
    @Test
    fun aFaceSessionAndAnAccountRecoveryReturnTheCameraRefusalToTheCaller() {
        IdentityServer().use { TalbevoSDK.init(app) }
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<ActivityResult>()
        val launcher = caller.activityResultRegistry.register("identity", ActivityResultContracts.StartActivityForResult()) { results += it }
        listOf(
            TalbevoBuilder.FaceSession().setToken("token").setSessionId("session-1").build(app),
            @Suppress("DEPRECATION") TalbevoBuilder.AccountRecovery().setToken("token").setEnrollmentIdentifier("enrollment-1").build(app),
        ).forEach { intent ->
            launcher.launch(intent)
            val asked = runStarted(caller)
            val result = results.last()
            val status = result.data?.getSerializableExtra("key_error")
            println("${intent.component?.shortClassName}: screens ${asked.joinToString(" > ")}; caller got ${result.resultCode}, $status (${result.data?.getStringExtra("key_error_message")})")
            assertEquals("${android.Manifest.permission.CAMERA} asked", asked.last())
            assertEquals(Activity.RESULT_CANCELED, result.resultCode)
            assertEquals(ErrorStatus.SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED, status)
        }
        assertEquals(2, results.size)
    }

    /**
     * A face session with the camera allowed: the capture screen shows the capture. The face models the frame analyzer
     * (`FaceScanAnalyzer`) runs are not in the tree, so the test hands over the capture where the analyzer submits an
     * accepted frame: a JPEG it makes, sent for the session's match. The server's match ends the session with
     * RESULT_OK at the caller.
     */
    @Test
    fun aFaceSessionWithTheCameraReturnsTheServersMatchToTheCaller() {
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val results = mutableListOf<ActivityResult>()
            caller.activityResultRegistry.register("face", ActivityResultContracts.StartActivityForResult()) { results += it }
                .launch(TalbevoBuilder.FaceSession().setToken("token").setSessionId("session-2").setMinimumMatchLevel(3).build(app))
            val screens = runStarted(caller) { screen ->
                if (screen !is VerificationActivity) return@runStarted
                val capture = screen.supportFragmentManager.findFragmentById(R.id.fragment_holder) as FacialRecognitionFragment
                val frame = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB).apply {
                    createGraphics().run { color = Color.LIGHT_GRAY; fillRect(0, 0, 120, 160); color = Color.PINK; fillOval(30, 40, 60, 80) }
                }
                val jpeg = ByteArrayOutputStream().also { ImageIO.write(frame, "jpg", it) }.toByteArray()
                capture.viewModel().compareFace(screen.getToken(), capture.getSpecification().minimumMatchLevel, FaceValidateRequest(jpeg, null))
                awaitMain<Activity>("the server's answer") { screen.takeIf { it.isFinishing } }
            }
            val match = server.requests.single { it.path == "/api/v3/face/t/match" }
            println("screens ${screens.joinToString(" > ")}; server saw ${match.method} ${match.path}?${match.query} (session ${match.headers["Uq-session-id"]}); caller got ${results.single().resultCode}")
            assertEquals("session-2" to "minimumMatchLevel=3", match.headers["Uq-session-id"] to match.query)
            assertEquals(Activity.RESULT_OK, results.single().resultCode)
        }
    }

    /**
     * An account recovery with the camera allowed: the test hands over the capture where the analyzer submits an
     * accepted frame of a recovery (the enrollment's identifier and the face, to verify). The server's verification
     * ends the recovery with RESULT_OK at the caller.
     */
    @Test
    fun anAccountRecoveryWithTheCameraReturnsTheServersVerificationToTheCaller() {
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val results = mutableListOf<ActivityResult>()
            caller.activityResultRegistry.register("recovery", ActivityResultContracts.StartActivityForResult()) { results += it }
                .launch(@Suppress("DEPRECATION") TalbevoBuilder.AccountRecovery().setToken("token").setEnrollmentIdentifier("enrollment-2").setMinimumMatchLevel(2).build(app))
            val screens = runStarted(caller) { screen ->
                if (screen !is VerificationActivity) return@runStarted
                val capture = screen.supportFragmentManager.findFragmentById(R.id.fragment_holder) as FacialRecognitionFragment
                val enrollment = screen.intent.getParcelableExtra<FaceRecognitionRequest>("data")!!.enrollmentIdentifier
                capture.viewModel().verifyFace(screen.getToken(), capture.getSpecification().minimumMatchLevel, FaceVerifyInput(enrollment, card(sharp = true).readBytes(), null))
                awaitMain<Activity>("the server's answer") { screen.takeIf { it.isFinishing } }
            }
            val verify = server.requests.single { it.path == "/api/v3/face/t/verify" }
            val recovered = JsonParser.parseString(verify.body).asJsonObject["enrollmentIdentifier"].asString
            println("screens ${screens.joinToString(" > ")}; server saw ${verify.method} ${verify.path}?${verify.query} (enrollment $recovered, session ${verify.headers["Uq-session-id"]}); caller got ${results.single().resultCode}")
            assertEquals("enrollment-2" to "minimumMatchLevel=2", recovered to verify.query)
            assertEquals(Activity.RESULT_OK, results.single().resultCode)
        }
    }

    /**
     * A face session allowing two attempts whose captures the server does not match (FACE_NO_MATCH): the mismatch
     * dialog's Try again opens the capture again, on the same session, and the second mismatch ends the session with
     * RESULT_CANCELED at the caller.
     */
    @Test
    fun aFaceTheServerDoesNotMatchIsTriedAgainUntilTheAttemptsRunOut() {
        IdentityServer { if (it.path == "/api/v3/face/t/match") 400 to """{"error":"FACE_NO_MATCH","message":"no match"}""" else null }.use { server ->
            TalbevoSDK.init(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val results = mutableListOf<ActivityResult>()
            caller.activityResultRegistry.register("face", ActivityResultContracts.StartActivityForResult()) { results += it }
                .launch(TalbevoBuilder.FaceSession().setToken("token").setSessionId("session-6").setMaxAttempts(2).build(app))
            runStarted(caller) { screen ->
                if (screen !is VerificationActivity) return@runStarted
                for (attempt in 1..2) {
                    val capture = screen.supportFragmentManager.findFragmentById(R.id.fragment_holder) as FacialRecognitionFragment
                    capture.viewModel().compareFace(screen.getToken(), capture.getSpecification().minimumMatchLevel, FaceValidateRequest(card(sharp = true).readBytes(), null))
                    if (attempt == 2) break
                    awaitMain("the mismatch dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnTryAgain)?.takeIf { it.isShown } }.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                }
                awaitMain<Activity>("the second mismatch") { screen.takeIf { it.isFinishing } }
            }
            println("server matched ${server.requests.count { it.path == "/api/v3/face/t/match" }} faces; caller got ${results.single().resultCode}")
            assertEquals(2, server.requests.count { it.path == "/api/v3/face/t/match" && it.headers["Uq-session-id"] == "session-6" })
            assertEquals(Activity.RESULT_CANCELED, results.single().resultCode)
        }
    }

    /**
     * A background check as an enrollment hands it over (the builder's specification, without consent, and the
     * session token) on the intent `BackgroundCheckIntents` makes: the screen asks the server to start the check
     * and returns RESULT_OK to its caller once the server accepts it.
     */
    @Test
    fun aBackgroundCheckReturnsItsResultToTheCaller() {
        IdentityServer { request ->
            if (!request.path.startsWith("/api/v2/bc/")) null
            else if (request.method == "PUT" && request.headers["Authorization"]?.startsWith("Bearer ") == true) 204 to ""
            else 401 to """{"error":"UNAUTHORIZED","message":"no token"}"""
        }.use { server ->
            TalbevoSDK.init(app)
            val specification = BackgroundCheckConfigurationBuilder().disableConsent().enableMonitoring().build()
            val intent = BackgroundCheckIntents.backgroundCheckIntent(app.packageName)
                .putExtra(KEY_BACKGROUND_CHECK, specification as Parcelable).putExtra(KEY_TOKEN, "Bearer token-1")
            val screen = open(intent)
            assertEquals("io.talbevo.sdk.background.check.BackgroundCheckActivity", screen.javaClass.name)
            awaitMain("the check's result") { screen.takeIf { it.isFinishing } }
            val sent = server.requests.single { it.path.startsWith("/api/v2/bc/") }
            println("server saw: ${sent.method} ${sent.path}?${sent.query} (${sent.headers["Authorization"]}); caller gets ${shadowOf(screen).resultCode}")
            assertEquals("/api/v2/bc/rdc" to "enableMonitoring=true", sent.path to sent.query)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
    }

    /**
     * A lookup as a caller starts it (a Ghanaian voter id): the enrollment opens the lookup form. A field left empty
     * shows its feedback and nothing is sent; the filled form goes to the server, and its matching record comes
     * back to the caller with the session id.
     */
    @Test
    fun aLookupRefusesAnEmptyFieldAndReturnsTheServersMatch() {
        IdentityServer().use { server ->
            server.records += "gha/voter/id" to mapOf("voterId" to "GV12345678", "fullName" to "Ama Mensah", "dateOfBirth" to "1990-04-01")
            TalbevoSDK.init(app)
            val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val results = mutableListOf<ActivityResult>()
            caller.activityResultRegistry.register("lookup", ActivityResultContracts.StartActivityForResult()) { results += it }
                .launch(TalbevoBuilder.Lookup().setDocumentType(DocumentType.GHA_VOTER_ID).setToken("token").setSessionId("session-7").build(app))
            val enrollment = shadowOf(caller).nextStartedActivityForResult.intent.let { it to open(it) }
            val lookup = shadowOf(enrollment.second).nextStartedActivityForResult.intent.let { it to open(it) }
            val fields = lookup.second.findViewById<ViewGroup>(R.id.uq_lookup_fields).children.map { it as TextInputLayout }.toList()
            val submit = lookup.second.findViewById<View>(R.id.uq_lookup_submit)
            fields[0].editText!!.setText("GV12345678")
            submit.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            println("lookup form: ${fields.map { "${it.hint} = '${it.editText!!.text}' (${it.error ?: "ok"})" }}")
            assertEquals(app.getString(R.string.uq_lookup_gha_voter_id_feedback_text_full_name), fields[1].error)
            assertTrue(server.requests.none { it.path.startsWith("/api/v2/id/lookup/") })

            fields[1].editText!!.setText("ama mensah")
            submit.performClick()
            awaitMain("the lookup's answer") { lookup.second.takeIf { it.isFinishing } }
            shadowOf(enrollment.second).receiveResult(lookup.first, shadowOf(lookup.second).resultCode, shadowOf(lookup.second).resultIntent)
            shadowOf(caller).receiveResult(enrollment.first, shadowOf(enrollment.second).resultCode, shadowOf(enrollment.second).resultIntent)
            val sent = server.requests.single { it.path.startsWith("/api/v2/id/lookup/") }
            val result = results.single()
            val match = result.data?.getStringExtra(KEY_SESSION_STATUS_DATA)
            println("server saw: ${sent.method} ${sent.path} ${sent.body} (${sent.headers["Authorization"]}, session ${sent.headers["Uq-session-id"]}); caller got ${result.resultCode}, session ${result.data?.getStringExtra(KEY_SESSION_ID)}, $match")
            assertEquals("/api/v2/id/lookup/gha/voter/id" to "Bearer token", sent.path to sent.headers["Authorization"])
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("session-7", result.data?.getStringExtra(KEY_SESSION_ID))
            assertEquals("1990-04-01", JsonParser.parseString(match).asJsonObject["record"].asJsonObject["dateOfBirth"].asString)
        }
    }

    /**
     * A two-step lookup (an Indian id): the document number goes to the server, which sends an OTP and answers with its
     * request id; the OTP step counts the OTP's lifetime down. A wrong OTP is refused by the server and the SDK says so
     * (invalid input); the OTP sent returns the server's match to the caller.
     */
    @Test
    fun aTwoStepLookupTakesTheOtpTheServerSentAndReturnsItsMatch() {
        IdentityServer().use { server ->
            val seen = mutableListOf<CharSequence>()
            val result = lookUpAnIndianId(server) { lookup ->
                val otp = lookup.findViewById<TextInputLayout>(R.id.otp_layout)
                val sent = server.otps.values.single()
                otp.editText!!.setText(if (sent == "000000") "111111" else "000000")
                lookup.findViewById<View>(R.id.uq_lookup_submit).performClick()
                seen += listOf(otp.hint!!, lookup.findViewById<TextView>(R.id.timer_text).text, awaitMain("the refusal") { ShadowToast.getTextOfLatestToast() })
                otp.editText!!.setText(sent)
                lookup.findViewById<View>(R.id.uq_lookup_submit).performClick()
                awaitMain<Activity>("the lookup's answer") { lookup.takeIf { it.isFinishing } }
            }
            val asked = server.requests.filter { it.path.startsWith("/api/v2/id/lookup/") }
            println("OTP step: $seen; server saw: ${asked.map { "${it.path} ${it.body}" }}; caller got ${result.resultCode}, ${result.data?.getStringExtra(KEY_SESSION_STATUS_DATA)}")
            assertEquals(app.getString(R.string.uq_error_invalid_input), seen[2])
            assertEquals(listOf("/api/v2/id/lookup/ind/id/otp", "/api/v2/id/lookup/ind/id", "/api/v2/id/lookup/ind/id"), asked.map { it.path })
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertEquals("Asha Rao", JsonParser.parseString(result.data?.getStringExtra(KEY_SESSION_STATUS_DATA)).asJsonObject["record"].asJsonObject["fullName"].asString)
        }
    }

    /**
     * The OTP step's countdown: an expired OTP shows its expiry and resend, which asks the server for a new OTP; once
     * more OTPs expired than the step allows, the caller gets the SDK's too-many-attempts error.
     */
    @Test
    fun expiredOtpsAreResentUntilTooManyEndTheLookup() {
        IdentityServer().use { server ->
            val seen = mutableListOf<CharSequence>()
            val result = lookUpAnIndianId(server) { lookup ->
                while (true) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
                    if (lookup.isFinishing) break
                    seen += lookup.findViewById<TextView>(R.id.expired_text).text
                    lookup.findViewById<View>(R.id.resend_button).performClick()
                    awaitMain("a new OTP") { lookup.findViewById<View>(R.id.resend_button).takeIf { it.visibility == View.GONE } }
                }
            }
            println("expired: $seen; OTPs sent: ${server.otps.size}; caller got ${result.resultCode}, ${result.data?.getSerializableExtra("key_error")}")
            assertEquals(4, server.otps.size)
            assertEquals(ErrorStatus.SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS, result.data?.getSerializableExtra("key_error"))
        }
    }

    /**
     * Starts a lookup of an Indian id that [server] holds as a caller does and submits its number, then [use] acts on
     * its OTP step; returns the caller's result.
     */
    private fun lookUpAnIndianId(server: IdentityServer, use: (Activity) -> Unit): ActivityResult {
        server.records += "ind/id" to mapOf("documentNumber" to "1234 5678 9012", "fullName" to "Asha Rao")
        TalbevoSDK.init(app)
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<ActivityResult>()
        caller.activityResultRegistry.register("lookup", ActivityResultContracts.StartActivityForResult()) { results += it }
            .launch(TalbevoBuilder.Lookup().setDocumentType(DocumentType.IND_ID).setToken("token").setSessionId("session-8").build(app))
        runStarted(caller) { screen ->
            if (screen !is LookupActivity) return@runStarted
            (screen.findViewById<ViewGroup>(R.id.uq_lookup_fields).getChildAt(0) as TextInputLayout).editText!!.setText("123456789012")
            screen.findViewById<View>(R.id.uq_lookup_submit).performClick()
            use(awaitMain("the OTP step") { screen.takeIf { it.findViewById<View>(R.id.otp_layout) != null } })
        }
        return results.single()
    }

    /**
     * Opens each screen [from] starts for its result, in turn, as the system does, then each screen that one starts;
     * [use] acts on each; a permission prompt is refused; each screen's result is handed back to the one that started
     * it. Returns the screens' names and the permissions asked.
     */
    private fun runStarted(from: Activity, use: (Activity) -> Unit = {}): List<String> {
        val asked = mutableListOf<String>()
        while (true) {
            val started = shadowOf(from).nextStartedActivityForResult ?: return asked
            if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue // the system's prompt
            val screen = open(started.intent)
            asked += screen.javaClass.simpleName
            asked += runStarted(screen, use)
            use(screen)
            shadowOf(screen).lastRequestedPermission?.let { prompt ->
                asked += prompt.requestedPermissions.map { "$it asked" }
                screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
    }

    /**
     * An enrollment of a front-and-back ID and a passport with the face: each document's scanner takes the scan where
     * the frame analyzer (`DocumentScanAnalyzer`, whose models are not in the tree) hands it over, on images the test
     * makes, and the server checks it; then the face is matched as in the face session. The caller gets RESULT_OK with
     * the session's id.
     */
    @Test
    fun anEnrollmentOfTwoDocumentsReturnsTheSessionToTheCaller() {
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            val enrollment = TalbevoBuilder.Enrollment().setToken("token").setSessionId("session-3").enableFacialRecognition()
                .add(DocumentBuilder(app).setDocumentType(DocumentType.GENERIC_ID).build())
                .add(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build())
            val (screens, result) = enroll(enrollment) { screen ->
                if (screen is VerificationActivity) {
                    val capture = screen.supportFragmentManager.findFragmentById(R.id.fragment_holder) as FacialRecognitionFragment
                    val jpeg = card(sharp = true).readBytes()
                    capture.viewModel().compareFace(screen.getToken(), capture.getSpecification().minimumMatchLevel, FaceValidateRequest(jpeg, null))
                    awaitMain<Activity>("the face match") { screen.takeIf { it.isFinishing } }
                } else if (screen.javaClass.simpleName == "ScannerActivity") {
                    handOverScan(screen, sharp = true)
                    awaitMain<Activity>("the scan's check") { screen.takeIf { it.isFinishing } }
                }
            }
            val scans = server.requests.filter { it.path == "/api/v3/scan" }.map { String(it.parts().getValue("documentType")) }
            println("screens ${screens.joinToString(" > ")}; server checked $scans and ${server.requests.count { it.path == "/api/v3/face/t/match" }} face; caller got ${result.resultCode}, session ${result.data?.getStringExtra(KEY_SESSION_ID)}")
            assertEquals(listOf("GENERIC_ID", "PASSPORT"), scans)
            assertEquals(Activity.RESULT_OK to "session-3", result.resultCode to result.data?.getStringExtra(KEY_SESSION_ID))
        }
    }

    /**
     * The server refuses a blurred document image: the scanner goes back to the camera with the server's error, and
     * the user's next, sharp scan is accepted and ends the enrollment (a document without the face) with RESULT_OK.
     */
    @Test
    fun aBlurredDocumentImageGoesBackToTheCameraForAnotherScan() {
        IdentityServer().use { server ->
            TalbevoSDK.init(app)
            val enrollment = TalbevoBuilder.Enrollment().setToken("token").add(DocumentBuilder(app).setDocumentType(DocumentType.GENERIC_ID).build())
            val (_, result) = enroll(enrollment) { screen ->
                if (screen.javaClass.simpleName != "ScannerActivity") return@enroll
                val navigation = Navigation.findNavController(screen, R.id.container)
                handOverScan(screen, sharp = false)
                val retry = awaitMain("the camera again") { navigation.currentBackStackEntry?.takeIf { it.destination.id == R.id.camera_fragment && it.arguments?.get("error") != null } }
                val error = retry.arguments?.get("error") as Throwable
                println("blurred scan: back to the camera with \"${error.message}\"")
                assertEquals("SCAN_DOCUMENT_BLURRED", error.message)
                handOverScan(screen, sharp = true)
                awaitMain<Activity>("the scan's check") { screen.takeIf { it.isFinishing } }
            }
            println("server answered ${server.requests.filter { it.path == "/api/v3/scan" }.size} scans; caller got ${result.resultCode}")
            assertEquals(Activity.RESULT_OK, result.resultCode)
        }
    }

    /**
     * Back on each camera step of an enrollment: the document's camera step and the face capture each show their
     * camera preview; Back asks first (staying keeps the step), then quitting cancels the enrollment: the scanner
     * with the code's cancelled status (USER_CANCELLED), the face capture with RESULT_CANCELED.
     */
    @Test
    fun backOnTheScannerOrTheFaceCaptureAsksThenCancelsTheEnrollment() {
        IdentityServer().use {
            TalbevoSDK.init(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            for (quitAt in listOf("ScannerActivity", "VerificationActivity")) {
                val enrollment = TalbevoBuilder.Enrollment().setToken("token").setSessionId("session-4").enableFacialRecognition()
                    .add(DocumentBuilder(app).setDocumentType(DocumentType.GENERIC_ID).build())
                val (screens, result) = enroll(enrollment) { screen ->
                    val step = screen.javaClass.simpleName
                    if (step != "ScannerActivity" && step != "VerificationActivity") return@enroll
                    val preview = awaitMain("$step's camera preview") { screen.findViewById<PreviewView>(R.id.preview)?.takeIf { it.isShown } }
                    println("$step shows ${preview.javaClass.simpleName} (${preview.width}x${preview.height})")
                    if (step != quitAt) {
                        handOverScan(screen, sharp = true)
                        awaitMain<Activity>("the scan's check") { screen.takeIf { it.isFinishing } }
                        return@enroll
                    }
                    pressBack(screen)
                    val ask = ShadowDialog.getLatestDialog() as android.app.AlertDialog
                    println("Back on $step asks: ${ask.findViewById<TextView>(android.R.id.message).text}")
                    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                    assertTrue("$step stays", !screen.isFinishing)
                    pressBack(screen)
                    (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    assertTrue("$step quits", screen.isFinishing)
                }
                val status = result.data?.getSerializableExtra(KEY_ERROR)
                println("quit at $quitAt: screens ${screens.joinToString(" > ")}; caller got ${result.resultCode}, $status")
                assertEquals(Activity.RESULT_CANCELED, result.resultCode)
                assertEquals(if (quitAt == "ScannerActivity") ErrorStatus.USER_CANCELLED else null, status)
            }
        }
    }

    /**
     * The scanner covers the enrollment, and the OS ends the enrollment's screen meanwhile (its state saved) and makes
     * it again for the scan's result: it goes on where it was, with the second document.
     */
    @Test
    fun anEnrollmentMadeAgainBehindTheScannerGoesOnWithTheNextDocument() {
        IdentityServer().use {
            TalbevoSDK.init(app)
            val enrollment = TalbevoBuilder.Enrollment().setToken("token").setSessionId("session-5")
                .add(DocumentBuilder(app).setDocumentType(DocumentType.GENERIC_ID).build())
                .add(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build())
            val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            caller.activityResultRegistry.register("enrollment", ActivityResultContracts.StartActivityForResult()) {}.launch(enrollment.build(app))
            val controller = Robolectric.buildActivity(EnrollmentActivity::class.java, Intent(shadowOf(caller).nextStartedActivityForResult.intent)).setup()
            val first = shadowOf(controller.get()).nextStartedActivityForResult
            controller.recreate()
            val scanner = open(first.intent)
            handOverScan(scanner, sharp = true)
            awaitMain<Activity>("the scan's check") { scanner.takeIf { it.isFinishing } }
            shadowOf(controller.get()).callOnActivityResult(first.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
            val next = shadowOf(controller.get()).nextStartedActivityForResult
            val scanned = listOf(first, next).map { it.intent.getParcelableExtra<Document>(KEY_DOCUMENT)!!.documentType }
            println("made again behind the scanner: scans $scanned")
            assertEquals(listOf(DocumentType.GENERIC_ID, DocumentType.PASSPORT), scanned)
        }
    }

    /** The user's Back, as the OS hands it to the screen (the key's press and release). */
    private fun pressBack(screen: Activity) {
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches [enrollment] from a caller and runs its screens ([use] acts on each); returns them and the caller's result. */
    private fun enroll(enrollment: TalbevoBuilder.Enrollment, use: (Activity) -> Unit): Pair<List<String>, ActivityResult> {
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<ActivityResult>()
        caller.activityResultRegistry.register("enrollment", ActivityResultContracts.StartActivityForResult()) { results += it }.launch(enrollment.build(app))
        return runStarted(caller, use) to results.single()
    }

    /** What the analyzer hands over once it accepts a frame of each side: the scan of the scanner's document, to check. */
    private fun handOverScan(scanner: Activity, sharp: Boolean) {
        val document = scanner.intent.getParcelableExtra<Document>(KEY_DOCUMENT)!!
        val scan = Scan(document, card(sharp).path, if (document.documentType!!.singleSideDocument) null else card(sharp).path)
        Navigation.findNavController(scanner, R.id.container).navigate(CameraFragmentDirections.ActionCameraToOutput(scan))
    }

    /** A JPEG of a card with lines of print, [sharp] or blurred. */
    private fun card(sharp: Boolean): File {
        var image = BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = Color.WHITE; fillRect(0, 0, 320, 200); color = Color.BLACK; for (x in 10 until 310 step 6) fillRect(x, 20, 3, 160) }
        if (!sharp) image = ConvolveOp(Kernel(12, 1, FloatArray(12) { 1 / 12f }), ConvolveOp.EDGE_NO_OP, null).filter(image, null)
        return File.createTempFile("card", ".jpg", app.cacheDir).also { ImageIO.write(image, "jpg", it) }
    }

    /** The screen [intent] resolves to, opened with it. */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<Activity>
        return Robolectric.buildActivity(screen, Intent(intent)).setup().get()
    }
}
