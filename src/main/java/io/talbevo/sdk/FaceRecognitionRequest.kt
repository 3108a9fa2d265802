/*
 * Holds one face-recognition request and carries it between Android components as a Parcelable,
 * with the face specification, nonce, session and enrollment identifiers, and the liveness and
 * fallback switches. writeToParcel flattens the fields into a Parcel in a fixed order, and the
 * CREATOR companion reads them back in that same order to rebuild an equal request. The nested
 * specification writes and reads itself inside the same Parcel, between the liveness flag and the
 * enrollment identifier.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import java.io.Serializable

internal class FaceRecognitionRequest : Parcelable, Serializable {
    val facialRecognitionSpecification: FacialRecognitionSpecification
    val nonce: String
    val sessionId: String
    val enrollmentIdentifier: String
    val enableLiveness: Boolean
    val fallbackEnabled: Boolean
    internal constructor(
        facialRecognitionSpecification: FacialRecognitionSpecification,
        nonce: String,
        sessionId: String,
        enrollmentIdentifier: String,
        enableLiveness: Boolean,
        fallBack: Boolean) {
        this.facialRecognitionSpecification = facialRecognitionSpecification
        this.nonce = nonce
        this.sessionId = sessionId
        this.enrollmentIdentifier = enrollmentIdentifier
        this.enableLiveness = enableLiveness
        this.fallbackEnabled = fallBack
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must stay identical to the read order in createFromParcel, because a
     * Parcel has no field names and reads by position. Booleans go out as 1 or 0 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nonce)
        out.writeString(sessionId)
        out.writeInt(if (enableLiveness) 1 else 0)
        facialRecognitionSpecification.writeToParcel(out, flags)
        out.writeString(enrollmentIdentifier)
        out.writeInt(if (fallbackEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FaceRecognitionRequest> {
        /**
         * Any nonzero int reads back as true. The !! asserts on the strings throw
         * NullPointerException if a parcel holds a null string where a value is expected.
         */
        override fun createFromParcel(parcel: Parcel): FaceRecognitionRequest {
            val nonce = parcel.readString()
            val sessionId = parcel.readString()
            val enableLiveness = parcel.readInt() != 0
            val facialRecognitionSpecification = FacialRecognitionSpecification.CREATOR.createFromParcel(parcel)
            val enrollmentIdentifier = parcel.readString()
            val fallbackEnabled = parcel.readInt() != 0
            return FaceRecognitionRequest(facialRecognitionSpecification, nonce!!, sessionId!!, enrollmentIdentifier!!, enableLiveness, fallbackEnabled)
        }

        override fun newArray(size: Int): Array<FaceRecognitionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
