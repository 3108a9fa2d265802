/*
 * Wraps one Long read from key lastModifiedAt, which alone decides equality, hash and string form.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class OfficialAccounts {
    /**
     * Defaults to 0 instead of null, so a missing key cannot be told apart from an explicit 0.
     */
    @SerializedName("lastModifiedAt")
    var lastModifiedAt: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfficialAccounts) return false
        return lastModifiedAt == other.lastModifiedAt
    }

    override fun hashCode(): Int {
        return lastModifiedAt.hashCode()
    }

    override fun toString(): String {
        return "OfficialAccounts(lastModifiedAt=$lastModifiedAt)"
    }
}
