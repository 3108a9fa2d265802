/*
 * Turns settings toggles into background preference writes and builds the data and storage rows.
 * Each update method launches its setter on the IO dispatcher in viewModelScope, so pending writes
 * are cancelled when the view model is cleared. The row builder reads the same preference manager,
 * so it must be assigned before either is used.
 */
package settings2

import app.call.SecureSettings
import app.download.AutoDownloadPolicy
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Settings screen ViewModel.
 * Holds its dependencies as lateinit vars.
 */
class SettingsViewModel : BaseViewModel<AlertPresenter>(){

    lateinit var repository: MessageItemBuilder
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings

    /**
     * The launch returns at once, so a list built right after may still show the previous value.
     */
    fun updateLessData(enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) { LessDataSetter(this@SettingsViewModel, enabled)() }
    }

    fun updateOptimizedCalls(enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) { OptimizedCallsSetter(this@SettingsViewModel, enabled)() }
    }

    fun updateHdVideoCall(enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) { HdVideoCallSetter(this@SettingsViewModel, enabled)() }
    }

    fun updateApplicationLoggerConsent(enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) { ApplicationLoggerSetter(this@SettingsViewModel, enabled)() }
    }

    /**
     * The data and storage rows: the three auto-download rows whose dialogs the screen opens
     * (summary from the stored choice, else the screen's defaults: all on mobile data and Wi-Fi,
     * none when roaming), then the switches whose changes the setters above store.
     */
    fun getDataAndStorageList(): ArrayList<SettingsItem> {
        val context = VelvilixApp.appContext()
        val autoDownload = AutoDownloadPolicy(preferenceManager)
        // Each row passes the ordinal of the straight-summary row type as its maxLines.
        val row = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal
        val items = ArrayList<SettingsItem>()
        for ((key, title, networkType) in listOf(
            Triple(SettingsKey.AUTO_DOWNLOAD_ON_DATA, R.string.auto_download_on_mobile_data, "CELLULAR"),
            Triple(SettingsKey.AUTO_DOWNLOAD_ON_WIFI, R.string.auto_download_on_wifi, "WIFI"),
            Triple(SettingsKey.AUTO_DOWNLOAD_ON_ROAMING, R.string.auto_download_on_roaming, "ROAMING")
        )) {
            // The network is passed as a plain string, and only an exact "ROAMING" match picks the
            // never text.
            val summary = autoDownload.buildNetworkDescription(networkType) ?: context.getString(
                if (networkType == "ROAMING") R.string.never_all_auto_download else R.string.yes_all_auto_download
            )
            // settingsItemType carries the key's enum name and nestedSettings carries the key
            // itself.
            items.add(SettingsItem(title = context.getString(title), summary = summary, maxLines = row, settingsItemType = key.name, nestedSettings = key))
        }
        // Each prefKey matches the key its setter writes, so a stored toggle is read back on the
        // next build.
        for ((key, title, prefKey) in listOf(
            Triple(SettingsKey.LESS_DATA, R.string.less_data_for_calls, "less_data_activation"),
            Triple(SettingsKey.OPTIMIZED_CALLS, R.string.optimized_calls, "webrtc_call_optimized_calls"),
            Triple(SettingsKey.HD_VIDEO_CALL, R.string.hd_video_call, "webrtc_hd_video_call"),
            Triple(SettingsKey.APP_LOGGER, R.string.application_logger, "settings_application_logger")
        )) {
            // checked is always true here, and the stored flag goes into expanded. For example,
            // when less_data_activation is set, the LESS_DATA row has expanded set to true.
            items.add(
                SettingsItem(
                    title = context.getString(title), checked = true, maxLines = row, settingsItemType = key.name,
                    nestedSettings = key,
                    expanded = preferenceManager.isFlagSet(prefKey)
                )
            )
        }
        // Seven rows: three auto-download rows followed by four switches.
        return items
    }
}
