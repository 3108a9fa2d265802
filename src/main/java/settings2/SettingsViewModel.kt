package settings2

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Settings screen ViewModel.
 * Holds its dependencies as lateinit vars.
 */
class SettingsViewModel : BaseViewModel<AlertPresenter>(){

    lateinit var repository: MessageItemBuilder
    /**
     * Must be assigned before any setter runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings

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
}
