/*
 * Declares how the create-link view model hands the option rows and link errors to the screen.
 */
package nornedex

import app.api.ApiErrorType
import com.app.velvilix.base.AlertPresenter
import app.settings.item.SettingsItem

interface CreateLinkNavigator : AlertPresenter {

    fun showOptions(linkOptionsList: ArrayList<SettingsItem>)

    fun showLink(errorType: ApiErrorType?)
}
