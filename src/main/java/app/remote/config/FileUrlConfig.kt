/*
 * Gson model for a pair of URL strings, newUrl and oldUrl, held by the three URL sections of
 * FileConfig. Both default to String.EMPTY, and equals and hashCode compare the two strings by
 * value.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName
import app.util4.EMPTY

class FileUrlConfig {
    @SerializedName("newUrl")
    val newUrl: String = String.EMPTY

    @SerializedName("oldUrl")
    val oldUrl: String = String.EMPTY


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileUrlConfig) return false

        if (newUrl != other.newUrl) return false
        if (oldUrl != other.oldUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newUrl.hashCode()
        result = 31 * result + oldUrl.hashCode()
        return result
    }


    override fun toString(): String {
        return "FileUrlConfig(newUrl=$newUrl, oldUrl=$oldUrl)"
    }
}
