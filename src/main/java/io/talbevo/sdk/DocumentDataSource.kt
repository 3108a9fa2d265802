/*
 * Declares a suspending contract that takes a token and eight MultipartFile parts and yields an
 * EnrollmentCase.
 */
package io.talbevo.sdk

interface DocumentDataSource {
    /**
     * Every part is non-null, so an implementation gets all eight files on each call.
     */
    suspend fun readDocument(token: String,
                             dg1: MultipartFile,
                             dg2: MultipartFile,
                             dg11: MultipartFile,
                             dg12: MultipartFile,
                             dg13: MultipartFile,
                             dg14: MultipartFile,
                             dg15: MultipartFile,
                             sod: MultipartFile): EnrollmentCase
}
