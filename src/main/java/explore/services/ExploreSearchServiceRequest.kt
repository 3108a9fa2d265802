/*
 * Search filters and paging, every field nullable and null by default.
 */
package explore.services

data class ExploreSearchServiceRequest(
    val pageState: String? = null,
    val limit: Int? = null,
    val categoryId: String? = null,
    val isFeatured: Boolean? = null,
    val query: String? = null,
)
