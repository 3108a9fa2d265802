/*
 * Shows the four invite-link actions on the presenter's navigator with the same titles and icons
 * as InviteLinkPresenter.getShareOptions, but builds copy, share and reset with enabled false and
 * only the QR row with enabled true. Whether the reset row is clickable, and how opaque it is,
 * depends on isGoodItAvailable rather than a channel flag. No coroutine is started; run executes
 * directly on the calling thread.
 */
package invitelink

import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.empty
import com.app.velvilix.R

/**
 * presenter supplies both the navigator and settingsDataFactory, whose lateinit value must already
 * be set or run throws.
 */
class ShareOptionsCoroutine(
    private val presenter: InviteLinkPresenter,
    private val isGoodItAvailable : Boolean,
) {
    fun run(){
        // apply makes showItems resolve against the navigator; when the navigator is null, the
        // whole block is skipped and nothing is shown.
        presenter.navigator?.apply {
            // With isGoodItAvailable false, the reset row gets clickable false and alpha 0.5f.
            // With true, it gets clickable true and alpha 1f. Its enabled flag stays false either
            // way.
            showItems(
                items = arrayListOf(
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.copy_link),
                            summary = String.empty(),
                            iconResId = R.drawable.ic_copy_outlined,
                            checked = false,
                            nestedSettings = SettingsKey.COPY_LINK,
                            maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            enabled = false,
                            settingsItemType = "COPY_LINK",
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.share_link),
                            summary = String.empty(),
                            iconResId = R.drawable.ic_share_outlined,
                            checked = false,
                            nestedSettings = SettingsKey.SHARE_LINK,
                            maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            enabled = false,
                            settingsItemType = "SHARE_LINK",
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.reset_link),
                            summary = String.empty(),
                            iconResId = R.drawable.ic_refresh_filled,
                            checked = false,
                            nestedSettings = SettingsKey.RESET_LINK,
                            maxLines =  SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            enabled = false,
                            settingsItemType = "RESET_LINK",
                            clickable = isGoodItAvailable,
                            alpha = if (isGoodItAvailable) 1f else 0.5f ,
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.qr_code_title),
                            summary = String.empty(),
                            iconResId = R.drawable.ic_qr_code,
                            checked = false,
                            nestedSettings = SettingsKey.QR_CODE,
                            maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            enabled = true,
                            settingsItemType = "QR_CODE",
                        )
                    )
            )
        }
    }
}
