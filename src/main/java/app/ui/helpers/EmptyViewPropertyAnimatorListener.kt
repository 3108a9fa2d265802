package app.ui.helpers

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * Listener de animação de propriedade que não executa ações.
 */
internal class EmptyViewPropertyAnimatorListener : ViewPropertyAnimatorListener {

    /**
     * All three callbacks do nothing, so this listener can be attached only to satisfy the
     * interface.
     */
    public override fun onAnimationCancel(view: View) {
    }

    public override fun onAnimationEnd(view: View) {
    }

    public override fun onAnimationStart(view: View) {
        // no-op
    }

}
