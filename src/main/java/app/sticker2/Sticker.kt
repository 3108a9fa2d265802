/*
 * Models one sticker of a pack as Gson reads it, with defaults for every field so a sticker can be
 * built empty. It is parcelled in a fixed field order that the parcel constructor and
 * writeToParcel share. isFavorite sits outside the constructor, so the data class leaves it out of
 * equals, hashCode and copy. setFavoritePackId overwrites the id with a fixed marker.
 */
package app.sticker2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Sticker  constructor(
    @SerializedName("id") var id: String = "",
    @SerializedName("pack_id") var packId: String = "",
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("is_active") var isActive:Boolean = true,
    @SerializedName("is_animated") var isAnimated: Boolean = false,
    @SerializedName("name") var name: String = "",
    @SerializedName("sticker_url") var stickerUrl: String = "",
    @SerializedName("tags")var tags: List<String> = arrayListOf(),
    @SerializedName("updated_at") var updatedAt: String = "",
    var iconStoragePath: String = ""
) : Parcelable {
    /** Set on the stickers of the favourites pack; not stored or parcelled. */
    var isFavorite: Boolean = false

    /**
     * Each null string becomes the text "null" through toString(), and a missing tag list becomes
     * an empty list, so every field is non-null after reading. isFavorite comes back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packId)
        parcel.writeString(createdAt)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isAnimated) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(stickerUrl)
        // Pairs with createStringArrayList in the parcel constructor, so the tags come back as an
        // ArrayList whatever list type was written.
        parcel.writeStringList(tags)
        parcel.writeString(updatedAt)
        parcel.writeString(iconStoragePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists the ten constructor fields only; isFavorite is not shown.
     */
    override fun toString(): String =
        "Stickers(id=$id, packId=$packId, createdAt=$createdAt, isActive=$isActive, isAnimated=$isAnimated, " +
                "name=$name, stickerUrl=$stickerUrl, tags=$tags, updatedAt=$updatedAt, iconStoragePath=$iconStoragePath)"


    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            return Sticker(parcel)
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Changes id while packId keeps its value. Because id takes part in the data-class equals and
     * hashCode, these change too, which matters while the sticker sits in a hashed set or map.
     */
    fun setFavoritePackId() {
        this.id = "Favorite_Sticker_Pack"
    }
}
