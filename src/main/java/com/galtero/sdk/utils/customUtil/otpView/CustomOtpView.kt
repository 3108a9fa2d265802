package com.galtero.sdk.utils.customUtil.otpView

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * PIN entry field of the wallet SDK: takes digits up to its length and tells its listener once
 * the PIN is complete; value is the digits entered.
 */
class CustomOtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OtpListener {
        fun onPinEntered(view: CustomOtpView)
    }

    private var listener: OtpListener? = null

    private val pinLength = 4

    val value: String get() = text?.toString().orEmpty()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) == pinLength) listener?.onPinEntered(this@CustomOtpView)
            }
        })
    }

    fun setPinViewEventListener(listener: OtpListener) {
        this.listener = listener
    }
}
