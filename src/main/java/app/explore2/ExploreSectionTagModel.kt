package app.explore2

/**
 * Every field defaults to an empty string, so a payload that leaves out a key still builds a
 * model.
 */
data class ExploreSectionTagModel(
    @In.b_2("title") val title: String = "",
    @In.b_2("bgColor") val bgColor: String = "",
    @In.b_2("textColor") val textColor: String = ""
)
