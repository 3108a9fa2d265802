/*
 * Lets the login view model hand a built account to its view and show alerts.
 */
package app.muc

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.Account

interface LoginNavigator : AlertPresenter {
    fun showAccount(account: Account)
}
