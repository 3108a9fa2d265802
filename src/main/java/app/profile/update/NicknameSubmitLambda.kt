package app.profile.update

import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import velvilix.Loader
import kotlin.coroutines.Continuation

/**
 * Coroutine block run for [EnterNickNameActivity]; its bodies are native and registered through [Loader].
 */
class NicknameSubmitLambda(
  @JvmField val activity: EnterNickNameActivity,
  @JvmField val completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {

  /**
   * Native body; registration happens in the companion initializer below, which must run before
   * any call.
   */
  external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

  /**
   * Native invoke; both arguments are untyped here, so the types are checked on the native side.
   */
  external override fun invoke(p1: Any?, p2: Any?): Any?

  external fun invokeSuspend(result: Any?): Any?

  companion object {
    init {
      // Registers the native bodies when the class is first loaded, before any instance is used.
      Loader.l(-1820009820)
    }
  }
}
