/*
 * Describes one file part of a multipart upload: field name, file name, raw bytes and content
 * type.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class MultipartFile(
    @SerializedName("fieldName")
    val fieldName: String,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("file")
    val file: ByteArray,

    @SerializedName("contentType")
    val contentType: String
) {
    // Compares the file bytes by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact MultipartFile class can match, so subclasses and null return false.
        if (javaClass != other?.javaClass) return false

        other as MultipartFile

        if (fieldName != other.fieldName) return false
        if (fileName != other.fileName) return false
        if (!file.contentEquals(other.file)) return false
        if (contentType != other.contentType) return false

        return true
    }

    /**
     * Hashes the bytes by content too, so two equal instances always get the same hash. Each field
     * is folded in with factor 31.
     */
    override fun hashCode(): Int {
        var result = fieldName.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + file.contentHashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }
}
