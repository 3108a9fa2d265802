package app.ui.helpers

import android.animation.Animator

/**
 * Ação de animação que não faz nada.
 */
internal class NoOpAnimatorAction : (Animator) -> Unit {

    /**
     * Used where an animator callback is required but no action is wanted.
     */
    override fun invoke(animator: Animator) {
    }
}
