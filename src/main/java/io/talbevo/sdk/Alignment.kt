package io.talbevo.sdk

/**
 * NONE stands apart from the three positional values.
 */
enum class Alignment {
        LEFT, RIGHT, CENTER, NONE
    }
