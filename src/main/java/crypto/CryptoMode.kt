/*
 * Names the two directions an operation runs: encrypt or decrypt.
 */
package crypto

enum class CryptoMode {
    ENCRYPT,
    DECRYPT
}
