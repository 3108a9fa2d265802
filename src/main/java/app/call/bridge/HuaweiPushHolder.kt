package app.call.bridge

import android.app.Activity
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager

/**
 * Holds a provider rather than an instance, so the push manager is obtained only when the provider
 * is called.
 */
class HuaweiPushHolder(
    val activity: Activity,
    val pushManagerProvider: () -> HuaweiPushManager
)
