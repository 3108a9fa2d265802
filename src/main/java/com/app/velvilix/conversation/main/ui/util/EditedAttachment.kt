/*
 * Pairs an old and a new URI, with Gson names on both fields, and makes the pair Parcelable by
 * hand. writeToParcel writes oldUri then newUri, and createFromParcel reads them back in that same
 * order into the constructor, so both sides must change together.
 */
package com.app.velvilix.conversation.main.ui.util

import com.google.gson.annotations.SerializedName
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class EditedAttachment(
    @SerializedName("oldUri")
    val oldUri: Uri? = null,

    @SerializedName("newUri")
    var newUri: Uri? = null
): Parcelable{
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(oldUri, flags)
        dest.writeParcelable(newUri, flags);
    }

    companion object CREATOR : Parcelable.Creator<EditedAttachment> {
        override fun createFromParcel(parcel: Parcel): EditedAttachment {
            return EditedAttachment(
                parcel.readParcelable(EditedAttachment::class.java.classLoader),
                parcel.readParcelable(EditedAttachment::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<EditedAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
