@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.splash

import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SplashTask: SuspendLambda(0), Function2<Any?, Any?, Any?> {
    /**
     * The class initializer calls Loader.l with a fixed key before any member runs; the external
     * members depend on it.
     */
    companion object { init { Loader.l(1706615466) } }
    /**
     * Every direct construction throws NullPointerException, so instances never come from this
     * constructor.
     */
    init { throw NullPointerException() }
    public override external fun invokeSuspend(result: Result<Any?>): Any?
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    override external fun invoke(scope: Any?, completion: Any?): Any?
}
