/*
 * Holds a channel's name, image URL, description, creator and link, read from JSON through the
 * SerializedName keys and exposed only by getters. The class has a no-argument constructor, so
 * Gson runs the field initializers and a key missing from the JSON leaves its field as an empty
 * string. equals and hashCode cover the same five fields, so equal objects hash alike.
 */
package channel

import app.util4.ignoreStringCompanion
import com.google.gson.annotations.SerializedName

class ChannelDetails {
    init {
        String.ignoreStringCompanion()
    }

    @SerializedName("name")
    private val name: String = ""

    @SerializedName("imageUrl")
    private val imageUrl: String = ""

    @SerializedName("description")
    private val description: String = ""

    @SerializedName("createdBy")
    private val createdBy: String = ""

    @SerializedName("link")
    private val link: String = ""

    fun getCreatedBy(): String {
        return this.createdBy
    }

    fun getName(): String {
        return this.name
    }

    fun getDescription(): String {
        return this.description
    }

    fun getImageUrl(): String {
        return this.imageUrl
    }

    fun getLink(): String {
        return this.link
    }

    /**
     * Folds the five string hashes in field order, multiplying by 31 at each step; a default
     * object with every field empty hashes to 0, since an empty string's hash is 0.
     */
    override fun hashCode(): Int {
        var result = this.name.hashCode()
        result = 31 * result + this.imageUrl.hashCode()
        result = 31 * result + this.description.hashCode()
        result = 31 * result + this.createdBy.hashCode()
        result = 31 * result + this.link.hashCode()
        return result
    }

    override fun toString(): String {
        val sb2 = StringBuilder("ChannelDetails(name=");
        sb2.append(this.name);
        sb2.append(", imageUrl=");
        sb2.append(this.imageUrl);
        sb2.append(", description=");
        sb2.append(this.description);
        sb2.append(", createdBy=");
        sb2.append(this.createdBy);
        sb2.append(", link=");
        sb2.append(this.link);
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * Compares the fields one by one and returns at the first difference; link decides the result
     * only when the other four match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true;
        }
        if (obj !is ChannelDetails) {
            return false;
        }
        if (this.name != obj.name) {
            return false;
        }
        if (this.imageUrl != obj.imageUrl) {
            return false;
        }
        if (this.description != obj.description) {
            return false;
        }
        if (this.createdBy != obj.createdBy) {
            return false;
        }
        return this.link == obj.link;
    }
}
