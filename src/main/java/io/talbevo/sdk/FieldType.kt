package io.talbevo.sdk

/**
 * Kinds of form field values.
 */
enum class FieldType {
    STRING,
    NUMBER,
    DATE,
    GENDER,
    OTP,
    HIDDEN
}
