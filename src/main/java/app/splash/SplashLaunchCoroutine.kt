@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.splash

import app.remote.config.InfoBaseResponse
import com.app.velvilix.ui.splash.SplashActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Arity 2 matches Function2, so this is invoked with a scope and a completion; the activity is
 * kept for the external body.
 */
class SplashLaunchCoroutine(
    @JvmField val activity: SplashActivity,
    completion1: Continuation<Any?>?
) : SuspendLambda(2, completion1), Function2<Any?, Any?, Any?> {
    /**
     * Each nested class loads its own code through Loader.l in its companion initializer before
     * its external members can run.
     */
    companion object { init { Loader.l(1533984648) } }
    /**
     * label holds the suspension state of the coroutine; it starts at 0.
     */
    @JvmField var label = 0
    public override external fun invokeSuspend(result: Result<Any?>): Any?
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    override external fun invoke(scope: Any?, completion: Any?): Any?

    class SplashError(
        @JvmField val activity: SplashActivity,
        completion1: Continuation<Any?>?
    ) : SuspendLambda(2, completion1), Function2<Any?, Any?, Any?> {
        companion object { init { Loader.l(-1412933535) } }
        @JvmField var label = 0
        // result keeps a value between suspension points, next to label.
        @JvmField var result: Any? = null
        public override external fun invokeSuspend(result: Result<Any?>): Any?
        override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
        override external fun invoke(scope: Any?, completion: Any?): Any?

        class SplashFinishAction(
            @JvmField val activity: SplashActivity
        ) : Function0<Any?> {
            companion object { init { Loader.l(-373263280) } }
            override external fun invoke(): Any?
        }
        class SplashNavigateAction(
            @JvmField val activity: SplashActivity
        ): Function0<Any?> {
            companion object { init { Loader.l(1648606801) } }
            override external fun invoke(): Any?
        }
        class SplashRetryAction(
            @JvmField val activity: SplashActivity
        ) : Function0<Any?> {
            companion object { init { Loader.l(289666817) } }
            override external fun invoke(): Any?
        }
        // This action also carries the InfoBaseResponse it is created with, unlike the other
        // actions.
        class SplashErrorAction(
            @JvmField val activity: SplashActivity,
            @JvmField val result: InfoBaseResponse
        ): Function0<Any?> {
            companion object { init { Loader.l(-1792576970) } }
            override external fun invoke(): Any?
        }
    }
}
