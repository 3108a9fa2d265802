/*
 * Shows a bottom-sheet PIN entry. onCreate inflates the layout and looks up each required child in
 * turn; if one is absent, it throws with that view's resource name. Otherwise it applies the
 * cancel rules, shows or hides the amount fields according to message, and wires the PIN view and
 * the forgot-PIN link. When the PIN view reports onPinEntered, the keyboard is hidden,
 * state.callback receives true and the entered PIN, and the sheet closes.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.OtpLayoutBinding
import app.focus.setClickFunction
import app.ui2.PinDialogParams
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.R
import com.galtero.sdk.utils.customUtil.otpView.CustomOtpView
import com.google.android.material.bottomsheet.BottomSheetDialog

class OtpDialog(
    val activity: Activity,
    val cancelable: Boolean?,
    val message: String,
    val state: PinDialogParams
) : BottomSheetDialog(activity) {

    var dialog: BottomSheetDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dialog is another BottomSheetDialog held by this one; a copy still showing is closed
        // before the field is reassigned below.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        val root = LayoutInflater.from(activity)
            .inflate(R.layout.otp_layout, null, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.btn_cancel
        // Each lookup sets missingId before checking, so the throw at the end names the first view
        // that was absent; btn_cancel and tv_termsConditions are only checked for presence.
        if (root.findViewById<AppCompatTextView>(missingId) != null) {
            missingId = R.id.otpView
            val otpView = root.findViewById<CustomOtpView>(missingId)
            if (otpView != null) {
                missingId = R.id.tv_forgotPin
                val tvForgotPin = root.findViewById<AppCompatTextView>(missingId)
                if (tvForgotPin != null) {
                    missingId = R.id.tv_termsConditions
                    if (root.findViewById<AppCompatTextView>(missingId) != null) {
                        missingId = R.id.tv_totalAmount
                        val tvTotalAmount = root.findViewById<AppCompatTextView>(missingId)
                        if (tvTotalAmount != null) {
                            missingId = R.id.tv_totalAmountLabel
                            val tvTotalAmountLabel = root.findViewById<AppCompatTextView>(missingId)
                            if (tvTotalAmountLabel != null) {
                                // The cast assumes the layout root is a ConstraintLayout; another
                                // root type throws ClassCastException.
                                val viewRoot = root as ConstraintLayout
                                val b = OtpLayoutBinding(viewRoot, otpView, tvForgotPin, tvTotalAmount, tvTotalAmountLabel)
                                dialog = BottomSheetDialog(activity)
                                window?.setBackgroundDrawableResource(R.color.transparent)
                                setContentView(viewRoot)
                                setTitle(null)
                                // cancelable != false treats null like true, so only an explicit
                                // false blocks back press and outside taps.
                                setCancelable(cancelable != false)
                                setCanceledOnTouchOutside(cancelable != false)
                                setOnCancelListener(null)
                                // An empty message hides the amount label and value; any non-empty
                                // text is shown as the amount.
                                val detailedMessage = if (message.length > 0) message else null
                                if (detailedMessage != null) {
                                    tvTotalAmountLabel.setVisible()
                                    tvTotalAmount.setVisible()
                                    tvTotalAmount.text = detailedMessage
                                } else {
                                    tvTotalAmountLabel.setGone()
                                    tvTotalAmount.setGone()
                                }
                                otpView.setTextColor(activity.getColor(R.color.black))
                                otpView.setPinViewEventListener(object : CustomOtpView.OtpListener {
                                    override fun onPinEntered(view: CustomOtpView) {
                                        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                        inputManager.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
                                        // A null entry is sent as an empty string; the callback's
                                        // first argument here is always true.
                                        val otpValue = b.otpView.value
                                        val validatedOtp = otpValue ?: ""
                                        state.callback.invoke(true, validatedOtp)
                                        dismiss()
                                    }
                                })
                                // Passes this dialog with kind 0, which starts
                                // SetupPaymentPasswordActivity using state's activity and
                                // cancelable.
                                tvForgotPin.setClickFunction(DialogActionCallback(this, 0))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed; getResourceName gives the full package:type/name of
        // missingId for the message.
        val missingName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }
}
