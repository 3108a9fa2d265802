/*
 * Runs an enrollment session one screen at a time. It scans each of the request's documents in
 * list order, then captures the face; a lookup request opens the lookup screen instead. Each
 * launcher is registered in onCreate with a handler object. The companion's static a, c and d take
 * a screen's result and either start the next step or set this activity's result and finish.
 * currentDocument and currentTask record the step in hand and are saved in the bundle so a
 * recreated activity resumes there. Members marked external are bound natively after the companion
 * loads the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import app.enrollment.EnrollmentHandlerD

import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.contract.ActivityResultContracts

import app.enrollment.EnrollmentHandlerA
import app.enrollment.EnrollmentHandlerC

import velvilix.Loader

import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.FaceAppIntentFactory
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.InfoRequest
import io.talbevo.sdk.NetworkLossListener
import io.talbevo.sdk.ScanController
import io.talbevo.sdk.SessionController
import io.talbevo.sdk.VerificationRequest
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.lookup.view.LookupActivity
import io.talbevo.sdk.scanner.view.ScannerActivity

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**@suppress**/
class EnrollmentActivity : SdkBaseActivity() {

    /**
     * Holds ids filled by a native initializer the first time the object is used.
     */
    object StaticIntTable {
        @JvmField
        var ids: IntArray? = null

        init {
            Loader.l(-1539285329)
            `$velvilix$COI`()
        }

        @JvmStatic
        private external fun `$velvilix$COI`()
    }

    lateinit var sessionController: SessionController
    lateinit var scanController: ScanController
    lateinit var settings: NetworkLossListener
    lateinit var resultHandler: VerificationRequest
    lateinit var presenter: SessionPreferences
    lateinit var flowManager: InfoRequest
    lateinit var documents: ArrayList<Document>

    /**
     * Null until the first scan or lookup starts, and after a restore whose saved index is -1.
     */
    @JvmField var currentDocument: Document? = null
    @JvmField var extras: HashMap<String, Any?> = HashMap()
    @JvmField var cameraActive = false
    @JvmField var uploadInProgress = false
    /**
     * Defaults to SCAN; onCreate falls back to this default when a restored bundle has no saved
     * task.
     */
    @JvmField var currentTask = SessionTask.SCAN

    lateinit var scanLauncher: IntentResultLauncher<Intent>
    lateinit var readingLauncher: IntentResultLauncher<Intent>
    lateinit var faceLauncher: IntentResultLauncher<Intent>
    lateinit var lookupLauncher: IntentResultLauncher<Intent>
    lateinit var backgroundLauncher: IntentResultLauncher<Intent>

    companion object {
        init {
            // Loaded in the static initializer so the companion's external functions are bound
            // before any of them is called.
            System.loadLibrary("velvilix")
            Loader.l(-885661400)
        }

        @JvmStatic
        external fun a(activity: EnrollmentActivity): ScanController

        /** A document's scan ended: the next document is scanned, then the face captured; a scan not done ends the session. */
        @JvmStatic
        fun a(activity: EnrollmentActivity, result: LaunchResult) {
            // Any code other than RESULT_OK, such as RESULT_CANCELED, goes back to the caller with
            // its data, and the remaining documents are not scanned.
            if (result.resultCode != Activity.RESULT_OK) {
                activity.setResult(result.resultCode, result.data)
                activity.finish()
                return
            }
            // indexOf uses equality and returns the first match. With two documents and the first
            // one current, next is 1 < 2, so the second is scanned. After that, next is 2, which
            // is not less than 2, so c() starts the face step. A current document missing from the
            // list gives -1 + 1 = 0.
            val next = activity.documents.indexOf(activity.currentDocument) + 1
            if (next < activity.documents.size) activity.a(activity.documents[next], false)
            else activity.c()
        }

        @JvmStatic
        external fun b(activity: EnrollmentActivity): InfoRequest

        @JvmStatic
        external fun b(activity: EnrollmentActivity, result: LaunchResult)

        @JvmStatic
        external fun c(activity: EnrollmentActivity): SessionController

        /** The face capture ended: its result, with the session's id, is the session's result. */
        @JvmStatic
        fun c(activity: EnrollmentActivity, result: LaunchResult) {
            // A capture that returns no data gets a new empty Intent so the session id can still
            // be attached; the result code is passed through unchanged.
            activity.setResult(result.resultCode, (result.data ?: Intent()).putExtra(KEY_SESSION_ID, activity.resultHandler.sessionId))
            activity.finish()
        }

        @JvmStatic
        external fun d(activity: EnrollmentActivity): VerificationRequest

        /** The lookup's result goes back to the caller with the session id (the lookup screen's data: the server's answer). */
        @JvmStatic
        fun d(activity: EnrollmentActivity, result: LaunchResult) {
            // As in c, missing data becomes an empty Intent so the session id is always included,
            // whatever the result code.
            activity.setResult(result.resultCode, (result.data ?: Intent()).putExtra(KEY_SESSION_ID, activity.resultHandler.sessionId))
            activity.finish()
        }

        @JvmStatic
        external fun e(activity: EnrollmentActivity): SessionTask

        @JvmStatic
        external fun e(activity: EnrollmentActivity, result: LaunchResult)

        @JvmStatic
        external fun f(activity: EnrollmentActivity): TraceCategory
    }

