/*
 * Declares a suspending read that sends a document chip's files as uploaded parts with a token and
 * returns a result that may be null.
 */
package io.talbevo.sdk

interface ChipDataSource {
    suspend fun readDocument(
        token: String,
        com: MultipartFile,
        dg1: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg12: MultipartFile,
        dg13: MultipartFile,
        dg14: MultipartFile,
        sod: MultipartFile
    ): ReadDocumentResult?
}
