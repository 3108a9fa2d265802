package entity

import org.json.JSONObject

/**
 * One stored batch row: _id (-1 before it is stored), batch_data, retry_count and retry_reason.
 */
class BatchEntity(
    val id: Long,
    val batchData: JSONObject,
    val retryCount: Int,
    val retryReason: String,
)
