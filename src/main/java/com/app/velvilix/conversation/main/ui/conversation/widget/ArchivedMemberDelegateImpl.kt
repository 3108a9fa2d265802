/*
 * Inflates the archived-member ViewStub once and afterwards only shows or hides it.
 * setArchivedMemberText writes through the binding captured at inflation, so text set before the
 * first show goes nowhere.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import app.ui.binding.TextPairBinding
import app.util4.hideView
import app.util4.showView

class ArchivedMemberDelegateImpl: ArchivedMemberDelegate {

    private var binding: TextPairBinding? = null
    private var viewStub: ViewStub? = null

    override fun showArchivedMemberView(viewStub: ViewStub?) {
        this.viewStub = viewStub
        viewStub?.run {
            // A stub that still has a parent has not been inflated yet, because inflating removes
            // it from its parent; on later calls the code falls through to showView.
            if (this.parent != null) {
                this.setOnInflateListener { stub, inflated ->
                    binding = TextPairBinding.bind(inflated)
                }
                this.inflate()
            }
            else {
                this.showView()
            }
        }
    }

    override fun setArchivedMemberText(text: String) {
        binding?.primary?.text = text
    }

    override fun dismissArchivedMemberView() {
        viewStub?.hideView()
    }
}
