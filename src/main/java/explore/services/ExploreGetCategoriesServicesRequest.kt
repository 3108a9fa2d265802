/*
 * Paging input holding an optional page state and limit, both null by default.
 */
package explore.services

data class ExploreGetCategoriesServicesRequest(
    val pageState: String? = null,
    val limit: Int? = null,
)
