/*
 * The outcomes that loadApp reports to onComplete, each with an optional message.
 */
package app.bootstrap

enum class AuthResultCode {

    AUTHENTICATION_FAILED,
    AUTHENTICATION_SUCCESS,

    SDK_LINKING_FAILED,
    SDK_NOT_INITIALIZED,

    DEVICE_NOT_ALLOWED
}
