/*
 * Request body holding a live image and an optional audit-trail image as raw bytes, serialized by
 * Gson under the given JSON names.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class FaceValidateRequest(
    @SerializedName("liveImage1")
    private val liveImage1: ByteArray,
    @SerializedName("auditTrailImage")
    private val auditTrailImage: ByteArray?
) {
    /**
     * Compares the two images by their contents, not by array reference. A null audit-trail image
     * equals only another null, and hashCode below follows the same rules.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceValidateRequest

        if (!liveImage1.contentEquals(other.liveImage1)) return false
        if (auditTrailImage != null) {
            if (other.auditTrailImage == null) return false
            if (!auditTrailImage.contentEquals(other.auditTrailImage)) return false
        } else if (other.auditTrailImage != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = liveImage1.contentHashCode()
        result = 31 * result + (auditTrailImage?.contentHashCode() ?: 0)
        return result
    }
}
