/*
 * Describes one channel search hit by id, type, name, image URL and description, read from JSON
 * keys of the same names. Each field is nullable but starts as an empty string, so a missing key
 * yields an empty string rather than null.
 */
package channel

import app.util4.ignoreStringCompanion
import com.google.gson.annotations.SerializedName

class ChannelSearchResponseData {
    init {
        String.ignoreStringCompanion()
    }

    @SerializedName("channelId")
    private val channelId: String? = ""

    /**
     * type is read, compared, hashed and printed like the other fields but has no getter.
     */
    @SerializedName("type")
    private val type: String? = ""

    @SerializedName("name")
    private val name: String? = ""

    @SerializedName("imageUrl")
    private val imageUrl: String? = ""

    @SerializedName("description")
    private val description: String? = ""

    fun getChannelId(): String? {
        return this.channelId
    }

    fun getDescription(): String? {
        return this.description
    }

    fun getImageUrl(): String? {
        return this.imageUrl
    }

    fun getName(): String? {
        return this.name
    }

    /**
     * A null field adds 0, and so does an empty string, whose hash is 0; a null channelId and an
     * empty one therefore hash alike even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = this.channelId?.hashCode() ?: 0
        result = 31 * result + (this.type?.hashCode() ?: 0)
        result = 31 * result + (this.name?.hashCode() ?: 0)
        result = 31 * result + (this.imageUrl?.hashCode() ?: 0)
        result = 31 * result + (this.description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChannelSearchResponseData(channelId=" + this.channelId + ", type=" + this.type + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", description=" + this.description + ")"
    }

    /**
     * Checks the fields in declaration order and stops at the first mismatch; != on nullable
     * strings treats two nulls as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChannelSearchResponseData) {
            return false
        }
        if (this.channelId != obj.channelId) {
            return false
        }
        if (this.type != obj.type) {
            return false
        }
        if (this.name != obj.name) {
            return false
        }
        if (this.imageUrl != obj.imageUrl) {
            return false
        }
        return this.description == obj.description
    }
}
