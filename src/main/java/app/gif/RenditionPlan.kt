/*
 * Holds fixed lists of rendition steps; the primary and small lists each hold a single entry that
 * terminates once its rendition loads.
 */
package app.gif

import com.giphy.sdk.core.models.enums.RenditionType

internal object RenditionPlan {

    val primaryRenditions = arrayListOf(
        RenditionAction(RenditionType.fixedWidth, LoadAction.TERMINATE)
    )

    // built but never kept
    init {
        arrayListOf(
            RenditionAction(RenditionType.fixedHeight, LoadAction.TERMINATE)
        )
        arrayListOf(
            RenditionAction(RenditionType.fixedWidth, LoadAction.NEXT),
            RenditionAction(RenditionType.original, LoadAction.TERMINATE)
        )
    }

    val smallRenditions = arrayListOf(
        RenditionAction(RenditionType.fixedWidthSmall, LoadAction.TERMINATE)
    )
}
