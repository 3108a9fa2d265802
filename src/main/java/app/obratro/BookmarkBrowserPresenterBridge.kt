/*
 * Forwards bookmark list results and bookmark errors to the presenter's navigator, and does
 * nothing when no navigator is attached.
 */
package app.obratro

class BookmarkBrowserPresenterBridge(private val presenter: ObraTroPresenter) : BookMarkListener {
    override fun bookMarkBrowserList(bookMarkResultList: ArrayList<ObraTroBrowser>) {
        presenter.navigator?.showBookmarkList(bookMarkResultList)
    }

    override fun bookMarkError() {
        presenter.navigator?.showBookmarkError()
    }
}
