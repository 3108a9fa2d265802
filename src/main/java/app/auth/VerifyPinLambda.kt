/*
 * Turns PIN-verification results from a flow into changes on the VerifyPinActivity screen; the
 * outer class only holds the activity, and the nested collector does the work. A loading value
 * starts the login button animation and disables both buttons. A success value restores both
 * buttons, then reads the payload as a Boolean to choose between verified and wrong-PIN handling.
 * An error value stops the animation, leaves both buttons disabled, logs a wrong-PIN event and
 * shows an error dialog.
 */
package app.auth

import android.content.DialogInterface
import android.content.Intent
import app.moengage.AnalyticsEvent
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.authentication.VerifyPinActivity
import kotlinx.coroutines.flow.FlowCollector

class VerifyPinLambda(
    private val activity: VerifyPinActivity,
) {
    class VerifyPinCollector(private val activity: VerifyPinActivity) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            when (value) {
            is Resource.LoadingResource<*> -> {
                // The binding is nullable; when it is null these button updates are skipped.
                activity.binding?.let {
                    it.loginButton.startAnimation()
                    it.loginButton.isEnabled = false
                    it.noPinButton.isEnabled = false
                }
            }
            is Resource.SuccessResource<*> -> {
                activity.binding?.let {
                    it.loginButton.revertAnimation()
                    it.loginButton.isEnabled = true
                    it.noPinButton.isEnabled = true
                }

                // A null or non-Boolean payload counts as false, so it goes to the wrong-PIN
                // branch.
                val verified = value.data as? Boolean ?: false
                when {
                    // PIN verificado
                    verified -> {
                        AppEventTransform.sendSimpleEvent(AnalyticsEvent.PIN_VERIFICATION_SUCCESS)
                        // If either MainActivity flag is set, MainActivity is started with both
                        // flags as extras, and NEW_TASK with CLEAR_TASK drops the existing task's
                        // back stack before this screen finishes.
                        if (MainActivity.isPinLess || MainActivity.isMontoVariable) {
                            // Crear Intent al MainActivity
                            val intent = Intent(activity, MainActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                putExtra("IS_PIN_LESS", MainActivity.isPinLess)
                                putExtra("IS_MONTO_VARIABLE", MainActivity.isMontoVariable)
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        } else {
                            // Otherwise the success value and the caller activity are passed to
                            // ensureReceiver before this screen closes.
                            ensureReceiver(value, activity.callerActivity, null)
                            activity.finish()
                        }
                    }
                    // PIN incorrecto
                    else -> {
                        AppEventTransform.sendSimpleEvent(AnalyticsEvent.WRONG_USER_PIN)
                        activity.getString(R.string.incorrect_pin).toast(activity)
                        // The entered PIN is reset and the attempt count goes up by one, for
                        // example from 2 to 3, before checkAttemptsCounter runs.
                        stateOf(activity.binding!!).apply {
                            currentPin = ""
                            pinAttemptCounter += 1
                        }
                        activity.checkAttemptsCounter()
                        // The login button stays disabled and both PIN inputs are emptied, so the
                        // next attempt starts from a blank entry.
                        activity.binding?.loginButton?.isEnabled = false
                        activity.binding?.pinField?.editText?.text?.clear()
                        activity.clearPinFields()
                    }
                }
            }
            is Resource.ErrorResource<*> -> {
                activity.binding?.let {
                    it.loginButton.revertAnimation()
                    // Unlike success, an error leaves both buttons disabled after the animation
                    // stops.
                    it.loginButton.isEnabled = false
                    it.noPinButton.isEnabled = false
                }
                AppEventTransform.sendSimpleEvent(AnalyticsEvent.WRONG_USER_PIN)
                // The dialog's close button is wired to pinErrorClickListener, which cancels the
                // dialog.
                BaseActivity.showError(activity, null, value.message, closeBtnClick = ::pinErrorClickListener)
            }
        }
        }

        private fun pinErrorClickListener(dialogInterface: DialogInterface) = dialogInterface.cancel()
    }
}
