/*
 * A sticker pack that is at once a Room row in stickerPacks, a Gson-parsed object and a
 * Parcelable. Its thirteen constructor properties hold the pack data and download state, and
 * description, isDeleted and isEmpty live in the class body. Those three body properties travel
 * through the parcel but are left out of equals, hashCode and toString. A parcel stores values
 * without names, so writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.velvilix.data.local.entity.stickers

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.velvilix.base.HashHelper
import com.google.gson.annotations.SerializedName
import app.sticker2.Sticker

@Entity(tableName = "stickerPacks")
data class StickersPack(

    @PrimaryKey
    @SerializedName("id")
    var id: String,

    @SerializedName("created_at")
    var createdAt: String,

    @ColumnInfo(name = "icon_url")
    @SerializedName("icon_url")
    var iconUrl: String,

    @ColumnInfo(name = "is_active")
    @SerializedName("is_active")
    var isActive: Boolean,

    @SerializedName("name")
    var name: String,

    @SerializedName("updated_at")
    var updatedAt: String,

    @ColumnInfo(name = "sticker_storage_path")
    var iconStoragePath: String,

    @ColumnInfo(name = "is_default")
    @SerializedName("is_default")
    var isDefault: Boolean,

    @ColumnInfo(name = "android_size")
    @SerializedName("android_size")
    var packSize: String,

    @ColumnInfo(name = "is_downloaded")
    var isDownloaded: Boolean,

    @ColumnInfo(name = "preview_urls")
    @SerializedName("preview_urls")
    var previewUrls: ArrayList<String>?,

    @ColumnInfo(name = "is_downloading")
    var isDownloading: Boolean,

    @ColumnInfo(name = "total_stickers")
    var stickers: ArrayList<Sticker>?
) : Parcelable {

    /** The pack's description, shown under its name in the sticker market. */
    @SerializedName("description")
    var description: String = ""

    /** Set when the user removes a downloaded pack; downloading it again clears it. */
    var isDeleted: Boolean = false

    /** Set when the server has no stickers for the pack. */
    var isEmpty: Boolean = false

    /** The pack of the user's favourite stickers (id "favorite", as the sticker view model finds it). */
    val isFavorite: Boolean
        get() = id == "favorite"

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the thirteen constructor values in declaration order and then the three body
     * properties; each Boolean goes out as one byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        parcel.writeString(iconUrl)
        parcel.writeByte(if (isActive) 1.toByte() else 0.toByte())
        parcel.writeString(name)
        parcel.writeString(updatedAt)
        parcel.writeString(iconStoragePath)
        parcel.writeByte(if (isDefault) 1.toByte() else 0.toByte())
        parcel.writeString(packSize)
        parcel.writeByte(if (isDownloaded) 1.toByte() else 0.toByte())
        // writeList writes the size and then each element, or writes a marker for a null list,
        // which reads back as null.
        parcel.writeList(previewUrls)
        parcel.writeByte(if (isDownloading) 1.toByte() else 0.toByte())
        parcel.writeList(stickers)
        parcel.writeString(description)
        parcel.writeByte(if (isDeleted) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isEmpty) 1.toByte() else 0.toByte())
    }

    /**
     * Named CREATOR so that Kotlin emits the static CREATOR field Android looks up when rebuilding
     * the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<StickersPack> {

        override fun createFromParcel(parcel: Parcel): StickersPack {

            // Reads values back in exactly the write order. toString() turns each possibly-null
            // read into a non-null String, so a null becomes the text "null". The class loaders
            // let the parcel recreate list elements, and the casts are unchecked.
            return StickersPack(
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString().toString(),
                parcel.readByte() != 0.toByte(),
                parcel.readArrayList(String::class.java.classLoader) as ArrayList<String>?,
                parcel.readByte() != 0.toByte(),
                parcel.readArrayList(Sticker::class.java.classLoader) as ArrayList<Sticker>?
            ).apply {
                // These are not constructor parameters, so they are set afterwards from the last
                // three values the writer appended.
                description = parcel.readString().toString()
                isDeleted = parcel.readByte() != 0.toByte()
                isEmpty = parcel.readByte() != 0.toByte()
            }
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<StickersPack?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds an active pack that is neither default nor downloaded, with empty strings and empty
     * preview and sticker lists.
     */
    constructor() : this(
        "", "",
        "",
        true,
        "",
        "",
        "",
        false,
        "",
        false,
        arrayListOf(),
        false,
        arrayListOf()
    )

    /**
     * Compares only the thirteen constructor properties, so packs that differ only in description,
     * isDeleted or isEmpty count as equal; lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickersPack) return false

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (iconUrl != other.iconUrl) return false
        if (isActive != other.isActive) return false
        if (name != other.name) return false
        if (updatedAt != other.updatedAt) return false
        if (iconStoragePath != other.iconStoragePath) return false
        if (isDefault != other.isDefault) return false
        if (packSize != other.packSize) return false
        if (isDownloaded != other.isDownloaded) return false
        if (previewUrls != other.previewUrls) return false
        if (isDownloading != other.isDownloading) return false
        if (stickers != other.stickers) return false

        return true
    }

    /**
     * Uses the same thirteen properties as equals. Starting from id's hash times 31, each step
     * adds the next value and multiplies by 31, and a Boolean adds 1 or 0: a running 10 with
     * isActive true becomes (10 + 1) * 31 = 341. The final stickers term is added without the
     * multiply, and overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = HashHelper.combine(createdAt, result, 31)
        result = HashHelper.combine(iconUrl, result, 31)
        result = (result + (if (isActive) 1 else 0)) * 31
        result = HashHelper.combine(name, result, 31)
        result = HashHelper.combine(updatedAt, result, 31)
        result = HashHelper.combine(iconStoragePath, result, 31)
        result = (result + (if (isDefault) 1 else 0)) * 31
        result = HashHelper.combine(packSize, result, 31)
        result = (result + (if (isDownloaded) 1 else 0)) * 31
        result = (result + (previewUrls?.hashCode() ?: 0)) * 31
        result = (result + (if (isDownloading) 1 else 0)) * 31
        result += stickers?.hashCode() ?: 0
        return result
    }

    /**
     * Lists only the constructor properties and leaves out description, isDeleted and isEmpty.
     */
    override fun toString(): String {
        return "StickersPack(id=$id, createdAt=$createdAt, iconUrl=$iconUrl, " +
                "isActive=$isActive, name=$name, updatedAt=$updatedAt, " +
                "iconStoragePath=$iconStoragePath, isDefault=$isDefault, packSize=$packSize, " +
                "isDownloaded=$isDownloaded, previewUrls=$previewUrls, isDownloading=$isDownloading, " +
                "stickers=$stickers)"
    }
}
