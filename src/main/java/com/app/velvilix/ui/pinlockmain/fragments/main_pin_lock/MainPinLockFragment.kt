/*
 * Runs a six-digit PIN lock screen with an optional fingerprint shortcut and a one-minute lockout
 * overlay. Pad clicks append digits to pinTextBuilder. onPinEntered fills the dots and, at six
 * digits, compares the input with the stored PIN. checkPin keeps a retry counter in settings and
 * hands off to onForgotPin after too many misses. onForgotPin stamps "last_time", and onStart,
 * onStop and CountDownEvent all derive the remaining lockout from that stamp; startCountDown then
 * runs the timer in CountDownHolder and shows or hides the overlay. Both PIN success and
 * fingerprint success end in the host's onSettingsChanged callback.
 */
package com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentMainPinLockBinding
import app.ui.binding.TextItemBinding2
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import events.CountDownEvent
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import app.applock.lock.AppLockListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.pinlock2.PinDialogCallback
import app.pinlock2.PinLockViewModel
import runnables.ForgotPinRunnable
import timer.CountDownHolder
import timer.PinCountDownTimer
import app.log.Logger2
import app.call.SecureSettings
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * The host must implement AppLockListener, which onAttach checks, and must be a MainLockActivity,
 * which initUserInterface casts to; every pad, backspace, fingerprint and forgot-PIN click is
 * routed through onClick.
 */
class MainPinLockFragment : Hilt_MainPinLockFragment<FragmentMainPinLockBinding>(FragmentMainPinLockBinding::inflate), View.OnClickListener {

    /**
     * Set in onAttach from the host; it receives onSettingsChanged both on a PIN match and on
     * fingerprint success.
     */
    private lateinit var mainLockActivityNavigator: AppLockListener

    // used as both prompt PIN dots, and save typed PIN characters
    lateinit var pinTextBuilder: StringBuilder
    /**
     * Number of digits in a full PIN; onPinEntered checks against this while onClick caps input at
     * a literal 6, so both must change together.
     */
    private val numberDots = 6
    /**
     * Dot views in digit order, so index i shows whether digit i has been typed.
     */
    private lateinit var dotPinButtonsArray: Array<Button>

    // fingerprint
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Main-thread executor, reassigned on every startFingerprintAuth, so prompt callbacks run on
     * the UI thread.
     */
    private lateinit var executor: Executor

    // timer
    private var countDownHolder: CountDownHolder? = null
    /**
     * Lockout window in milliseconds: the overlay stays up until 60000 ms have passed since the
     * "last_time" stamp.
     */
    private val timerInterval = 60000L
    /**
     * Minimum gap in milliseconds after a stored fingerprint-lockout stamp before a new prompt may
     * start; a stamp of 0 always passes because now minus 0 is far larger.
     */
    private val correctFingerprintQ = 29000

    /**
     * Settings keys read here: "last_time" holds the lockout start,
     * "last_time_attempt_finger_print" the fingerprint lockout time, "retry_counter_pin_lock" the
     * retry count, and "finger_print_on" the user switch.
     */
    @Inject
    lateinit var preferenceManager: SecureSettings
    private var overlayBinding: TextItemBinding2? = null
    private val pinLockViewModel: PinLockViewModel by viewModels()
    /**
     * Created once and reused for every lockout; its content binding is re-inflated each time it
     * is shown.
     */
    private var overlay: Dialog? = null

    /**
     * Creates the holder on first use with its fragment field set to this fragment, then returns
     * the same instance on every later call.
     */
    fun getCountDownHolder(): CountDownHolder {
        if (countDownHolder == null) {
            countDownHolder = CountDownHolder().also { it.fragment = this }
        }
        return countDownHolder!!
    }


    override fun initUserInterface(view: View) {

        // The order must match digit positions, because setDotsBackground and the backspace index
        // both address dots by their position in this array.
        dotPinButtonsArray = arrayOf<Button>(
            viewDataBinding.dotPin1,
            viewDataBinding.dotPin2,
            viewDataBinding.dotPin3,
            viewDataBinding.dotPin4,
            viewDataBinding.dotPin5,
            viewDataBinding.dotPin6
        )

        // Pin buttons
        viewDataBinding.pinLockTv0.setOnClickListener(this)
        viewDataBinding.pinLockTv1.setOnClickListener(this)
        viewDataBinding.pinLockTv2.setOnClickListener(this)
        viewDataBinding.pinLockTv3.setOnClickListener(this)
        viewDataBinding.pinLockTv4.setOnClickListener(this)
        viewDataBinding.pinLockTv5.setOnClickListener(this)
        viewDataBinding.pinLockTv6.setOnClickListener(this)
        viewDataBinding.pinLockTv7.setOnClickListener(this)
        viewDataBinding.pinLockTv8.setOnClickListener(this)
        viewDataBinding.pinLockTv9.setOnClickListener(this)
        viewDataBinding.ivFingerPrint.setOnClickListener(this)
        viewDataBinding.ivBackSpacePinLock.setOnClickListener(this)
        viewDataBinding.tvForgotPin.setOnClickListener(this)
        viewDataBinding.ivFingerPrintForget.setOnClickListener(this)

        // Initialize an empty builder
        pinTextBuilder = StringBuilder()

        // Throws ClassCastException if the host is not MainLockActivity; onAttach checks only for
        // AppLockListener.
        val mainLockActivity = activity as MainLockActivity
        mainLockActivity.setTitleText(String.ignoreStringCompanion())
    }

