/*
 * Request body for reporting a conversation item, which Gson writes under the annotated keys.
 * Item, type and reason are required, while evidence, messages and metadata may be null. Every
 * property is private, so callers can build and send it but cannot read it back.
 */
package report

import com.google.gson.annotations.SerializedName

data class ConversationReportRequest(
    @SerializedName("item") private val item: String,
    @SerializedName("type") private val type: String,
    @SerializedName("reason") private val reason: String,
    @SerializedName("evidence") private val evidence: String?,
    @SerializedName("messages") private val messages: List<ReportRequestMessage>?,
    @SerializedName("metadata") private val metaData: ReportRequestMetaData?
) {
    /**
     * Nested messages and metadata print through their own toString overrides, and absent optional
     * parts print as null.
     */
    override fun toString(): String {
        return "ConversationReportRequest(" +
                "item=$item, " +
                "type=$type, " +
                "reason=$reason, " +
                "evidence=$evidence, " +
                "messages=$messages, " +
                "metaData=$metaData" +
                ")"
    }
}
