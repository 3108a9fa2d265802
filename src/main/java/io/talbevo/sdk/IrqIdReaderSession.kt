package io.talbevo.sdk

/**
 * Chip-reading session of the Iraqi identity card reader screen.
 */
class IrqIdReaderSession
