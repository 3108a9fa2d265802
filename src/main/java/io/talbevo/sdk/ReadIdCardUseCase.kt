package io.talbevo.sdk

/**
 * Reads an identity card's chip for the Ghanaian reader screen.
 */
class ReadIdCardUseCase