    /** The OS keeps the step the enrollment is at (the document in hand and the task) while another screen covers it. */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores -1 when currentDocument is null or not in the list; onCreate turns -1 back into
        // null through getOrNull.
        outState.putInt("currentDocument", documents.indexOf(currentDocument))
        // SessionTask is an enum and therefore Serializable, so it can be stored in the bundle
        // directly.
        outState.putSerializable("currentTask", currentTask)
    }

    external fun a(requestCode: Int, resultCode: Int, data: Intent?)

    external fun a(sessionStatus: SessionStatus)

    /** Scans [document]: the scanner gets it with the session's token and scan options. */
    fun a(document: Document, finish: Boolean) {
        // Set before launching so that onSaveInstanceState and companion a see the document now
        // being scanned.
        currentDocument = document
        currentTask = SessionTask.SCAN
        // The cast picks the Parcelable putExtra overload. The two option keys carry the request's
        // allowRetry and printable values as paired here.
        scanLauncher.launch(Intent(this, ScannerActivity::class.java).putExtra(KEY_DOCUMENT, document as android.os.Parcelable)
            .putExtra(KEY_TOKEN, resultHandler.authorizationToken)
            .putExtra(KEY_ALLOW_NON_PHYSICAL_DOCUMENTS, resultHandler.allowRetry).putExtra(KEY_DISABLE_TAMPERING_REJECTION, resultHandler.printable))
    }

    external fun a(state: Boolean)

    /** Captures the face for the session's match, with the session's specification and token. */
    @SuppressLint("QueryPermissionsNeeded")
    fun c() {
        // Set first, so even the path with no face specification records FACE as the task.
        currentTask = SessionTask.FACE
        val request = resultHandler
        // Without a facial recognition specification, no face screen opens. The companion c is
        // called at once with RESULT_OK and no data, so the caller still gets the session id.
        val specification = request.facialRecognitionSpecification ?: return c(this, LaunchResult(Activity.RESULT_OK, null))
        faceLauncher.launch(FaceAppIntentFactory.createFaceIntent(packageName).putExtra(KEY_TOKEN, request.authorizationToken)
            .putExtra("data", FacialRecognitionParams(specification, request.nonce, request.sessionId, request.userIdentifier, request.manualCapture, request.skipDocumentCheck) as android.os.Parcelable))
    }

    external fun d()

    /**
     * Two-argument suspend lambda that captures a flag and this activity; its body, create and
     * invoke are native.
     */
    class FlagSuspendAction(
        @JvmField val flag: Boolean,
        @JvmField val activity: EnrollmentActivity,
        completion: Continuation<Any?>?
    ) : SuspendLambda(
        2, completion
    ), Function2<Any?, Any?, Any?> {
        @JvmField var state = 0
        @JvmField var result: Any? = null

        companion object {
            init {
                Loader.l(-1335186675)
            }

        }

        public override external fun invokeSuspend(result: Result<Any?>): Any?

        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        override external fun invoke(p1: Any?, p2: Any?): Any?
    }

    /**
     * Two-argument suspend lambda that captures a SessionStatus and this activity; its body,
     * create and invoke are native.
     */
    class StatusSuspendAction(
        @JvmField val sessionStatus: SessionStatus,
        @JvmField val activity: EnrollmentActivity,
        completion: Continuation<Any?>?
    ) : SuspendLambda(
        2, completion
    ), Function2<Any?, Any?, Any?> {
        @JvmField var status: SessionStatus? = null
        @JvmField var state = 0
        @JvmField var result: Any? = null

        companion object {
            init {
                Loader.l(-1471729051)
            }

        }

        public override external fun invokeSuspend(result: Result<Any?>): Any?

        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        override external fun invoke(p1: Any?, p2: Any?): Any?
    }

    /**
     * Keeps the builder's request and its session, nonce and user where the SDK's requests read them; a lookup
     * opens the lookup screen on the request's document with the session token, any other request scans its first
     * document.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing or wrongly typed "data" extra fail with NullPointerException
        // before anything is registered.
        resultHandler = intent.getParcelableExtra("data")!!
        // ArrayList copies the request's list, so later indexOf and getOrNull calls walk this
        // activity's own list.
        documents = ArrayList(resultHandler.documentList)
        presenter = ContainerAccess.getCryptoProvider()
        presenter.putString(KEY_SESSION_ID, resultHandler.sessionId)
        presenter.putString(KEY_NONCE, resultHandler.nonce)
        presenter.putString(KEY_USER_IDENTIFIER, resultHandler.userIdentifier)
        // Registered on every onCreate, including recreation, so a result from a screen started
        // earlier still reaches its handler.
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnrollmentHandlerA(this))
        faceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnrollmentHandlerC(this))
        lookupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnrollmentHandlerD(this))
        // Returning here keeps a recreated activity from launching a step that is already on
        // screen.
        if (savedInstanceState != null) {
            // Made again by the OS: it goes on where it was; the result of the screen it had started comes back here.
            currentDocument = documents.getOrNull(savedInstanceState.getInt("currentDocument", -1))
            // If the bundle has no task, getSerializable gives null and the default SCAN remains.
            currentTask = savedInstanceState.getSerializable("currentTask") as SessionTask? ?: currentTask
            return
        }
        if (intent.getBooleanExtra("isLookup", false)) {
            currentTask = SessionTask.LOOKUP
            // first() throws NoSuchElementException when the request lists no documents; the scan
            // path below has the same condition.
            currentDocument = documents.first()
            lookupLauncher.launch(
                Intent(this, LookupActivity::class.java).putExtra(KEY_DOCUMENT, currentDocument as Parcelable)
                    .putExtra(KEY_TOKEN, resultHandler.authorizationToken)
                    .putExtra(KEY_SECURE_WINDOW_ENABLED, !resultHandler.manualCapture)
            )
        } else a(documents.first(), false)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }
}
