/*
 * The upload stages of a report image; the adapter styles each row by its stage.
 */
package app.report.images

enum class UploadState {
    UPLOADING,
    UPLOADED,
    FAILED
}
