/*
 * Lists the step to take once a rendition has loaded: terminate, go next, or skip.
 */
package app.gif

internal enum class LoadAction {
    TERMINATE,
    NEXT,
    SKIP
}
