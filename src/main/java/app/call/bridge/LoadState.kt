/*
 * Paging progress, from idle through loading and the first page to fully loaded.
 */
package app.call.bridge

enum class LoadState {
    NONE, LOADING, FIRST_PAGE_LOADED, ALL_LOADED
}
