/*
 * Carries a verification session's documents, token, nonce, optional specifications and flags
 * between Android components as a Parcelable, and is also marked Serializable. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order. That order is the list
 * size followed by each Document, then two strings, then ints for the flags. Each nullable
 * specification is written as a presence int followed by its own payload. The secondary
 * constructor sets lookupSpecification to null and the last two flags to false.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.specifications.LookupSpecification
import java.io.Serializable

class VerificationRequest(
    val documentList: ArrayList<Document>,
    val authorizationToken: String,
    val nonce: String,
    val manualCapture: Boolean,
    val facialRecognitionSpecification: FacialRecognitionSpecification?,
    val backgroundCheckSpecification: BackgroundCheckSpecification?,
    val lookupSpecification: LookupSpecification?,
    val sessionId: String,
    val userIdentifier: String,
    val skipDocumentCheck: Boolean,
    val allowRetry: Boolean,
    val printable: Boolean
) : Parcelable, Serializable {

    /**
     * This constructor is for callers that have no lookup specification. It passes false for both
     * allowRetry and printable.
     */
    constructor(
        documentList: ArrayList<Document>,
        authorizationToken: String,
        nonce: String,
        manualCapture: Boolean,
        facialRecognitionSpecification: FacialRecognitionSpecification?,
        backgroundCheckSpecification: BackgroundCheckSpecification?,
        sessionId: String,
        userIdentifier: String,
        skipDocumentCheck: Boolean
    ) : this(
        documentList,
        authorizationToken,
        nonce,
        manualCapture,
        facialRecognitionSpecification,
        backgroundCheckSpecification,
        lookupSpecification = null,
        sessionId,
        userIdentifier,
        skipDocumentCheck,
        false,
        false
    )

    /**
     * Zero reports that the parcel contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so the reader knows how many Documents to unpack. For example, two
        // documents write 2 and then two Document payloads.
        out.writeInt(documentList.size)
        // map is used only for its side effect: each Document writes itself in list order, and the
        // returned list is discarded.
        documentList.map {
            it.writeToParcel(out, flags)
        }
        out.writeString(authorizationToken)
        out.writeString(nonce)
        out.writeInt(if (manualCapture) 1 else 0)
        // A presence int of 0 means null and nothing more is written. A 1 means the
        // specification's own payload follows. createFromParcel checks the same int before
        // reading.
        if (facialRecognitionSpecification == null) out.writeInt(0) else {
            out.writeInt(1)
            facialRecognitionSpecification.writeToParcel(out, flags)
        }
        if (backgroundCheckSpecification == null) out.writeInt(0) else {
            out.writeInt(1)
            backgroundCheckSpecification.writeToParcel(out, flags)
        }
        if (lookupSpecification == null) out.writeInt(0) else {
            out.writeInt(1)
            lookupSpecification.writeToParcel(out, flags)
        }
        // The remaining strings and flags follow the three specifications. Adding a field means
        // appending it at the same position in both methods.
        out.writeString(sessionId)
        out.writeString(userIdentifier)
        out.writeInt(if (skipDocumentCheck) 1 else 0)
        out.writeInt(if (allowRetry) 1 else 0)
        out.writeInt(if (printable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VerificationRequest> {
        override fun createFromParcel(parcel: Parcel): VerificationRequest {
            val documentsSize = parcel.readInt()
            // The capacity is preallocated. add(it, ...) inserts at index it, which equals the
            // current size on each pass, so Documents keep their parcel order.
            val documents = ArrayList<Document>(documentsSize)
            repeat(documentsSize) {
                documents.add(it,
                    Document.CREATOR.createFromParcel(parcel)
                )
            }
            // !! throws a NullPointerException if the parcel holds a null string at this position.
            val authorizationToken = parcel.readString()!!
            val nonce = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 or 0 written for each flag.
            val manualCapture = parcel.readInt() != 0
            val facialRecognitionSpecification = if (parcel.readInt() == 0) null
            else
                FacialRecognitionSpecification.CREATOR.createFromParcel(parcel)
            val backgroundCheckSpecification = if (parcel.readInt() == 0) null else BackgroundCheckSpecification.CREATOR.createFromParcel(
                parcel
            )
            val lookupSpecification = if (parcel.readInt() == 0) null else LookupSpecification.CREATOR.createFromParcel(
                parcel
            )
            val sessionId = parcel.readString()!!
            val userIdentifier = parcel.readString()!!
            val skipDocumentCheck = parcel.readInt() != 0
            // allowRetry and printable are read last, mirroring the last two writes in
            // writeToParcel.
            val allowRetry = parcel.readInt() != 0
            val printable = parcel.readInt() != 0
            return VerificationRequest(documents,
                authorizationToken,
                nonce,
                manualCapture,
                facialRecognitionSpecification,
                backgroundCheckSpecification,
                lookupSpecification,
                sessionId,
                userIdentifier,
                skipDocumentCheck,
                allowRetry,
                printable)
        }

        /**
         * Returns a null-filled array of the requested size, which Parcelable.Creator uses when
         * unparceling arrays.
         */
        override fun newArray(size: Int): Array<VerificationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
