/*
 * Shows the media attachment popup by inflating its ViewStub on first use and re-showing it
 * afterwards, keeping a view binding to the inflated layout. Each button setter attaches the
 * caller's lambda to the matching view through that binding. The setters therefore only take
 * effect once showMediaAttachmentView has inflated the stub; called earlier, the null binding
 * makes them no-ops.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View
import android.view.ViewStub
import com.app.velvilix.databinding.MediaAttachmentLayoutBinding
import app.util4.hideView
import app.util4.showView

class MediaAttachmentDelegateImpl : MediaAttachmentDelegate {

    private var viewStub: ViewStub? = null
    private var binding: MediaAttachmentLayoutBinding? = null

    override fun isPopupContainerVisible(): Boolean {
        // False before any stub is given or while the binding is still unset.
        return viewStub != null && binding?.popUpContainer?.visibility == View.VISIBLE
    }

    override fun showMediaAttachmentView(
        viewStub: ViewStub?
    ) {
        this.viewStub = viewStub
        viewStub?.let {

            // An inflated ViewStub has no parent, so a null parent means the layout exists and
            // only needs showing.
            if (viewStub.parent == null) {
                viewStub.showView()
            }

            else {
                // The binding is captured only on this first inflation and is reused by the click
                // setters.
                viewStub.setOnInflateListener { _, inflated ->
                    binding = MediaAttachmentLayoutBinding.bind(inflated)
                }
                viewStub.inflate()
            }

        }

    }

    override fun setLocationButtonClickListener(onClick: View.() -> Unit) {
        // onClick is an extension lambda, so it runs with the clicked view as its receiver.
        binding?.locationTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setContactButtonClickListener(onClick: View.() -> Unit) {
        binding?.contactsTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setDocumentButtonClickListener(onClick: View.() -> Unit) {
        binding?.documentsTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setGalleryButtonClickListener(onClick: View.() -> Unit) {
        binding?.galleryTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setCameraButtonClickListener(onClick: View.() -> Unit) {
        binding?.cameraTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setAudioButtonClickListener(onClick: View.() -> Unit) {
        binding?.audioTxtView?.setOnClickListener { onClick.invoke(it) }
    }

    override fun setPopupContainerClickListener(onClick: View.() -> Unit) {
        binding?.popUpContainer?.setOnClickListener { onClick.invoke(it) }
    }

    override fun hideMediaAttachmentContainerView() {
        viewStub?.hideView()
    }
}
