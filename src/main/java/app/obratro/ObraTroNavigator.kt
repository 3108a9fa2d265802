/*
 * Screen callbacks the linked-devices presenter calls with bookmark lists, an added device,
 * success and errors.
 */
package app.obratro

import com.app.velvilix.base.AlertPresenter

interface ObraTroNavigator : AlertPresenter {

    fun showBookmarkList(list: ArrayList<ObraTroBrowser>)

    fun showBookmarkError()

    fun showDeviceAdded(mDevice: ObraTroBrowser?)

    fun showSuccess()

    fun showError()

}
