/*
 * Runnable that hides the binding's group view whenever it is run.
 */
package app.calling.ui

import app.ui.binding.CoordinatorBinding
import app.util4.hideView

class GroupShareRunnable(private val binding: CoordinatorBinding) : Runnable {

    override fun run() {
        binding.group.hideView()
    }
}
