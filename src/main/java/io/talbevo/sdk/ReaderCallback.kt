/*
 * Declares an internal suspend callback that takes an identifier plus MRZ, portrait and five image
 * files, returning any result.
 */
package io.talbevo.sdk

internal interface ReaderCallback {

    suspend fun process(
        identifier: String,
        mrz: MultipartFile,
        portrait: MultipartFile,
        img1: MultipartFile,
        img2: MultipartFile,
        img3: MultipartFile,
        img4: MultipartFile,
        img5: MultipartFile
    ): Any?
}
