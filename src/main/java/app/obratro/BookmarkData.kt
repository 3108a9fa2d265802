package app.obratro

/**
 * Holds bookmark items plus link lists keyed by a nullable string; index is always -1.
 */
internal class BookmarkData(
    val items: ArrayList<ObraTroBrowser>,
    val linkGroups: Map<String?, List<String>>
) {
    val index = -1

    /** The link lists under the name the chat list reads them for update 49 (jid -> message uuids). */
    val byJid: Map<String?, List<String>>
        get() = linkGroups
}
