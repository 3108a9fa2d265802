/*
 * Runs the lookup's OTP step, reached from LookupFormFragment after the shared step model has
 * moved to it: one OTP input with an expiry countdown, a submit button and a resend button. Both
 * buttons call loadForm on a fragment-scoped PassportViewModel, submit with false and resend with
 * true. A DONE on passportLiveData finishes LookupActivity with the answer. A DONE on
 * errorLiveData is taken as a new OTP and restarts the countdown. An ERROR on either goes to
 * ApiErrorHandler. The timer is replaced on each resend and cancelled in onDestroyView.
 */
package io.talbevo.sdk.lookup.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.ContainerAccess
import io.talbevo.sdk.FieldType
import io.talbevo.sdk.LoadState
import io.talbevo.sdk.OtpCountDownTimer
import io.talbevo.sdk.OtpRepository
import io.talbevo.sdk.PassportViewModel
import io.talbevo.sdk.ProcessStatus
import io.talbevo.sdk.R
import io.talbevo.sdk.UqLookupFragmentOtpBinding
import io.talbevo.sdk.core.KEY_SESSION_ID
import io.talbevo.sdk.core.KEY_SESSION_STATUS_DATA
import io.talbevo.sdk.loadForm

import kotlinx.coroutines.launch

internal class LookupOTPFragment : Fragment(R.layout.uq_lookup_fragment_otp) {

    private val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
    val viewModel: PassportViewModel by createViewModelLazy(PassportViewModel::class, ViewModelStoreProvider(owner), CreationExtrasProvider(owner), RepositoryProvider)

    lateinit var binding: UqLookupFragmentOtpBinding
    /** OTPs that expired unused; the one after [maxAttempts] ends the lookup (OtpCountDownTimer). */
    var attemptCount = 0
    var maxAttempts = 3
    /** The OTP field's countdown and expiry texts. */
    var feedbackTimeRemaining = 0
    var feedbackOtpExpired = 0
    /**
     * Kept so that onDestroyView can cancel the running countdown.
     */
    private var timer: OtpCountDownTimer? = null

    /**
     * The lookup's OTP step: the OTP field with its countdown. Submit refuses an OTP of the wrong length with the
     * field's feedback, else sends it with the form's data (document number, the server's request id) to the step's
     * endpoint; the server's answer ends the lookup, a refusal goes through the SDK's error handling. Resend (shown
     * once the OTP expired) asks the first step's endpoint for a new OTP and counts down again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as LookupActivity
        val steps = activity.viewModel!!
        val session = activity.controller!!.getString(KEY_SESSION_ID) ?: ""
        // first throws NoSuchElementException if the current step has no OTP field.
        // LookupFormFragment calls next() before navigating here, so currentStep is the OTP step.
        val otp = steps.currentStep.first { it.type == FieldType.OTP }
        binding = UqLookupFragmentOtpBinding.bind(view)
        binding.otpLayout.hint = getString(otp.label)
        // The OTP field must carry both feedback texts and expiresIn, or these !! throw.
        feedbackTimeRemaining = otp.feedbackTimeRemaining!!
        feedbackOtpExpired = otp.feedbackTimeExpired!!
        // expiresIn is in seconds: a value of 120 gives a 120000 ms countdown.
        timer = OtpCountDownTimer(otp.expiresIn!! * 1000L, this).apply { start() }
        binding.uqLookupSubmit.setOnClickListener {
            val text = binding.otpLayout.editText!!.text.toString()
            // Same rule as the form: a missing minLength counts as 0, and a missing maxLength
            // never refuses. With minLength 6, "12345" is refused.
            val refused = text.isBlank() || text.length < (otp.minLength ?: 0) || text.length > (otp.maxLength ?: text.length)
            binding.otpLayout.error = if (refused) getString(otp.feedback) else null
            if (!refused) viewLifecycleOwner.lifecycleScope.launch {
                // formData + pair builds a new map, so the OTP is not stored in formData: {number,
                // requestId} is sent as {number, requestId, otp}.
                loadForm(viewModel, false, activity.getToken(), session, steps.endpoint, steps.formData + (otp.name to text))
            }
        }
        binding.resendButton.setOnClickListener {
            // Rewinds to the first step to read its endpoint and field names, then next() returns
            // to the following step. Both values are read before next(), or they would be that
            // step's.
            steps.first()
            val endpoint = steps.endpoint
            // Only the first step's fields are resent, so the old request id and the OTP are left
            // out: formData {number, requestId} with a first step of [number] sends {number}.
            val sent = steps.formData.filterKeys { name -> steps.currentStep.any { it.name == name } }
            steps.next()
            viewLifecycleOwner.lifecycleScope.launch { loadForm(viewModel, true, activity.getToken(), session, endpoint, sent) }
        }
        // Any state other than DONE goes to refuse, which acts only on ERROR; the errorLiveData
        // observer below does the same.
        viewModel.passportLiveData.observe(viewLifecycleOwner) { status ->
            if (status.state == LoadState.DONE) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SESSION_STATUS_DATA, viewModel.resultLiveData.value))
                activity.finish()
            } else refuse(activity, status)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { status ->
            if (status.state == LoadState.DONE) {
                // Stores the new answer's request id over the old one, so the next submit sends
                // it.
                LookupFormFragment.keepAnswer(steps, viewModel.resultLiveData.value)
                // Returns the field to its countdown state: the expiry text is cleared, resend is
                // hidden and the timer is shown.
                binding.expiredText.text = null
                binding.resendButton.visibility = View.GONE
                binding.timerText.visibility = View.VISIBLE
                timer = OtpCountDownTimer(otp.expiresIn * 1000L, this).apply { start() }
            } else refuse(activity, status)
        }
    }

    private fun refuse(activity: LookupActivity, status: ProcessStatus) {
        if (status.state == LoadState.ERROR) ApiErrorHandler(activity).handleError(activity, status.error!!, true)
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so the countdown stops with it.
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Same producers as in LookupFormFragment, with this fragment as the ViewModel's store owner.
     */
    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    class StoreOwnerProvider(val fragmentProvider: FragmentProvider) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
    }

    class ViewModelStoreProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = storeOwner.value.viewModelStore
    }

    class CreationExtrasProvider(val storeOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras = (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    class ViewModelFactoryProvider(
        val fragment: Fragment,
        val storeOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory =
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }

    object RepositoryProvider : Function0<OtpRepository> {
        /**
         * The OtpRepository is what the factory producer returns, so PassportViewModel is built
         * with the container's network request manager.
         */
        override fun invoke() =
            OtpRepository(networkRequestManager = ContainerAccess.getNetworkRequestManager())
    }

}
