/*
 * Lists the two cipher choices: AES-256 in GCM mode and RSA.
 */
package crypto

enum class Algorithm {
    AES_256_GCM,
    RSA
}
