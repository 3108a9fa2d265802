/*
 * Callback contract that reports either a loaded list of ObraTroBrowser entries or a failure.
 */
package app.obratro

interface BookMarkListener {
    fun bookMarkBrowserList(bookmarks: ArrayList<ObraTroBrowser>)
    fun bookMarkError()
}
