/*
 * Builds a log message, only when invoked, that reports the campaign's container dimensions after
 * the owner's tag.
 */
package inapp.view

import sdk.internal.model.InAppDimensions

/**
 * @suppress
 */
internal class CampaignDimensionLog(val owner: Log, val dimension: InAppDimensions) : () -> String {

    override fun invoke(): String {
        return "${owner.tag} setContainerViewDimensions() : Campaign Dimension $dimension"
    }
}
