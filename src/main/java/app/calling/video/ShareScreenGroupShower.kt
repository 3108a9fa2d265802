/*
 * A Runnable that hides the group view in the coordinator binding when run.
 */
package app.calling.video

import app.ui.binding.CoordinatorBinding
import app.util4.hideView

class ShareScreenGroupShower(
    private val binding: CoordinatorBinding
) : Runnable {
    override fun run() {
        binding.group.hideView()
    }
}
