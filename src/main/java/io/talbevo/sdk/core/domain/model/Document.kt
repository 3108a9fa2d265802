/*
 * Carries the settings for reading one document, and can be passed between Android components as a
 * Parcel or written with Java serialization. writeToParcel and DocumentCreator.createFromParcel
 * must handle the same fields in the same order, since a Parcel holds no field names.
 */
package io.talbevo.sdk.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.specifications.ReadingSpecification
import java.io.Serializable

class Document(
    var documentType: DocumentType? = null,
    var isHelpPageVisible: Boolean = true,
    var readingConfiguration: ReadingSpecification? = null,
    var faceScanMinimumMatchLevel: Int = 0,
    var faceReadMinimumMatchLevel: Int = 0,
    var isExpiredDocumentAllowed: Boolean = false,
    var isFrontSideReviewEnabled: Boolean = false,
    var isBackSideReviewEnabled: Boolean = false,
    var isUploadEnabled: Boolean = false,
    var isQualityPhotoDetectionEnabled: Boolean = true,
    var minimumAge: Int = -1
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable fields get a leading int flag, 0 for absent and 1 for present, followed by the
        // value only when present. The type is stored by enum name, so reading it back with
        // valueOf throws IllegalArgumentException if that name no longer exists in DocumentType.
        if (documentType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(documentType!!.name)
        }
        out.writeInt(if (isHelpPageVisible) 1 else 0)
        if (readingConfiguration == null) out.writeInt(0) else {
            out.writeInt(1)
            // The nested specification writes its own fields inline here, and
            // ReadingSpecification.CREATOR reads them back from this same position.
            readingConfiguration!!.writeToParcel(out, flags)
        }
        out.writeInt(faceScanMinimumMatchLevel)
        out.writeInt(faceReadMinimumMatchLevel)
        out.writeInt(if (isExpiredDocumentAllowed) 1 else 0)
        out.writeInt(if (isFrontSideReviewEnabled) 1 else 0)
        out.writeInt(if (isBackSideReviewEnabled) 1 else 0)
        out.writeInt(if (isUploadEnabled) 1 else 0)
        out.writeInt(if (isQualityPhotoDetectionEnabled) 1 else 0)
        out.writeInt(minimumAge)
    }

    class DocumentCreator: Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            // Kotlin evaluates these arguments in the order written, so the reads follow the write
            // order; swapping two arguments would shift every later value.
            return Document(documentType = if (parcel.readInt() == 0) null else DocumentType.valueOf(parcel.readString()!!),
                isHelpPageVisible = parcel.readInt() != 0,
                readingConfiguration = if (parcel.readInt() != 0) ReadingSpecification.CREATOR.createFromParcel(parcel) else null,
                faceScanMinimumMatchLevel = parcel.readInt(),
                faceReadMinimumMatchLevel = parcel.readInt(),
                isExpiredDocumentAllowed = parcel.readInt() != 0,
                isFrontSideReviewEnabled = parcel.readInt() != 0,
                isBackSideReviewEnabled = parcel.readInt() != 0,
                isUploadEnabled = parcel.readInt() != 0,
                isQualityPhotoDetectionEnabled = parcel.readInt() != 0,
                minimumAge = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        /**
         * Android looks up this static field by name when rebuilding a Document from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = DocumentCreator()
    }
}
