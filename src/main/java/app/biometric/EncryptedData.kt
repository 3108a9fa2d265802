package app.biometric

import In.b_2

/**
 * Uses the default data-class equals, which compares these ByteArrays by reference, not by
 * content.
 */
data class EncryptedData(
        @b_2("ciphertext") val ciphertext : ByteArray,
        @b_2("initializationVector") val initializationVector : ByteArray)
