/*
 * Carries three optional byte counts that Gson reads from the lowercase keys maxbytes, minbytes
 * and currentbytes, and passes them between Android components as a Parcelable. writeToParcel and
 * StorageQuotaCreator must agree on the fixed order max, min, current. Each value is written as an
 * int presence marker, followed by a long only when the value is present. All constructor
 * parameters default to null, so Kotlin also generates a no-argument constructor.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class StorageQuota(
    @SerializedName("maxbytes")
    var maxBytes: Long? = null,

    @SerializedName("minbytes")
    var minBytes: Long? = null,

    @SerializedName("currentbytes")
    var currentBytes: Long? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Marker 0 means null and no long follows; 1 means a long follows. For example, max=5,
            // min=null, current=7 writes 1, 5, 0, 1, 7.
            if (maxBytes == null) writeInt(0) else {
                writeInt(1)
                writeLong(maxBytes!!)
            }

            if (minBytes == null) writeInt(0) else {
                writeInt(1)
                writeLong(minBytes!!)
            }

            if (currentBytes == null) writeInt(0) else {
                writeInt(1)
                writeLong(currentBytes!!)
            }
        }
    }

    class StorageQuotaCreator : Parcelable.Creator<StorageQuota> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads in the writer's order, and each marker is read just before its long because
            // the arguments are evaluated left to right, which keeps the stream aligned.
            StorageQuota(
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int): Array<StorageQuota?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageQuota> = StorageQuotaCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageQuota) return false

        if (maxBytes != other.maxBytes) return false
        if (minBytes != other.minBytes) return false
        if (currentBytes != other.currentBytes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxBytes?.hashCode() ?: 0
        result = 31 * result + (minBytes?.hashCode() ?: 0)
        result = 31 * result + (currentBytes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints under the label Default, using the JSON key spellings rather than the property
        // names.
        return "Default(maxbytes=$maxBytes, minbytes=$minBytes, currentbytes=$currentBytes)"
    }
}
