/*
 * Asks for a PIN in a full-screen dialog, either to check it against the stored hidden-chat PIN or
 * to create one by typing it twice. The mode flags and texts travel in the fragment arguments.
 * onCreateView binds the views, onViewCreated fills them, restores any running lockout and
 * registers the dialog as the OtpView's completion listener, and onOtpCompleted then drives
 * verification or creation. Five wrong PINs in a row store a lockout deadline on the
 * elapsedRealtime clock in SecureSettings, and startBlockTimer reschedules itself to count that
 * deadline down, keeping the input disabled until it passes.
 */
package com.app.velvilix.util.dialog

import com.mukeshsolanki.OtpCompletionListener
import app.call.SecureSettings
import app.keyboard.FeedbackPrompter
import com.app.velvilix.databinding.DialogPinInputBinding
import app.util4.showView
import app.util4.hideView
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.TimeframeUtils
import com.mukeshsolanki.OtpView
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pin.PinVerificationListener
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class HideChatDialogManager(
    canCreatePin: Boolean,
    tittle: String,
    content: String,
    private val listener: PinVerificationListener?
) : Hilt_HideChatDialogManager(), OtpCompletionListener {

    /**
     * The flags and texts go in the arguments, which the framework hands back to the instance it
     * re-creates (rotation, process restore) through the no-argument constructor; the listener
     * cannot go there, so a re-created dialog checks or saves the PIN and closes, telling no one.
     */
    init {
        arguments = bundleOf("canCreatePin" to canCreatePin, "tittle" to tittle, "content" to content)
    }

    /**
     * The framework uses this to re-create the dialog, and the restored arguments then replace
     * these defaults.
     */
    constructor() : this(false, "", "", null)

    /**
     * Holds the first PIN typed in create mode, and empty means the first entry is still awaited.
     * A mismatched confirmation leaves it set, so only the confirmation has to be retyped.
     */
    private var enteredPin = ""

    private lateinit var viewBinding: DialogPinInputBinding

    @Inject
    lateinit var preferenceManager: SecureSettings

    companion object {
        /**
         * Shared by every instance and kept only in memory, so closing and reopening the dialog
         * keeps the count. A new process starts at zero, while the lockout deadline itself
         * survives in SecureSettings.
         */
        private var failedAttempts = 0
    }

    /**
     * Verify-mode constructor. It runs after init has created the arguments, so the two extra
     * flags land in the same bundle and are restored with it.
     */
    constructor(
        title: String,
        content: String,
        listener: PinVerificationListener?,
        cancelable: Boolean
    ) : this(false, title, content, listener) {
        requireArguments().putBoolean("verifyMode", true)
        requireArguments().putBoolean("cancelable", cancelable)
    }


    override fun onOtpCompleted(otp: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            // verifyMode takes precedence over canCreatePin, and when neither flag is set the
            // entry is ignored.
            if (requireArguments().getBoolean("verifyMode")) {
                val storedPin = preferenceManager.getHideChatPin()

                if ((otp ?: "") == storedPin) {
                    failedAttempts = 0
                    // Clears any earlier lockout deadline so the next opening is not blocked.
                    preferenceManager.putLong2(0L, "hide_chat_pin_block_time")
                    listener?.pinVerifiedSuccessfully()
                    FeedbackPrompter.hideKeyboard(this@HideChatDialogManager)
                    dismiss()
                } else {
                    // For example, the fifth wrong entry in a row makes the count 5, which stores
                    // a deadline 600000 ms past now. The count is not reset here but when the
                    // lockout timer runs out.
                    failedAttempts++

                    if (failedAttempts >= 5) {
                        // Block for 10 minutes
                        preferenceManager.putLong2(
                            (SystemClock.elapsedRealtime() + 600000L),
                            "hide_chat_pin_block_time"
                        )

                        viewBinding.tvBlockedTimer.showView()
                        viewBinding.otpPinView.isEnabled = false
                        startBlockTimer(600000L)
                    } else {
                        clearOtpInput()
                        activity?.baseContext?.showStringResToast(R.string.incorrect_pin)
                    }
                }

            } else {
                if (requireArguments().getBoolean("canCreatePin")) {
                    if (enteredPin.isEmpty()) {
                        // First entry: remember it, switch the prompt to the confirmation text and
                        // empty the field.
                        enteredPin = otp ?: ""
                        viewBinding.tvDialogPinContent.text = getString(R.string.confirm_your_hidden_chat_pin)
                        clearOtpInput()
                    } else {
                        if (enteredPin == otp) {
                            preferenceManager.putEncryptedString(
                                "hide_chat_pin",
                                enteredPin,
                                true
                            )
                            listener?.pinCreatedSuccessfully()
                            listener?.pinVerifiedSuccessfully()
                            FeedbackPrompter.hideKeyboard(this@HideChatDialogManager)
                            dismiss()
                        } else {
                            clearOtpInput()
                            activity?.baseContext?.showStringResToast(R.string.pins_did_not_match)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the field 200 ms later on the fragment's lifecycleScope rather than at once.
     */
    fun clearOtpInput() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            viewBinding.otpPinView.setText("")
        }
    }

    /**
     * Shows the remaining lockout and re-arms itself. After each tick it re-reads the stored
     * deadline and calls itself with the new remainder. Once the remainder is zero or less, it
     * ends the lockout, resets failedAttempts and re-enables the input.
     */
    fun startBlockTimer(duration: Long) {
        if (duration > 0) {
            viewBinding.tvBlockedTimer.text = getString(
                R.string.too_many_attempts_try_again_s,
                TimeframeUtils.resolve(requireContext(), duration)
            )

            // Calculate how often to update the timer based on remaining duration
            viewLifecycleOwner.lifecycleScope.launch {
                // Whole minutes come from integer division. 600000 ms gives 10, so the text
                // updates every minute, while 119999 ms gives 1, so it updates every second.
                val delayDuration =
                    if ((duration / 1000 / 60) > 1)
                        60000L
                    else 1000L
                // Runs on viewLifecycleOwner's scope, so the loop stops when the view is
                // destroyed, and onViewCreated restarts it from the stored deadline.
                delay(delayDuration)
                startBlockTimer(
                    preferenceManager.getLongOr(
                        0,
                        "hide_chat_pin_block_time"
                    ) - SystemClock.elapsedRealtime()
                )
            }
        } else {
            failedAttempts = 0
            viewBinding.tvBlockedTimer.hideView()
            viewBinding.otpPinView.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the context, not the supplied inflater, and with no parent. i tracks
        // the ID being looked up so the exception names the first missing view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pin_input, null, false)
        var i = R.id.dismiss
        val dismiss = ViewBindings.findChildViewById<View>(rootView, i) as AppCompatImageView?
        if (dismiss != null) {
            i = R.id.otpPinView
            val otpPinView = ViewBindings.findChildViewById<View>(rootView, i) as OtpView?
            if (otpPinView != null) {
                i = R.id.tvBlockedTimer
                val tvBlockedTimer = ViewBindings.findChildViewById<View>(rootView, i) as AppCompatTextView?
                if (tvBlockedTimer != null) {
                    i = R.id.tvDialogPinContent
                    val tvDialogPinContent =
                        ViewBindings.findChildViewById<View>(rootView, i) as AppCompatTextView?
                    if (tvDialogPinContent != null) {
                        i = R.id.tvDialogPinTitle
                        val tvDialogPinTitle =
                            ViewBindings.findChildViewById<View>(rootView, i) as AppCompatTextView?
                        if (tvDialogPinTitle != null) {
                            val constraintLayout = rootView as ConstraintLayout
                            viewBinding = DialogPinInputBinding(
                                constraintLayout,
                                dismiss,
                                otpPinView,
                                tvBlockedTimer,
                                tvDialogPinContent,
                                tvDialogPinTitle
                            )
                            return constraintLayout
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Only a cancelable dialog reports dismissal, always with false. This also runs after
        // dismiss() on a correct PIN, so the listener hears pinVerifiedSuccessfully first and
        // onDismiss after it.
        if (isCancelable)
            listener?.onDismiss(false)
        FeedbackPrompter.hideKeyboard(this@HideChatDialogManager)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // isCancelable here is the fragment's property, and create mode never sets
            // "cancelable", so it reads false there. The close icon is hidden when the dialog is
            // cancelable and shown when it is not.
            isCancelable = requireArguments().getBoolean("cancelable")
            if (isCancelable) {
                viewBinding.dismiss.visibility = View.GONE
            }


            window?.setBackgroundDrawableResource(R.drawable.layer_transparent)
        }
        viewBinding.apply {
            otpPinView.setOtpCompletionListener(this@HideChatDialogManager)
            tvDialogPinTitle.text = requireArguments().getString("tittle")
            tvDialogPinContent.text = requireArguments().getString("content")
            // Remaining lockout, capped at 600000 ms; with 0 as the fallback, no stored deadline
            // gives a negative value and no lockout. Because elapsedRealtime restarts at boot, a
            // deadline kept from before a reboot can lie far ahead. For example, a stored 900000
            // with the clock at 100000 leaves 800000, which is capped to 600000, and the deadline
            // is rewritten as 700000.
            val blockTimeDuration = minOf(
                preferenceManager.getLongOr(
                    0,
                    "hide_chat_pin_block_time"
                ) - SystemClock.elapsedRealtime(),
                600000L
            )

            // OTP is blocked. Show blocked view
            if (blockTimeDuration > 0) {
                preferenceManager.putLong2(
                    (SystemClock.elapsedRealtime() + blockTimeDuration),
                    "hide_chat_pin_block_time"
                )
                tvBlockedTimer.showView()
                otpPinView.isEnabled = false
                startBlockTimer(blockTimeDuration)
            }
            // Not blocked to show regular view
            else {
                // A block that ended while the dialog was closed restarts the count.
                if (failedAttempts >= 5) failedAttempts = 0
                // Shows the keyboard 500 ms after the view is set up, through the OtpView's
                // handler.
                otpPinView.postDelayed({ FeedbackPrompter.showKeyboard(otpPinView) }, 500)
            }
            dismiss.setOnClickListener { this@HideChatDialogManager.dismiss() }
        }
    }
}
