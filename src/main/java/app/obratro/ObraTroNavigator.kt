package app.obratro

import com.app.velvilix.base.AlertPresenter

/**
 * View callbacks that the linked-devices presenter and bookmark bridge call with results.
 */
interface ObraTroNavigator : AlertPresenter {

    fun showBookmarkList(list: ArrayList<BrowserBookmark>)

    fun showBookmarkError()

    fun showDeviceAdded(mDevice: BrowserBookmark?)

    fun showSuccess()

    fun showError()

}
