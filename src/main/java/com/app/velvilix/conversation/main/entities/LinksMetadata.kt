/*
 * Carries preview data for a link in a message in three forms: Gson fields named by the
 * SerializedName keys, a links_metadata table row, and a flat JSON string. Gson leaves out the
 * fields marked @Transient: mediaType, dataPosition and message. The media type is stored by enum
 * name and turned back through the shared LinksUtils. Rows loaded from the table get dataPosition
 * -1 and an empty messageBody.
 */
package com.app.velvilix.conversation.main.entities

import com.google.gson.annotations.SerializedName
import android.content.ContentValues
import android.database.Cursor
import com.app.velvilix.conversation.main.utils.LinksMediaType
import com.app.velvilix.conversation.main.utils.LinksUtils
import app.util4.empty
import org.json.JSONObject

data class LinksMetadata(
    @SerializedName(LINK) var link: String,
    @SerializedName(TITLE) var title: String,
    @SerializedName(DESCRIPTION) var description: String? = String.empty(),
    @SerializedName(IMAGE) var image: String? = String.empty(),
    @SerializedName("mediaType") @Transient
    var mediaType: LinksMediaType? = LinksMediaType.NO_MEDIA,
    @SerializedName("dataPosition") @Transient
    var dataPosition: Int,
    @SerializedName(MESSAGE_BODY) var messageBody: String = String.empty()
) {

    @Transient
    var message: Message? = null



    /**
     * Reads and writes the same field as message.
     */
    var messageData: Message?
        get() = message
        set(message) {
            this.message = message
        }

    companion object {

        const val TABLENAME = "links_metadata"
        const val LINK = "link"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val IMAGE = "image"
        const val LINK_MEDIA_TYPE = "link_media_type"
        const val MESSAGE_BODY = "messageBody"

        /**
         * One LinksUtils serves every instance, both when loading a media type name and when
         * resolving one from a URL at save time.
         */
        val linksUtils = LinksUtils()

        @JvmStatic
        fun fromCursor(cursor: Cursor): LinksMetadata {
            // A null media type column is read as "NO_MEDIA" before conversion, and a null text
            // column becomes an empty string.
            return LinksMetadata(
                cursor.getString(cursor.getColumnIndexOrThrow(LINK)) ?: String.empty(),
                cursor.getString(cursor.getColumnIndexOrThrow(TITLE)) ?: String.empty(),
                cursor.getString(cursor.getColumnIndexOrThrow(DESCRIPTION)) ?: String.empty(),
                cursor.getString(cursor.getColumnIndexOrThrow(IMAGE)) ?: String.empty(),
                linksUtils.getLinksMediaTypeByString(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            LINK_MEDIA_TYPE
                        )
                    ) ?: "NO_MEDIA"
                ), -1
            )
        }

        /**
         * Uses the messageBody argument rather than the instance's own field and writes only the
         * text fields, so mediaType and dataPosition never reach the string; a null description or
         * image becomes an empty value.
         */
        fun convertLinkMetaJsonString(
            linksMetadata: LinksMetadata,
            messageBody: String
        ): String {
            val jsonObject = JSONObject()
            jsonObject.put(MESSAGE_BODY, messageBody)
            jsonObject.put(LINK, linksMetadata.link ?: "")
            jsonObject.put(TITLE, linksMetadata.title ?: "")
            jsonObject.put(DESCRIPTION, linksMetadata.description ?: "")
            jsonObject.put(IMAGE, linksMetadata.image ?: "")
            return jsonObject.toString()
        }

    }

    /**
     * Writes link, title, description, image and media type; messageBody and dataPosition are not
     * saved.
     */
    val contentValues: ContentValues
        get() {
            val values = ContentValues()
            values.put(LINK, link)
            values.put(TITLE, title)
            values.put(DESCRIPTION, description ?: "")
            values.put(IMAGE, image ?: "")
            // A missing media type is resolved from the link and kept on the instance.
            values.put(LINK_MEDIA_TYPE, mediaType?.name ?:  linksUtils.getLinksMediaTypeByUrl(link).also { mediaType = it }.name)
            return values
        }

    override fun toString(): String {
        return "LinksMetadata(link=$link, title=$title, description=$description, image=$image, mediaType=$mediaType, dataPosition=$dataPosition, messageBody=$messageBody)"
    }

}
