package app.network

/**
 * Codes the wallet server puts in an error body's "code"; UseCase turns some of them into session
 * events instead of handing them to the caller.
 */
enum class SessionErrorCode(val value: Int) {
    HTTP_PRECON_FAILED(412),
    SESSION_TOKEN_EXPIRED(1001),
    DEVICE_NOT_TRUSTED(1002),
    VIP_DEVICE_NOT_TRUSTED(1003),
    VPN_DETECTED(1004),
    INVALID_PIN_ATTEMPT(1005),
    PIN_ATTEMPT_EXHAUSTED(1006),
    PIN_SCREEN_REQUIRED(1007),
    KYC_PENDING(1008),
    KYC_REJECTED(1009),
    INVALID_AUTH_CODE(1010),
    USE_NOT_FOUND(1011),
    SCHEDULED_MAINTENANCE_ALERT(1012),
    SERVER_UNAVAILABLE(1013),
    INTERNET_CONNECTION_UNAVAILABLE(1015)
}
