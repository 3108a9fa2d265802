/*
 * Holds the fields of a face verification request, serialized by Gson under the annotated names,
 * and overrides equals and hashCode so the byte arrays compare by content, not by reference.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class FaceVerifyInput(
    @field:SerializedName("enrollmentIdentifier") private val enrollmentIdentifier: String,
    @field:SerializedName("liveImage1") private val liveImage1: ByteArray,
    @field:SerializedName("auditTrailImage") private val auditTrailImage: ByteArray?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceVerifyInput

        if (enrollmentIdentifier != other.enrollmentIdentifier) return false
        if (!liveImage1.contentEquals(other.liveImage1)) return false
        // Two inputs without an audit trail image are equal on this field; a null and a non-null
        // image never are.
        if (auditTrailImage != null) {
            if (other.auditTrailImage == null) return false
            if (!auditTrailImage.contentEquals(other.auditTrailImage)) return false
        } else if (other.auditTrailImage != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enrollmentIdentifier.hashCode()
        result = 31 * result + liveImage1.contentHashCode()
        // A missing image hashes as 0, matching equals.
        result = 31 * result + (auditTrailImage?.contentHashCode() ?: 0)
        return result
    }
}
