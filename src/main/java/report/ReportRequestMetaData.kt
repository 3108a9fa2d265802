/*
 * Metadata attached to a report: the count of inappropriate chats plus a flag that marks the
 * report as coming from the reporter.
 */
package report

import com.google.gson.annotations.SerializedName

class ReportRequestMetaData(
    @SerializedName("inappropriateChatCount") private val inappropriateChatCount: Int,
) {

    /**
     * This property is declared in the body, not the constructor, so every instance built in code
     * gets true. Gson still writes it under the key isSelfReport.
     */
    @SerializedName("isSelfReport") private val selfReport: Boolean = true

    /**
     * Compares both fields, although instances built through the constructor never differ in
     * selfReport.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportRequestMetaData) return false

        if (inappropriateChatCount != other.inappropriateChatCount) return false

        return selfReport == other.selfReport
    }

    override fun hashCode(): Int {
        var result = inappropriateChatCount.hashCode()
        result = 31 * result + selfReport.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportRequestMetaData(" +
                "inappropriateChatCount=$inappropriateChatCount, " +
                "isSelfReport=$selfReport)"
    }
}
