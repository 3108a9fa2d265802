package app.avatar.ui2

import e1.C_2

/**
 * Calls [action]'s `b()` only when [runAction] is `true`; otherwise does nothing.
 *
 * @property runAction Condition controlling whether [action] is called.
 * @property action The object whose `b()` is called when [runAction] is true.
 */
class ConditionalActionLambda(
    private val runAction: Boolean,
    private val action: C_2
) {

    /**
     * Calls [action] if [runAction] is `true`.
     */
    operator fun invoke() {
        // When runAction is false this call has no effect, so the flag is fixed once at
        // construction.
        if (runAction) action.b()
    }
}
