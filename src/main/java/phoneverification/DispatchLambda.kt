/*
 * Each case casts the untyped target and value to the types it expects, so a kind paired with the
 * wrong arguments throws ClassCastException. Kind 0 reads the binding and view model, kind 1 runs
 * one query on a caller-owned connection, kind 2 wires activity-scoped task listeners, and any
 * other kind starts a coroutine. Only kind 1 returns data; the rest return Unit.
 */
package phoneverification

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.billpayment.confirm.ValidateTransactionAction
import app.country.CountryItem
import androidx.sqlite.SQLiteConnection
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import kotlinx.coroutines.launch
import captcha.RecaptchaExecutor
import captcha.RecaptchaFailureListener
import captcha.RecaptchaRequest

/** Shared callback; kind selects the phone input check, the sticker icon query, the reCAPTCHA login request or the bill payment validation. */
class DispatchLambda(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val item = value as CountryItem?
            val frag = target as PhoneNumberVerificationFragment
            // Continue is enabled only when the phone field has text and the registration view
            // model reports a country with a phone code; if either is missing it stays disabled.
            frag.setContinueEnabled(
                (frag.viewDataBinding as FragmentPhoneNumberVerificationBinding).phoneInput.text.toString().isNotEmpty() &&
                    frag.registrationViewModel.hasPhoneNumber()
            )
        }
        1 -> {
            val db = value as SQLiteConnection
            // The result is the sticker's icon path, or null when no row matches or the stored
            // column is null.
            val stmt = db.prepare("SELECT iconStoragePath FROM stickers where id = ? LIMIT 1")
            val fileId = target as String?
            try {
                // Parameter indexes start at 1; a null id binds SQL NULL, and "id = NULL" never
                // matches, so the lookup yields null.
                if (fileId == null) stmt.bindNull(1) else stmt.bindText(1, fileId)
                if (stmt.step() && !stmt.isNull(0)) stmt.getText(0) else null
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws;
                // the connection itself is left open for the caller.
                stmt.close()
            }
        }
        2 -> {
            val handle = value as RecaptchaHandle?
            val requestData = target as RecaptchaRequest
            // With a null handle nothing is executed and the request's listener is never called.
            if (handle != null) {
                val recaptchaClient = requestData.client
                val activity = recaptchaClient.activity
                // Runs a "login" action against the handle; the task completes asynchronously and
                // reports back to the listeners added below.
                val task = Recaptcha.getClient(activity)
                    .execute(
                        handle,
                        RecaptchaAction(RecaptchaActionType("login"), "", Bundle(), "")
                    )
                val listener = requestData.listener
                // Both listeners are bound to the activity, so they are removed if the activity
                // stops before the task completes.
                task.addOnSuccessListener(activity, RecaptchaExecutor(recaptchaClient, listener)::invoke)
                task.addOnFailureListener(activity, RecaptchaFailureListener(listener))
            }
            Unit
        }
        else -> {
            val actionToken = value as String
            val frag = target as ConfirmBillPaymentFragment
            val paymentViewModel = frag.paymentViewModel
            val trxId = frag.transactionId
            // Validation runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than the fragment's; the transaction id and token are captured here.
            paymentViewModel.viewModelScope.launch { ValidateTransactionAction(paymentViewModel, trxId, actionToken).execute() }
            Unit
        }
    }
}
