/*
 * Launches a coroutine in the captured scope whose body is a DismissOnResumeLambda built around
 * the captured callback, and returns without awaiting the job.
 */
package app.amount.sheet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopedLaunchAction implements Function0<Unit> {
    public final CoroutineScope $coroutineScope;

    public final Function0<Unit> $onResumeListener;

    public ScopedLaunchAction(CoroutineScope coroutineScope, Function0<Unit> onResumeListener) {
        this.$coroutineScope = coroutineScope;
        this.$onResumeListener = onResumeListener;
    }

    /**
     * Launches [DismissOnResumeLambda] for [$onResumeListener] in
     * [$coroutineScope].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // The lambda object itself is handed to launch as the coroutine block, so a new one is
        // created on every invocation.
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissOnResumeLambda(this.$onResumeListener));
        return Unit.INSTANCE;
    }
}
