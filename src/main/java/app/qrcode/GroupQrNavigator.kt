/*
 * Navigator for the QR presenter: AlertPresenter calls plus opening a link.
 */
package app.qrcode

import com.app.velvilix.base.AlertPresenter

interface GroupQrNavigator: AlertPresenter  {
    fun openLink(link:String)
}
