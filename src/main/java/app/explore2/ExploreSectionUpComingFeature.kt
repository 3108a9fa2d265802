package app.explore2

/**
 * Both fields default to an empty string when the payload omits them.
 */
data class ExploreSectionUpComingFeature(
    @In.b_2("message") val message: String = "",
    @In.b_2("imageUrl") val imageUrl: String = ""
)
