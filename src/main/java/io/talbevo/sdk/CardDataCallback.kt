package io.talbevo.sdk

/**
 * Handles the files read from a card's chip.
 */
interface CardDataCallback {
    /**
     * Chip files come in as separate parts next to the document id. A data group that the chip did
     * not list may arrive empty.
     */
    suspend fun handleResult(id: String, sod: MultipartFile, dg1: MultipartFile, dg2: MultipartFile, dg11: MultipartFile, dg12: MultipartFile, dg14: MultipartFile)
}
