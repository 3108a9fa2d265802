package io.talbevo.sdk.core.domain.model

/**
 * Integer code for how a region is masked; values are 0, 1 and 2 in declaration order, so
 * reordering constants must keep each code attached to its name.
 */
enum class ObfuscationType(val type: Int) {
    BLURRED(0),
    FILLED(1),
    FILLED_WHITE(2);
}
