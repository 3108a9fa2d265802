/*
 * Groups a channel's Count, the current user's role number and its ChannelDetails under the JSON
 * keys shown. count and channelDetails stay null when their keys are absent, so callers must
 * null-check both getters.
 */
package channel

import com.google.gson.annotations.SerializedName

class ChannelResult {
    @SerializedName("count")
    private val count: Count? = null

    /**
     * When the key is missing, the no-argument constructor leaves the role at 2.
     */
    @SerializedName("currentUserRole")
    private val currentUserRole: Int = 2

    @SerializedName("channelDetails")
    private val channelDetails: ChannelDetails? = null

    fun getChannelDetails(): ChannelDetails? {
        return this.channelDetails
    }

    fun getCount(): Count? {
        return this.count
    }

    fun getCurrentUserRole(): Int {
        return this.currentUserRole
    }

    /**
     * Computes (countHash * 31 + role) * 31 + detailsHash, using 0 for a null part; with no count,
     * role 2 and no details that is (0 * 31 + 2) * 31 + 0 = 62.
     */
    override fun hashCode(): Int {
        val result = this.count

        val partial = ((result?.hashCode() ?: 0) * 31 + currentUserRole.hashCode()) * 31
        val details = this.channelDetails

        return partial + (details?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Result(count=" + this.count + ", currentUserRole=" + this.currentUserRole + ", channelDetails=" + this.channelDetails + ")"
    }
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ChannelResult) {
            return false
        }
        if (this.count != obj.count) {
            return false
        }
        if (this.currentUserRole != obj.currentUserRole) {
            return false
        }
        return this.channelDetails == obj.channelDetails
    }
}
