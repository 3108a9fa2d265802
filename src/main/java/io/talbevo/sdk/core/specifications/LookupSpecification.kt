/*
 * Holds a list of document types and carries it through Android parcels and Java serialization.
 * The parcel holds a count followed by each enum constant name.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.DocumentType
import java.io.Serializable

class LookupSpecification(
    var documents: List<DocumentType> = listOf()
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(documents.size)
        documents.forEach { parcel.writeString(it.name) }
    }

    companion object CREATOR : Parcelable.Creator<LookupSpecification> {
        override fun createFromParcel(parcel: Parcel): LookupSpecification {
            val documents: MutableList<DocumentType> = mutableListOf()
            // The range 1..n is empty when the count is 0 or negative, so an empty list
            // round-trips. A count of 2 reads the next two names into DocumentType constants.
            for (i in 1..parcel.readInt()) {
                documents.add(DocumentType.valueOf(parcel.readString()!!))
            }
            return LookupSpecification(documents)
        }

        override fun newArray(size: Int): Array<LookupSpecification?> = arrayOfNulls(size)
    }
}
