/*
 * Declares a two-argument suspend lambda and a FlowCollector, both tied to a SecurityActivity,
 * whose method bodies are native. The static initializer of each class calls Loader.l to bind
 * those bodies before first use. The Kotlin side therefore holds only signatures and the fields
 * the native code reads. label follows the SuspendLambda convention of recording where execution
 * resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.security

import com.galtero.sdk.ui.settings.security.SecurityActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

class SecurityActivityLambda(
    @JvmField val activity: SecurityActivity,
    continuation: Continuation<in SecurityActivityLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    external override fun invokeSuspend(result: Result<Any?>): Any?

    class SecurityEmitter<T>(@JvmField val activity: SecurityActivity) : FlowCollector<T> {
        external override suspend fun emit(value: T)

        class NativeTable {
            companion object {
                @JvmField
                var values: IntArray? = null

                init {
                    Loader.l(-204048086)
                    // Runs after Loader.l, because this native setup must be bound before it is
                    // called.
                    `$velvilix$COI`()
                }

                @JvmStatic
                private external fun `$velvilix$COI`()
            }
        }

        companion object {
            init {
                // Binds the native method bodies of this class.
                Loader.l(-1579600881)
            }
        }
    }

    companion object {
        init {
            // Binds the native method bodies of this class.
            Loader.l(-1511997449)
        }
    }
}
