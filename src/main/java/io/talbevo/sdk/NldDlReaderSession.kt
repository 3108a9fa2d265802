package io.talbevo.sdk

/**
 * Chip-reading session of the Dutch driving licence reader screen.
 */
class NldDlReaderSession
