package app.ui.helpers

import android.animation.Animator

/**
 * Listener genérico de animação que delega callbacks para lambdas opcionais.
 */
internal class AnimatorCallbacks(
    private val onRepeat: ((Animator) -> Unit)?,
    private val onEnd: ((Animator) -> Unit)?,
    private val onCancel: ((Animator) -> Unit)?,
    private val onStart: ((Animator) -> Unit)?,
) : Animator.AnimatorListener {

    /**
     * Chamado quando a animação é cancelada.
     */
    override fun onAnimationCancel(animation: Animator) {
        // Each callback is optional, and a null one makes that event a no-op.
        if (this.onCancel != null) {
            this.onCancel.invoke(animation)
        }
    }

    /**
     * Chamado quando a animação termina.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (this.onEnd != null) {
            this.onEnd.invoke(animation)
        }
    }

    /**
     * Chamado quando a animação se repete.
     */
    override fun onAnimationRepeat(animation: Animator) {
        if (this.onRepeat != null) {
            this.onRepeat.invoke(animation)
        }
    }

    /**
     * Chamado quando a animação inicia.
     */
    override fun onAnimationStart(animation: Animator) {
        if (this.onStart != null) {
            this.onStart.invoke(animation)
        }
    }
}
