/*
 * Report-add request context holding a request id, payload, test-server flag and meta; the
 * inherited test-mode flag comes from the meta, not from the base request. Equality, hashing and
 * toString cover only the five constructor properties, so inherited fields count only through
 * baseRequest.
 */
package network.model

import meta.ReportAddMeta

internal class ReportAddRequest(
    val baseRequest: CampaignContext,
    val requestId: String,
    val reportAddPayload: ReportAddPayload,
    val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportAddMeta
) : CampaignContext(baseRequest, isTestMode = reportAddMeta.isTestMode) {

    /**
     * Two requests match only when all five properties match; isTestMode and version are not
     * compared on their own.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportAddRequest) return false

        if (baseRequest != other.baseRequest) return false
        if (requestId != other.requestId) return false
        if (reportAddPayload != other.reportAddPayload) return false
        if (shouldSendRequestToTestServer != other.shouldSendRequestToTestServer) return false
        if (reportAddMeta != other.reportAddMeta) return false

        return true
    }

    /**
     * Folds the five hashes in declaration order, multiplying by 31 before each addition.
     */
    override fun hashCode(): Int {
        var result = baseRequest.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + reportAddPayload.hashCode()
        result = 31 * result + shouldSendRequestToTestServer.hashCode()
        result = 31 * result + reportAddMeta.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportAddRequest(" +
                "baseRequest=$baseRequest, " +
                "requestId=$requestId, " +
                "reportAddPayload=$reportAddPayload, " +
                "shouldSendRequestToTestServer=$shouldSendRequestToTestServer, " +
                "reportAddMeta=$reportAddMeta)"
    }

}
