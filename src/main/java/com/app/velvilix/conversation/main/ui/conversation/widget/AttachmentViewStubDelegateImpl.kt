/*
 * Inflates the attachment ViewStub once and afterwards only shows or hides it. The click handler
 * is attached only at inflation, inside the inflate listener.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import app.focus.setClickFunction
import app.ui.binding.DualViewBinding
import app.util4.hideView
import app.util4.showView

class AttachmentViewStubDelegateImpl: AttachmentViewStubDelegate {

    private var binding: DualViewBinding? = null
    private var viewStub: ViewStub? = null
    private var onClickAttachListener: (() -> Unit)? = null

    override fun showAttachmentView(viewStub: ViewStub?, onClickAttachListener: () -> Unit) {
        this.viewStub = viewStub
        this.onClickAttachListener = onClickAttachListener
        viewStub?.run {
            if (this.parent != null) {
                // The inflated view calls the lambda that was passed with the inflating call.
                // Later calls update the onClickAttachListener field, but they do not rebind the
                // click on the inflated view.
                this.setOnInflateListener { stub, inflated ->
                    binding = DualViewBinding.bind(inflated)
                    inflated.setClickFunction { onClickAttachListener.invoke() }
                }
                this.inflate()
            }
            else {
                this.showView()
            }
        }
    }

    override fun hideAttachmentView() {
        viewStub?.hideView()
    }

}
