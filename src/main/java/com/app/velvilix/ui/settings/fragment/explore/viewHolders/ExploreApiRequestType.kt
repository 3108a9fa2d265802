/*
 * Names the kinds of explore API request a caller can pick from.
 */
package com.app.velvilix.ui.settings.fragment.explore.viewHolders

enum class ExploreApiRequestType {
    CATEGORY_BY_ID,
    LIST_ALL_CATEGORIES,
    SEARCH_API,
    SEARCH_API_WITH_FEATURED
}
