/*
 * Runs one face capture and ends its host activity with the server's answer. Match and verify
 * results from the view model become a DONE status, and the ResultObserver turns that into
 * RESULT_OK and finishes the activity. Errors go first to ApiErrorHandler; if it declines, the
 * fragment traces the failure and then either offers a retry or shows an alert. Liveness and
 * no-match failures are counted, and once the count reaches the specification's maxAttempts the
 * flow ends with RESULT_CANCELED. A retry swaps in a new instance that carries the same arguments
 * and the running count.
 */
package io.talbevo.sdk.face.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.activity.OnBackPressedCallback
import io.talbevo.sdk.SdkBaseActivity
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.DocumentSessionViewModel
import io.talbevo.sdk.FaceApiClient
import io.talbevo.sdk.FaceEnrollmentUseCase
import io.talbevo.sdk.FaceRecognitionRequest
import io.talbevo.sdk.FaceTokenUseCase
import io.talbevo.sdk.FaceMatchUseCase
import io.talbevo.sdk.FaceValidationUseCase
import io.talbevo.sdk.FaceVerifyUseCase
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.LoadState
import io.talbevo.sdk.PostFaceViewModelFactory
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ProcessStatus
import io.talbevo.sdk.R
import io.talbevo.sdk.TraceRecorder
import io.talbevo.sdk.WindowBackground
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.core.view.BaseFragment

/**
 * Facial Recognition fragment responsible for recording face and display result UI
 */
class FacialRecognitionFragment : BaseFragment() {
    /**
     * Created lazily on first access and scoped to this fragment, so the instance that retry puts
     * in place gets its own view model; the factory receives five use cases, each over its own
     * FaceApiClient.
     */
    private val viewModel: DocumentSessionViewModel by viewModels {
        PostFaceViewModelFactory(
            FaceValidationUseCase(FaceApiClient(ContainerAccess.getNetworkRequestManager())),
            FaceVerifyUseCase(FaceApiClient(ContainerAccess.getNetworkRequestManager())),
            FaceMatchUseCase(FaceApiClient(ContainerAccess.getNetworkRequestManager())),
            FaceTokenUseCase(FaceApiClient(ContainerAccess.getNetworkRequestManager())),
            FaceEnrollmentUseCase(FaceApiClient(ContainerAccess.getNetworkRequestManager()))
        )
    }

    /**
     * Counts liveness and no-match failures across retries; retry hands it to the fragment it puts
     * in place. It is compared against maxAttempts of the specification.
     */
    private var attemptCount = 0
    private lateinit var sharedPreferences: SessionPreferences
    /**
     * Assigned in onCreate only when "data" is a FacialRecognitionParams or a
     * FaceRecognitionRequest; with any other argument it stays unset, and reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var facialRecognitionSpecification: FacialRecognitionSpecification
    /**
     * FACE_SESSION for FacialRecognitionParams and ACCOUNT_RECOVERY for FaceRecognitionRequest; it
     * tags the failure trace recorded in the ResultObserver.
     */
    private lateinit var traceCategory: TraceCategory

    /** The frame analyzer submits an accepted capture through these. */
    fun viewModel(): DocumentSessionViewModel = viewModel

    /**
     * Valid only after onCreate has run.
     */
    fun getSpecification(): FacialRecognitionSpecification = facialRecognitionSpecification

