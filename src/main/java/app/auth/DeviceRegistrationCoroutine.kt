/*
 * Declares, for the device-authorization screen, an outer and a nested object with the create,
 * invoke and invokeSuspend entry points that the Kotlin-written device coroutines implement; all
 * six are external here.
 */
package app.auth

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity
import velvilix.Loader
import kotlin.coroutines.Continuation

// Method bodies are native; Loader binds them when the class is initialized.
class DeviceRegistrationCoroutine(val activity: AuthorizeNewDeviceActivity) {
    external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external fun invoke(value: Any?, completion: Any?): Any?

    external fun invokeSuspend(result: Any?): Any?

    class DeviceRegistrationInnerCoroutine(val activity: AuthorizeNewDeviceActivity) {
        external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external fun invoke(value: Any?, completion: Any?): Any?

        external fun invokeSuspend(result: Any?): Any?

        companion object {
            // The nested class is initialized on its own, so its natives are bound at its own
            // first use.
            init {
                Loader.l(1427323155)
            }
        }
    }

    companion object {
        init {
            Loader.l(1673539196)
        }
    }
}
