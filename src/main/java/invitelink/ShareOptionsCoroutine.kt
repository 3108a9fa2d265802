package invitelink

import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.empty
import com.app.velvilix.R

class ShareOptionsCoroutine(
    private val presenter: InviteLinkPresenter,
    private val isGoodItAvailable : Boolean,
) {
    fun run(){
        // Does nothing when no navigator is attached.
        presenter.navigator?.apply {
            showItems(
                items = arrayListOf(
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.copy_link),
                            value = String.empty(),
                            icon = R.drawable.ic_copy_outlined,
                            isSelected = false,
                            key = SettingsKey.COPY_LINK,
                            type = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            isLastItem = false,
                            id = "COPY_LINK",
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.share_link),
                            value = String.empty(),
                            icon = R.drawable.ic_share_outlined,
                            isSelected = false,
                            key = SettingsKey.SHARE_LINK,
                            type = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            isLastItem = false,
                            id = "SHARE_LINK",
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.got_it),
                            value = String.empty(),
                            icon = R.drawable.ic_refresh_filled,
                            isSelected = false,
                            key = SettingsKey.RESET_LINK,
                            type =  SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            isLastItem = false,
                            id = "RESET_LINK",
                            isEnable = isGoodItAvailable,
                            alpha = if (isGoodItAvailable) 1f else 0.5f ,
                        ),
                        SettingsItem(
                            title = presenter.settingsDataFactory.context.getString(R.string.qr_code_title),
                            value = String.empty(),
                            icon = R.drawable.ic_qr_code,
                            isSelected = false,
                            key = SettingsKey.QR_CODE,
                            type = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            isLastItem = true,
                            id = "QR_CODE",
                        )
                    )
            )
        }
    }
}
