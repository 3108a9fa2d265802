package camera

/**
 * Offers two focus modes, SAFE and CONTINUOUS, as named constants.
 */
enum class FocusMode {
    SAFE, CONTINUOUS;
}
