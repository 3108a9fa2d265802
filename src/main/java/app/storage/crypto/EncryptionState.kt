/*
 * Three states for stored data: absent, unencrypted or encrypted.
 */
package app.storage.crypto

internal enum class EncryptionState {
  DOES_NOT_EXIST,
  UNENCRYPTED,
  ENCRYPTED
}
