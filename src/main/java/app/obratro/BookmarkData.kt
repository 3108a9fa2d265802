package app.obratro

/**
 * Holds bookmark items plus link lists keyed by a nullable string; index is always -1.
 */
internal class BookmarkData(
    val items: ArrayList<ObraTroBrowser>,
    val linkGroups: Map<String?, List<String>>
) {
    val index = -1
}