    /**
     * Fingerprint is used only if it is turned on in settings and a biometric is enrolled
     */
    private fun isFingerprintEnabled(): Boolean {
        // Requires the "finger_print_on" setting and any canAuthenticate result other than
        // BIOMETRIC_ERROR_NONE_ENROLLED; the check uses the application context, not the
        // fragment's.
        return preferenceManager.getBoolean("finger_print_on") &&
            BiometricManager.from(VelvilixApp.getAppContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }


    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Check if this activity implements the listener, if not throw ex
        if (context !is AppLockListener) {
            throw IllegalStateException("AppLockListener MUST BE IMPLEMENTED IN HOST ACTIVITY!")
        }

        // Stored before any click reaches onClick, which calls it after a match.
        mainLockActivityNavigator = context
    }

    override fun onClick(v: View?) {

        // Views not listed below, including a null view, fall through with no effect.
        when (v?.id) {

            R.id.pin_lock_tv_1, R.id.pin_lock_tv_2, R.id.pin_lock_tv_3, R.id.pin_lock_tv_4, R.id.pin_lock_tv_5,
            R.id.pin_lock_tv_6, R.id.pin_lock_tv_7, R.id.pin_lock_tv_8, R.id.pin_lock_tv_9, R.id.pin_lock_tv_0 -> {

                // Do not allow more than 6 numbers to be typed from pin pad
                if (pinTextBuilder.length == 6) {
                    return
                }

                val viewButton: TextView = v as Button

                // replace Extended Arabic-Indic digits with Latin digits
                var textOfButton = viewButton.text.toString()
                when (textOfButton) {
                    "\u06F0" -> textOfButton = "0"
                    "\u06F1" -> textOfButton = "1"
                    "\u06F2" -> textOfButton = "2"
                    "\u06F3" -> textOfButton = "3"
                    "\u06F4" -> textOfButton = "4"
                    "\u06F5" -> textOfButton = "5"
                    "\u06F6" -> textOfButton = "6"
                    "\u06F7" -> textOfButton = "7"
                    "\u06F8" -> textOfButton = "8"
                    "\u06F9" -> textOfButton = "9"
                }

                // Example: after tapping 1 and then 2, the builder holds "12" and onPinEntered
                // fills the first two dots.
                pinTextBuilder.append(textOfButton)
                // Only the length is logged, never the digits themselves.
                Logger2.log(simpleTagName(this), "User typed a digit from pin pad, PIN length is ${pinTextBuilder.length}")
                onPinEntered()
            }

            R.id.iv_back_space_pin_lock -> {
                // The view model receives the builder itself; a returned index of -1 leaves the
                // dots untouched, otherwise that dot is emptied and onPinEntered repaints the
                // still-typed dots as full.
                val index = pinLockViewModel.onBackSpacePinLockPressed(pinTextBuilder)
                if (index != -1) {
                    dotPinButtonsArray[index].setBackgroundResource(R.drawable.pin_lock_dot_empty)
                    onPinEntered()
                }

            }

            R.id.iv_finger_print, R.id.iv_finger_print_forget -> {

                if (isFingerprintEnabled()) {
                    // Example: with a stamp set 10000 ms ago the difference is 10000, which is not
                    // above 29000, so the wait alert shows; after 30000 ms the prompt starts.
                    if ((System.currentTimeMillis() - preferenceManager.getLongOr(0L, "last_time_attempt_finger_print")) > correctFingerprintQ) {
                        startFingerprintAuth()
                    } else {

                        displayAlert(R.string.toast_warning, R.string.wait_a_bit)
                    }
                } else {
                    displayAlert(R.string.toast_warning, R.string.isnt_enabled)
                }
            }

            R.id.tvForgotPin -> {
                onForgotPin()
            }
        }
    }

