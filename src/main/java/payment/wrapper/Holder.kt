package payment.wrapper

/**
 * Wraps any value, including null, so it can be passed as a single object. The use cases that
 * hold a service this way read it as value or as api.
 */
class Holder(val value: Any?) {
    val api: Any?
        get() = value
}
