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
    public override fun a(view: View?) {
    }

    public override fun b(view: View) {
    }

    public override fun c(view: View) {
        // no-op
    }

}
