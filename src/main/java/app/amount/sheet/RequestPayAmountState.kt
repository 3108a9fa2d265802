/*
 * Holds the amount form's input, loading and error flags, and QR response; every field has a
 * default, so the no-argument form starts empty with submit disabled.
 */
package app.amount.sheet

import transactions.QRCodeResponse
import app.text.UiText
import kotlin.collections.emptyList

data class RequestPayAmountState(
    val enteredAmount: String? = null,
    val note: String? = null,
    val showLoading: Boolean = false,
    val inlineErrorMessage: UiText? = null,
    val enabledSubmitBtn: Boolean = false,
    val qRCodeResponse: QRCodeResponse? = null,
    val userName: String = "",
    val quickAmounts: List<String> = emptyList(),
)
