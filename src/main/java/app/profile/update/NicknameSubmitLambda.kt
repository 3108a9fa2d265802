package app.profile.update

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine block run for [EnterNickNameActivity]; its remaining bodies are native and registered through [Loader].
 */
@Suppress("UNCHECKED_CAST")
class NicknameSubmitLambda(
  @JvmField val activity: EnterNickNameActivity,
  @JvmField val completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

  /**
   * Native body; registration happens in the companion initializer below, which must run before
   * any call.
   */
  external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

  /** Follows the nickname's profile update results (the view model's messageFlow) with NicknameResultCollector. */
  override fun invoke(p1: Any?, p2: Any?): Any? =
    suspend { activity.viewModel.messageFlow.collect(NicknameResultCollector(activity)) }
      .startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)

  external fun invokeSuspend(result: Any?): Any?

  companion object {
    init {
      // Registers the native bodies when the class is first loaded, before any instance is used.
      Loader.l(-1820009820)
    }
  }
}
