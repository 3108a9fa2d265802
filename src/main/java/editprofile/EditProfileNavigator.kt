/*
 * Screen callbacks the presenter needs beyond alerts: profile saved, unauthorized.
 */
package editprofile

import com.app.velvilix.base.AlertPresenter

interface EditProfileNavigator : AlertPresenter {
    fun showProfileSaved()

    fun onUnauthorized()
}
