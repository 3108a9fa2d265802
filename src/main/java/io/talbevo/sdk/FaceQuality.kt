/*
 * Enumerates face quality states as combinations of blur, noise and haze, plus UNDEFINED.
 */
package io.talbevo.sdk

enum class FaceQuality {
    CLEAR,
    BLURRED,
    NOISE,
    BLURRED_NOISE,
    HAZED,
    BLURRED_HAZED,
    NOISE_HAZED,
    BLURRED_NOISE_HAZED,
    UNDEFINED
}
