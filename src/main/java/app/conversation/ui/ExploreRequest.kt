package app.conversation.ui

import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import explore.MoveToSouqDetails

/**
 * The directions to the souq details screen for an explore request: [type] picks the request,
 * [id] the category (empty for none), [title] the screen title, [detailType] the section type shown.
 */
fun buildExploreRequest(
    type: ExploreApiRequestType,
    id: String = "",
    isFeatured: Boolean = false,
    title: String = "",
    detailType: Int = 0,
) = MoveToSouqDetails(
    apiType = type,
    detailType = detailType,
    categoryId = id,
    query = "",
    isFeatured = isFeatured,
    categoryName = title
)
