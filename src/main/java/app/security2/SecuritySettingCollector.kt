package app.security2

import kotlinx.coroutines.flow.FlowCollector
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import velvilix.Loader
import android.content.Intent
import app.ui2.Resource
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity

/**
 * Collector for SecuritySettingActivity's old-PIN checks; Loader.l runs when the class initialises.
 */
internal class SecuritySettingCollector<T>(private val activity: SecuritySettingActivity) :
    FlowCollector<T?> {

    /**
     * A right old PIN opens the new PIN's set-up as a verified change (the intent DeferredAction builds for
     * this screen, with no way back); a refusal is shown in the SDK's dialog.
     */
    override suspend fun emit(value: T?) {
        when (value) {
            is Resource.SuccessResource<*> -> activity.startActivity(
                Intent(activity, SetupPaymentPasswordActivity::class.java)
                    .putExtra("extra_is_from_face_verification", true)
                    .putExtra("is_back_button_disabled", true)
            )
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
    }

    companion object {
        init {
            Loader.l(589422614)
        }
    }
}
