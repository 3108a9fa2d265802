/*
 * Holds two string-keyed maps, front and back, which Gson maps by those field names and Android
 * parcels carry through hand-written code. writeToParcel and CREATOR.createFromParcel mirror each
 * other: each map is written as a size followed by that many key/value pairs, front first, so any
 * change to one side must be made in the other. Equality and hashing use only the two maps.
 */
package io.talbevo.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal class OcrOutput(
        @SerializedName("front") val front: Map<String, Any?> = HashMap(),
        @SerializedName("back") val back: Map<String, Any?> = HashMap()) : Parcelable {

    override fun describeContents() = 0

    /**
     * Values go through writeValue, so each must be a type Parcel can write, or writing throws at
     * runtime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // front
        dest.writeInt(front.size)
        for ((k, v) in front) {
            dest.writeString(k)
            dest.writeValue(v)
        }
        // back
        dest.writeInt(back.size)
        for ((k, v) in back) {
            dest.writeString(k)
            dest.writeValue(v)
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is OcrOutput -> false
        front != other.front -> false
        back != other.back -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = front.hashCode()
        result = 31 * result + back.hashCode()
        return result
    }

    override fun toString() = "OcrOutput(front=$front, back=$back)"

    internal companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrOutput> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): OcrOutput {
                // front
                val frontSize = source.readInt()
                // LinkedHashMap keeps the parcel's key order; e.g. a size of 2 followed by "a", 1,
                // "b", 2 gives {a=1, b=2}.
                val front = LinkedHashMap<String?, Any?>(frontSize)
                for (i in 0 until frontSize) {
                    val k = source.readString()
                    val v = source.readValue(OcrOutput::class.java.classLoader)
                    front.put(k, v)
                }
                // back
                val backSize = source.readInt()
                val back = LinkedHashMap<String?, Any?>(backSize)
                for (i in 0 until backSize) {
                    val k = source.readString()
                    val v = source.readValue(OcrOutput::class.java.classLoader)
                    back.put(k, v)
                }
                return OcrOutput(front as Map<String, Any?>, back as Map<String, Any?>)
            }

            override fun newArray(size: Int) = arrayOfNulls<OcrOutput>(size)
        }
    }
}
