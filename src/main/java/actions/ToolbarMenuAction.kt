package actions

import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment

/**
 * Receives the channel's name, read off the main thread, and shows it under the QR code as the
 * group screen shows the conversation's name.
 */
class ToolbarMenuAction(
    private val fragment: GroupQRCodeFragment,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.viewDataBinding.avatarProfile.subtitle.text = name
    }
}