    /**
     * countdown timer for the app
     */
    @Subscribe
    fun onCountDownTimerEventForOverlay(event: CountDownEvent) {

        // Clearing the stamp first makes startCountDown(0) take its else path: the timer is
        // cancelled, "last_time" stays 0 and the overlay is dismissed.
        preferenceManager.putLong2(0L, "last_time")
        startCountDown(0L)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so CountDownEvent is still delivered while the
        // fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()


        // Even if fingerprint is active, maybe it is changed since last checked
        viewDataBinding.ivFingerPrint.visibility = if (isFingerprintEnabled()) View.VISIBLE else View.INVISIBLE

        //  If fingerprint is enabled, start to listen
        if (isFingerprintEnabled() && ((System.currentTimeMillis() - preferenceManager.getLongOr(0L, "last_time_attempt_finger_print")) > correctFingerprintQ)) {

            // check in which mode is running timer
            val reminder =
                timerInterval - (System.currentTimeMillis() - preferenceManager.getLongOr(0L, "last_time"))
            // Example: a lockout stamped 15000 ms ago leaves 45000; with no stamp (0) the result
            // is negative and clamps to 0.
            val readRemaining = if (reminder >= 0) reminder else 0


            // The prompt auto-starts only when no lockout is counting down, that is, when the
            // remaining time is 0 or outside the window.
            if (readRemaining !in 1..timerInterval) {
                startFingerprintAuth()
            }
        }

        // Applied on every resume, tinting the host window's navigation bar.
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.pin_lock_navigation_bar)

    }

    override fun onStart() {
        super.onStart()
        // Recomputes the remaining lockout on every start; a stamp of 0 gives a huge elapsed time
        // and a negative delta, so startCountDown(0) runs and hides the overlay.
        val lastMillis = preferenceManager.getLongOr(0L, "last_time")
        val timeLeft = System.currentTimeMillis() - lastMillis
        val delta = timerInterval - timeLeft
        startCountDown(if (delta >= 0) delta else 0)
    }

    override fun onStop() {
        super.onStop()

        // The timer is cancelled and the overlay dismissed only while a lockout is stamped;
        // onStart rebuilds both from the same stamp.
        if (preferenceManager.getLongOr(0L, "last_time") > 0L) {
            // cancel OLD countdown timer
            getCountDownHolder().timer?.cancel()

            // dismiss the overlay if it is showing
            overlay?.let {
                if (it.isShowing)
                    overlay?.dismiss()
            }
        }
    }

    /**
     * start the lock countdown with the remaining time
     */
    fun startCountDown(delta: Long) {

        // Only a positive delta within the 60000 ms window starts a timer, and 0 or anything
        // larger clears the lockout. Example: a delta of 45000 stores 45000 in
        // CountDownHolder.lastMillis, builds a new PinCountDownTimer for it and shows the overlay.
        if (delta in 1..timerInterval) {

            getCountDownHolder().timer?.let {
                it.cancel()
            }

            if (delta > 0) {
                // lastMillis is read and written through the CountDownHolder type rather than an
                // instance, so every holder shares the one value.
                CountDownHolder.lastMillis = delta
            }

            // create new timer to catch eventBus events
            getCountDownHolder().timer = PinCountDownTimer(getCountDownHolder(), CountDownHolder.lastMillis)

            // cancel the new timer before starting it
            getCountDownHolder().timer?.cancel()

            getCountDownHolder().timer?.start()

            showTimeoutDialog(true)
        } else {
            getCountDownHolder().timer?.cancel()
            // A stored 0 marks that no lockout is active, and onStop and onStart both read it that
            // way.
            preferenceManager.putLong2(0L, "last_time")
            showTimeoutDialog(false)
        }
    }

    private fun onForgotPin() {

        Logger2.log(simpleTagName(this), "onForgotPinClickFromPinPad")

        // start the lockout timer from now
        preferenceManager.putLong2(System.currentTimeMillis(), "last_time")

        // run the forgot pin action after a short delay
        Handler().postDelayed(ForgotPinRunnable(this, 2), 300)

        // reset the retry counter
        preferenceManager.putInt2(1, "retry_counter_pin_lock")
    }

    /**
     * Changes color of all pin lock dots, simply draw selector color
     */
    fun setDotsBackground(resId: Int) {
        // Only the first length dots are painted; dots past the typed length keep their current
        // background, so emptying them is left to the backspace path.
        val pinPin = pinTextBuilder.length
        for (i in 0 until pinPin) {
            dotPinButtonsArray[i].setBackgroundResource(resId)
        }
    }

    private fun checkPin(match: Boolean) {

        // A match starts from 0, so the counter is saved as 1; a miss adds one to the stored
        // count, which defaults to 0.
        val  retryCount =  if (match) 0 else pinLockViewModel.preferenceManager.getInt2(0, "retry_counter_pin_lock")
        val counter = retryCount + 1
        //Save Incremented retry counter
        pinLockViewModel.preferenceManager.putInt2(counter, "retry_counter_pin_lock")
        Logger2.log(simpleTagName(pinLockViewModel), "Pin retry counter $counter")

        // Example: after a success the stored count is 1, so misses save 2, 3, 4 and 5, and the
        // fifth miss saves 6, which exceeds 5 and starts the forgot-PIN lockout instead of the
        // wrong-PIN dialog.
        if  (counter > 5) {
            onForgotPin()
            return
        }

        if (!match) {
            // A non-cancelable dialog whose result goes to PinDialogCallback; this method does not
            // clear the typed builder.
            getDialogManager().showDialog(
                requireContext(),
                String.ignoreStringCompanion(),
                getString(R.string.the_pin_code_wrong_please_try_again),
                negativeButton = null,
                listener = PinDialogCallback(this),
                cancelable = false
            )
        }
    }

    private fun onPinEntered() {
        // change circles view
        setDotsBackground(R.drawable.pin_lock_dot_full)

        // if user type 6 digits, check if the pin is correct
        if (pinTextBuilder.length == numberDots) {
            // read the saved pin
            val pin = preferenceManager.getPinLockValue()

            // The comparison runs only when exactly numberDots digits are typed; shorter input
            // just updates the dots.
            if (pin == pinTextBuilder.toString()) {

                // notify the host activity that the pin is correct
                mainLockActivityNavigator.onSettingsChanged()

                // reset the retry counter
                checkPin(true)
                return
            }

            checkPin(false)
        }
    }

    /**
     * fingerprint logic starter function
     */
    private fun startFingerprintAuth() {

        // reset the last fingerprint attempt time
        preferenceManager.putLong2(0L, "last_time_attempt_finger_print")
        executor = ContextCompat.getMainExecutor(requireContext())

        val getBioAuthCompat = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationFailed() {
                // A failed match cancels the prompt at once, so each unrecognized finger needs a
                // new tap, or a resume, to try again.
                biometricPrompt?.cancelAuthentication()
                displayAlert(R.string.toast_warning, R.string.fingerprint_not_recognized)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

                // Stamps the time only on the first temporary lockout; since startFingerprintAuth
                // clears the stamp to 0, a later prompt can stamp again, and onClick and onResume
                // then wait 29000 ms from it.
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT && preferenceManager.getLongOr(0L, "last_time_attempt_finger_print") == 0L) {
                    preferenceManager.putLong2(System.currentTimeMillis(), "last_time_attempt_finger_print")
                }

                //  Permanent lockout: show the system message
                if (errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    displayAlert(R.string.toast_warning, message = errString.toString())
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // notify the host activity that authentication succeeded
                mainLockActivityNavigator.onSettingsChanged()
            }
        }

        // Bound to this fragment; each call replaces the previous prompt instance.
        biometricPrompt = BiometricPrompt(this, executor, getBioAuthCompat)

        val getAuthInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.unlock_your_screen))
            .setSubtitle(getString(R.string.scan_your_fingerprint))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        biometricPrompt?.authenticate(getAuthInfo)
    }


    /**
     * Shows or hides the timeout overlay
     */
    private fun showTimeoutDialog(show: Boolean) {

        if (show) {

            if (activity != null) {
                // Skips re-showing while the overlay is already up, so repeated calls do not
                // re-inflate its content.
                if (overlay == null || overlay?.isShowing !=  true) {

                    if (overlay == null) {
                        // create the overlay dialog once
                        val myDialog = Dialog(requireActivity(), R.style.DialogFullscreen)

                        // On API 30 and above the insets pass through unchanged; on older versions
                        // the system window insets are consumed before returning.
                        myDialog.window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                insets
                            } else {
                                insets.consumeSystemWindowInsets()
                            }
                        }

                        // Not cancelable, so only the hide branch below or onStop closes it.
                        myDialog.setCancelable(false)
                        overlay = myDialog
                    }

                    // inflate the overlay content
                    overlayBinding = TextItemBinding2.inflate(layoutInflater)
                    overlay?.setContentView(overlayBinding!!.root)
                    overlay?.show()


                }
            }
        } else {
            // Hiding does nothing when no overlay was ever created or it is already closed.
            overlay?.let { i ->
                if (i.isShowing) {
                    i.dismiss()
                }
            }
        }
    }
}
