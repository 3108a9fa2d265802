package app.network

/**
 * Kind of a failed wallet API call, as UseCase sorts it by HTTP status or by the failure it met;
 * value is the HTTP status where there is one.
 */
enum class ErrorCode(val value: Int) {
    HTTP_BAD_REQUEST(400),
    HTTP_FORBIDDEN(403),
    HTTP_PRECON_FAILED(412),
    HTTP_UNPROCESSABLE_ENTITY(422),
    HTTP_TRANSACTION_FAILED(424),
    HTTP_TOO_MANY_REQUEST(429),
    INTERNAL_SERVER_ERROR(500),
    RESPONSE_ERROR(-1),
    UNKNOWN_EXCEPTION(-2),
    SESSION_TOKEN_EXPIRED(1001),
    INVALID_PIN_ATTEMPT(1005),
    PIN_ATTEMPT_EXHAUSTED(1006),
    KYC_PENDING(1008),
    KYC_REJECTED(1009),
    LINK_NOT_FOUND(1014)
}
