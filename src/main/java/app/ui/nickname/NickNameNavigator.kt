/*
 * Alert-capable navigator that also receives the nickname once the server confirms it.
 */
package app.ui.nickname

import com.app.velvilix.base.AlertPresenter

interface NickNameNavigator : AlertPresenter {
    fun onNicknameUpdated(newName: String)
}
