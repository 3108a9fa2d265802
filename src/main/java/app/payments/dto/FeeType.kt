package app.payments.dto

/**
 * The server sends "FLAT" for a fixed fee, so compare with value, not the name.
 */
enum class FeeType(val value: String) {
    FIXED("FLAT"),          // A fixed amount of fee
    PERCENTAGE("PERCENTAGE") // Fee is a percentage of the total transaction amount
}
