/*
 * Declares the view callbacks, beyond alerts, that the profile presenter drives.
 */
package app.profile

import com.app.velvilix.base.AlertPresenter

interface ProfileNavigator : AlertPresenter {
    fun setLoading(loading: Boolean, error: Boolean)
    fun showUserName(result: String)
}
