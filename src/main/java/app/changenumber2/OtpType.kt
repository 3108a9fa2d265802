/*
 * OTP delivery channels; ChangeNumberOtpResendRequest sends the lowercased constant name, such as
 * "sms".
 */
package app.changenumber2

enum class OtpType {
    SMS,
    VOICE,
}
