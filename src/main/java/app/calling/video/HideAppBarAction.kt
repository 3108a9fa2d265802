/*
 * A no-argument callback that makes the call screen's app bar visible when invoked.
 */
package app.calling.video

import app.ui.binding.CallScreenBinding
import app.util4.showView

class HideAppBarAction(
    val binding: CallScreenBinding
) : Function0<Unit> {
    override fun invoke() {
        binding.appBar.showView()
    }
}
