/*
 * Carries three nullable byte counts read from lowercase JSON keys, compared and hashed field by
 * field.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class Normal {
    @SerializedName("maxbytes")
    var maxBytes: Int? = null

    @SerializedName("minbytes")
    var minBytes: Int? = null

    @SerializedName("currentbytes")
    var currentBytes: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Normal) return false

        if (maxBytes != other.maxBytes) return false
        if (minBytes != other.minBytes) return false
        if (currentBytes != other.currentBytes) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31, counting null as 0, and an Int hashes to its own value.
     * With maxBytes 1, minBytes 2 and currentBytes null, result goes 1, then 31*1+2=33, then
     * 31*33+0=1023.
     */
    override fun hashCode(): Int {
        var result = maxBytes?.hashCode() ?: 0
        result = 31 * result + (minBytes?.hashCode() ?: 0)
        result = 31 * result + (currentBytes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Normal(maxbytes=" + this.maxBytes + ", minbytes=" + this.minBytes + ", currentbytes=" + this.currentBytes + ")"
    }
}
