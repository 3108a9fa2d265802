package app.links

/**
 * View kinds for the links list. Declaration order fixes each ordinal.
 */
enum class LinkItemType {
    LINK_VIEW_HEADER,
    LINK_VIEW_BODY,
    AUDIO_VIEW_BODY,
    VIEW_HEADER,
    DOCUMENT_VIEW_BODY,
    MEDIA_VIEW_GRID,
    MEDIA_VIEW_LIST
}
