/*
 * Declares native create, invoke and invokeSuspend entry points tied to a VelvilixApp; their
 * bodies are supplied through JNI.
 */
package app.di

import com.app.velvilix.VelvilixApp
import velvilix.Loader
import kotlin.coroutines.Continuation

class AppSyncLambda(private val app: VelvilixApp) {

    external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external fun invoke(scope: Any?, completion: Any?): Any?

    external fun invokeSuspend(result: Any?): Any?

    companion object {

        init {
            // Runs once when the class is initialized, before any external method is reachable.
            Loader.l(-166741506)
        }
    }
}
