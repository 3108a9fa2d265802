package app.profile.update

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector
import app.linking2.DeviceLinkFlow
import app.ui2.Resource
import com.app.velvilix.VelvilixApp

/**
 * Collector for [EnterNickNameActivity]'s nickname update results.
 */
class NicknameResultCollector<T>(
  @JvmField val activity: EnterNickNameActivity,
) : FlowCollector<T> {

  /**
   * A stored nickname opens the screen the wallet's flow (DeviceLinkFlow) picks next; a refusal is shown.
   */
  override suspend fun emit(value: T) {
    when (value) {
      is Resource.SuccessResource<*> -> {
        activity.sdkPreferenceManager.setUserNickName(activity.nickname)
        val flow = (activity.application as VelvilixApp).sessionDependencies!!.gateway
        flow.context = activity
        DeviceLinkFlow.launchAppScreen(flow)
        activity.finish()
      }
      is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
      else -> {}
    }
  }

  companion object {
    init {
      // Registers the native emit when the class is first loaded, before a collector is used.
      Loader.l(756951358)
    }
  }
}
