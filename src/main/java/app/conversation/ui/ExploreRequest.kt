package app.conversation.ui

import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import explore.MoveToSouqDetailsArgs

/**
 * Only categoryName is required; categoryId defaults to empty and isFeatured defaults to false.
 */
fun createSouqDetailsArgs(
    type: ExploreApiRequestType,
    categoryId: String = "",
    isFeatured: Boolean  = false,
    categoryName: String
) = MoveToSouqDetailsArgs(
    type = type,
    categoryId = categoryId,
    isFeatured = isFeatured,
    categoryName = categoryName
)
