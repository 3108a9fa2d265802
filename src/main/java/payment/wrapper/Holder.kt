package payment.wrapper

/**
 * Wraps any value, including null, so it can be passed as a single object.
 */
class Holder(val value: Any?)
