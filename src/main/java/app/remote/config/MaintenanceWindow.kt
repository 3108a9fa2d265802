/*
 * Holds a maintenance notice that Gson fills from JSON through the SerializedName keys. Equality
 * and hashing go by value, so two parsed copies with the same five fields compare and hash alike.
 * Every field is nullable, so a missing key leaves null rather than a default.
 */
package app.remote.config

import com.google.gson.annotations.SerializedName

class MaintenanceWindow {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("startTime")
    var startTime: String? = null

    @SerializedName("endTime")
    var endTime: String? = null

    /**
     * Nullable, so an absent key stays null, and equals and hashCode treat that as different from
     * an explicit false.
     */
    @SerializedName("showWindow")
    var showWindow: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaintenanceWindow) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (showWindow != other.showWindow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (showWindow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MaintenanceWindow(title=" + this.title + ", description=" + this.description + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", showWindow=" + this.showWindow + ")"
    }
}
