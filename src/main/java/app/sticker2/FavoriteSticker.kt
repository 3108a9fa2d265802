/*
 * Holds one favourited sticker with its pack, animation flag, name, local icon path and creation
 * time. Gson reads it through the serialized field names, and Android passes it between components
 * as a Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package app.sticker2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class FavoriteSticker(
    @SerializedName("sticker_url") val stickerUrl: String,
    @SerializedName("pack_id") val packId: String,
    @SerializedName("pack_name") val packName: String?,
    @SerializedName("is_animated") val isAnimated: Boolean,
    @SerializedName("name") val name: String?,
    var iconStoragePath: String,
    @SerializedName("created_at") val createdAt: Long
) : Parcelable {
    /**
     * A null string read for a non-null field turns into the text "null" through toString().
     * packName and name keep their null instead.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stickerUrl)
        parcel.writeString(packId)
        parcel.writeString(packName)
        // The Boolean is stored as one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (isAnimated) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(iconStoragePath)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteSticker> {
        override fun createFromParcel(parcel: Parcel): FavoriteSticker {
            return FavoriteSticker(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteSticker?>  {
            return arrayOfNulls(size)
        }
    }
}
