/*
 * Eight request statuses; ListenerAdapter turns them into success or fail callbacks.
 */
package app.payment;

public enum PayErrorCode {
    SPAY_VALIDITY_FAIL,
    DUPLICATED_REQUEST,
    BINDING_FAIL,
    REMOTE_EXCEPTION,
    NAME_NOT_FOUND_EXCEPTION,
    SERVICE_DISCONNECTED,
    PARTNER_INFO_INVALID,
    UNKNOWN
}
