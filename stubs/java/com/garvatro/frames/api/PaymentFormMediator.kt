// Stand-in for the card-payment (Frames) SDK's PaymentFormMediator, which no registry serves here. The
// SDK's card form and its tokenisation servers can't be had: the stand-in shows a bare card number field
// and a pay button and, like the real form, reports the submit and then the outcome: a typed number is
// tokenised (its token "tok_" and the number's last four digits), none is refused; Back on the form is
// reported as the real form's back does (onBackPressed).
package com.garvatro.frames.api

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.garvatro.frames.screen.paymentform.model.PaymentFormConfig
import com.garvatro.tokenization.model.TokenDetails

class PaymentFormMediator(private val config: PaymentFormConfig) {
    fun setActivityContent(activity: ComponentActivity) {
        val number = EditText(activity).apply { hint = "Card number" }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(number)
            addView(Button(activity).apply {
                text = "Pay"
                setOnClickListener {
                    config.paymentFlowHandler.onSubmit()
                    val card = number.text.toString()
                    if (card.isEmpty()) config.paymentFlowHandler.onFailure("Card tokenization is not available")
                    else config.paymentFlowHandler.onSuccess(TokenDetails("tok_" + card.takeLast(4)))
                }
            })
        })
        activity.onBackPressedDispatcher.addCallback(activity) { config.paymentFlowHandler.onBackPressed() }
    }
}
