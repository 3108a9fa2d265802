/*
 * Carries facial recognition settings and session identifiers between Android components as a
 * Parcelable, and the class is also marked Serializable.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import java.io.Serializable

class FacialRecognitionParams(
    val facialRecognitionSpecification: FacialRecognitionSpecification,
    val nonce: String,
    val sessionId: String,
    val userIdentifier: String,
    val livenessEnabled: Boolean,
    val fallbackEnabled: Boolean
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is nonce, sessionId, userIdentifier, liveness, specification, fallback.
     * createFromParcel must read in exactly this order, and changing one side alone shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nonce)
        dest.writeString(sessionId)
        dest.writeString(userIdentifier)
        // Booleans travel as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (livenessEnabled) 1 else 0)
        facialRecognitionSpecification.writeToParcel(dest, flags)
        dest.writeInt(if (fallbackEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FacialRecognitionParams> {
        override fun createFromParcel(parcel: Parcel): FacialRecognitionParams {
            // Named arguments let the read order follow the parcel rather than the constructor. A
            // null string read here throws at the !! check.
            return FacialRecognitionParams(
                nonce = parcel.readString()!!,
                sessionId = parcel.readString()!!,
                userIdentifier = parcel.readString()!!,
                livenessEnabled = parcel.readInt() != 0,
                facialRecognitionSpecification = FacialRecognitionSpecification.CREATOR.createFromParcel(parcel),
                fallbackEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FacialRecognitionParams?> {
            return arrayOfNulls(size)
        }
    }
}
