package io.talbevo.sdk

/**
 * Held by the NFC reading screens while a chip is read; the screens' native methods create and use
 * it.
 */
class NfcReader