    /**
     * Reads the session's specification from the "data" argument, takes back presses as quit, and ends the screen
     * on the server's answer: a match (or an account recovery's verified face) is the step's DONE, which
     * [ResultObserver] turns into the screen's result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read later for "key_session_id" when a failure is traced.
        sharedPreferences = ContainerAccess.getCryptoProvider()
        when (val data = arguments?.getParcelable<Parcelable>("data")) {
            is FacialRecognitionParams -> { facialRecognitionSpecification = data.facialRecognitionSpecification; traceCategory = TraceCategory.FACE_SESSION }
            is FaceRecognitionRequest -> { facialRecognitionSpecification = data.facialRecognitionSpecification; traceCategory = TraceCategory.ACCOUNT_RECOVERY }
        }
        // Bound to this fragment's lifecycle, so the quit prompt is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, QuitConfirmationCallback())
        // Any emitted result, whatever its content, counts as success.
        viewModel.matchResult.observe(this) { viewModel.verificationStatus.value = ProcessStatus(LoadState.DONE) }
        viewModel.verifyResult.observe(this) { viewModel.verificationStatus.value = ProcessStatus(LoadState.DONE) }
        // Only DONE and ERROR statuses lead to any action; every other state is ignored.
        viewModel.verificationStatus.observe(this, ResultObserver())
    }

    /** The capture's view: the camera's preview under the face oval (the frame analyzer, out of the build, reads the preview). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.uq_face_fragment_facial_recognition, container, false)

    companion object {
        /** The request key the capture screen's result is posted under. */
        const val KEY_REQUEST = "face_capture_request"
    }

    /**
     * Handle try again button click
     */
    fun retry() {
        // Posts an empty bundle under KEY_REQUEST to listeners on the child fragment manager
        // before this fragment is replaced.
        childFragmentManager.setFragmentResult(KEY_REQUEST, bundleOf())
        // Clears the repository's last face data before the new instance is created.
        InjectorUtils.provideFacialRecognitionRepository().setLatestFaceData(null)

        // The new instance copies the arguments and attemptCount, so failures accumulate across
        // retries. With maxAttempts 3, the first two liveness or no-match failures offer Try Again
        // and the third exits. commitAllowingStateLoss lets the swap run even after state is
        // saved, but the transaction may then be lost on restore.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_holder, FacialRecognitionFragment().also { it.arguments = arguments; it.attemptCount = attemptCount })
            .commitAllowingStateLoss()
    }

    /**
     * Both callers, the quit prompt and exhausted attempts, end the activity the same way; when
     * the fragment is detached, activity is null and nothing happens.
     */
    private fun exitFlow(attemptsExhausted: Boolean) {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    /**
     * Handle back button event as quit button event
     */
    inner class QuitConfirmationCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Not cancelable, so only Yes (quit with RESULT_CANCELED) or No (dismiss and keep
            // capturing) closes it.
            AlertDialog.Builder(requireActivity())
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    exitFlow(false)
                }
                .setNegativeButton(R.string.uq_no) { dialog, _ -> dialog.dismiss() }
                .create()
                ?.also {
                    // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
                    it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }?.show()
        }
    }

    /**
    * Observer class to handle recording result and error returns
    * */
    inner class ResultObserver : (ProcessStatus) -> Unit {
        override fun invoke(status: ProcessStatus) {
            status.handleState()
        }

        private fun ProcessStatus.handleState() {
            when {
                state == LoadState.DONE -> {
                    // Terminal sdk, the result is as expected
                    activity?.setResult(Activity.RESULT_OK)
                    // The result is set before finish so the caller receives RESULT_OK.
                    activity?.finish()
                }
                // ApiErrorHandler gets the first chance; the block below runs only when
                // handleError returns null.
                state == LoadState.ERROR -> {

                    // Extract the error and convert it to a readable message on the UI
                    ApiErrorHandler(requireContext())
                            .handleError(requireActivity() as SdkBaseActivity, error!!, false) ?: run {

                        // An ApiException is traced and may start a retry or exit; any other error
                        // goes straight to the generic something-wrong message.
                        val messageResourceId = if (this.error is ApiException) {
                            // Backend error with known messages
                            val statusCode = when ((error as ApiException).errorMessage) {
                                "FACE_LIVENESS_FAILED" -> TraceStatusCode.FACE_LIVENESS_FAILED
                                "FACE_NO_MATCH" -> TraceStatusCode.FACE_NO_MATCH
                                else -> TraceStatusCode.UNEXPECTED_ERROR
                            }
                            // Recorded for every ApiException reaching here; an empty string is
                            // used when no session id is stored.
                            TraceRecorder.TraceRecorderAccess.getInstance().trace(
                                Trace(
                                    sharedPreferences.getString("key_session_id") ?: "",
                                    traceCategory,
                                    TraceEvent.COMPLETE,
                                    TraceStatus.FAILURE,
                                    TracePage.FACE,
                                    statusCode,
                                    // The raw message is only sent for unexpected errors
                                    if (TraceStatusCode.UNEXPECTED_ERROR == statusCode) (error as ApiException).errorMessage else null
                                )
                            )

                            val errorMessage = (error as ApiException).errorMessage
                            // Only these two messages count toward maxAttempts. For example, with
                            // maxAttempts 2, the first failure makes attemptCount 1 and shows the
                            // mismatch dialog, and the second makes it 2, which is at least 2, so
                            // the flow exits.
                            if (errorMessage == "FACE_LIVENESS_FAILED"
                                    || errorMessage == "FACE_NO_MATCH") {
                                attemptCount++
                                if (attemptCount >= facialRecognitionSpecification.maxAttempts) {

                                    // Returning here skips both the alert and the progress-dialog
                                    // hide at the end of this branch.
                                    exitFlow(true) // exit
                                    return
                                } else {
                                    // Create and show dialog
                                    val faceDialog = Dialog(requireContext()).also {
                                        // The dialog cannot be cancelled by back press or an
                                        // outside touch, so Try Again is its only way out.
                                        it.setCancelable(false) // dialog is not cancelable
                                        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        it.setContentView(R.layout.uq_face_dialog_face_mismatch) // set layout for dialog
                                    }

                                    // Set dialog size and background
                                    val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                    // The dialog takes 90% of the screen in each direction; for
                                    // example, a 1080x2340 display gives 972x2106.
                                    val height = (resources.displayMetrics.heightPixels * 0.9).toInt()
                                    faceDialog.window?.setLayout(width,height)
                                    faceDialog.window?.let {
                                        // A transparent window background leaves only the layout's
                                        // own drawing visible.
                                        WindowBackground.setWindowBackgroundColor(Color.TRANSPARENT, it)
                                    }
                                    faceDialog.show()

                                    // Set buttons actions
                                    faceDialog.findViewById<Button>(R.id.btnTryAgain)
                                        .setOnClickListener {
                                            faceDialog.dismiss()
                                            // Retrying replaces this fragment, so the dialog is
                                            // dismissed first.
                                            retry()
                                        }

                                    // dismiss progress dialog
                                    CustomProgressDialog.hide()
                                    // Returning skips the generic alert, since the mismatch dialog
                                    // already offers the retry.
                                    return
                                }
                            }
                            // Other backend messages map to a resource through the handler.
                            ApiErrorHandler(requireContext()).getErrorMessageResId(error as ApiException)
                        } else R.string.uq_error_something_wrong

                        // for other errors show the matching message
                        AlertDialog.Builder(requireActivity())
                                .setMessage(messageResourceId)
                                .setCancelable(false)
                                .setPositiveButton(R.string.uq_ok
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                    // The OK button also retries, but these errors do not increase
                                    // attemptCount.
                                    retry()
                                }.show()
                    }
                    // Runs whether handleError took the error or the alert was shown.
                    CustomProgressDialog.hide()
                }
            }

        }
    }
}
