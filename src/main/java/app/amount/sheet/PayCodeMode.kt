/*
 * Which payment code is shown; SHOW_NONE is set before the sheet hides.
 */
package app.amount.sheet

enum class PayCodeMode {
    SHOW_MYQR_CODE,
    SHOW_IBAN_CODE,
    SHOW_NONE,
}
