/*
 * Holds ciphertext and its IV as byte arrays under fixed Gson names.
 */
package app.biometric

import com.google.gson.annotations.SerializedName

data class EncryptedData(
        @SerializedName("ciphertext") val ciphertext : ByteArray,
        @SerializedName("initializationVector") val initializationVector : ByteArray)
