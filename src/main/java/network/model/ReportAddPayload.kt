/*
 * Pairs batch data with query parameters for a report-add call and gives it field-wise equality,
 * hashing and text form.
 */
package network.model

import org.json.JSONObject

internal class ReportAddPayload(
    val batchData: JSONObject,
    val queryParams: JSONObject
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportAddPayload) return false

        if (batchData != other.batchData) return false
        if (queryParams != other.queryParams) return false

        return true
    }

    /**
     * Combines the two JSON hashes as 31*batchData.hashCode() + queryParams.hashCode(), matching
     * the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = batchData.hashCode()
        result = 31 * result + queryParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportAddPayload(batchData=$batchData, queryParams=$queryParams)"
    }


}
