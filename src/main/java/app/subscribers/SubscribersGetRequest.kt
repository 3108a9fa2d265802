/*
 * Describes one page of a channel's subscriber query, filtered by role, creator and search text.
 * Equality covers all five fields, so two requests with the same fields compare equal and hash
 * alike.
 */
package app.subscribers

class SubscribersGetRequest(val page: Int, val role: Int, val channelId:String, val createdBy: String, val query: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribersGetRequest) return false
        return channelId == other.channelId && page == other.page && role == other.role &&
                createdBy == other.createdBy && query == other.query
    }

    /**
     * Starts from channelId and folds in each field with the multiplier 31, using the same five
     * fields as equals, so equal requests give equal hashes.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + page
        result = 31 * result + role
        result = 31 * result + createdBy.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }

    override fun toString(): String =
        "SubscribersGetRequest(channelId=$channelId, page=$page, role=$role, createdBy=$createdBy, query=$query)"
}
