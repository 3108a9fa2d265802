/*
 * Accepts an algorithm, a mode, optional bytes and text as constructor arguments.
 */
package crypto

class CryptoOperation(algorithm: Algorithm, cryptographyType: CryptoMode, bytes: ByteArray?, text: String) {
}
