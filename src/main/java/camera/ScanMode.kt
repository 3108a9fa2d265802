package camera

/**
 * Offers two scan modes, SINGLE and PREVIEW, as named constants.
 */
enum class ScanMode {
    SINGLE, PREVIEW;
}
