package io.talbevo.sdk

/**
 * Chip-reading session of the Moroccan identity card reader screen.
 */
class MarIdReaderSession
