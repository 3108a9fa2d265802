/*
 * Names facial features: the mouth, and each eye open or closed.
 */
package io.talbevo.sdk

enum class FacePart {
    MOUTH,

    RIGHT_EYE_OPEN,

    LEFT_EYE_OPEN,

    RIGHT_EYE_CLOSE,

    LEFT_EYE_CLOSE
}
