package app.settings2

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.BaseViewModel

/**
 * Holds the title and summary texts that the settings screen observes.
 */
class SettingsViewModel : BaseViewModel<SettingsView>() {

    val titleLiveData = MutableLiveData<String>()

    val summaryLiveData = MutableLiveData<String>()

}
