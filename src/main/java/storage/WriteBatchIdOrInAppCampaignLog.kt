package storage

import payload.InAppCampaign
import entity.BatchEntity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The runtime type of self must match caseIndex; argument is not read by invoke.
 */
internal class WriteBatchIdOrInAppCampaignLog(
    private val caseIndex: Int,
    private val argument: Any,
    private val self: Any
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return when (caseIndex) {
            // Case 0 casts self to BatchEntity, other cases to InAppCampaign; a mismatched self
            // throws ClassCastException only when the message is built.
            0 -> "Core_LocalRepositoryImpl writeBatch() : Batch-id: ${(self as BatchEntity).id}"
            else -> "InApp_8.7.1_ViewHandler canShowInApp(): will evaluate for campaign ${(self as InAppCampaign).campaignId}"
        }
    }
}
