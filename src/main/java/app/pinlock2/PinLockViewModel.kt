package app.pinlock2

import app.call.SecureSettings
import com.app.velvilix.base.BaseViewModel

/**
 * ViewModel exposing the secure settings repository, which must be set before use.
 */
class PinLockViewModel : BaseViewModel<Unit>() {

    lateinit var repository: SecureSettings

}
