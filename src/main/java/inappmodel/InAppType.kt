package inappmodel

/**
 * How an in-app campaign is rendered: built from native views, or from HTML in a web view.
 */
enum class InAppType {
    NATIVE,
    HTML
}
