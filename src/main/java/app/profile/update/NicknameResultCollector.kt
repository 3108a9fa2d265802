package app.profile.update

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [EnterNickNameActivity]; [emit] is native and registered through [Loader].
 */
class NicknameResultCollector<T>(
  @JvmField val activity: EnterNickNameActivity,
) : FlowCollector<T> {

  /**
   * Native emit; the activity field is the only state this collector holds for it.
   */
  external override suspend fun emit(value: T)

  companion object {
    init {
      // Registers the native emit when the class is first loaded, before a collector is used.
      Loader.l(756951358)
    }
  }
}
