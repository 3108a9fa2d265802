package app.call.bridge

import android.app.Activity
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.app.velvilix.util.dialog.DismissListener

/**
 * Holds a provider rather than an instance, so the push manager is obtained only when the provider
 * is called. The app update dialog (applyServerConfig) tells it when it is dismissed.
 */
class HuaweiPushHolder(
    val activity: Activity,
    val pushManagerProvider: () -> HuaweiPushManager
) : DismissListener {

    external override fun onDismiss()
}
