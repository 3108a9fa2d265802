/*
 * Holds a username, a credential and an optional urls string read from JSON, with equality and
 * hash taken over all three.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class TurnCredentials(
    @SerializedName("username")
    val username: String,

    @SerializedName("credential")
    val credentials: String,

    @SerializedName("urls")
    val urls: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurnCredentials) return false

        if (username != other.username) return false
        if (credentials != other.credentials) return false
        if (urls != other.urls) return false

        return true
    }

    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + credentials.hashCode()
        // urls is nullable; the Any?.hashCode extension maps null to 0, so a missing urls still
        // hashes without throwing.
        result = 31 * result + urls.hashCode()
        return result
    }

    override fun toString(): String {
        return "TurnCredentials(username=$username, credentials=$credentials, urls=$urls)"
    }
}
