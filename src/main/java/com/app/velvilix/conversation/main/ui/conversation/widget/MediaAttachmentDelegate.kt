/*
 * Contract for the media attachment popup shown from a ViewStub: whether its container is visible,
 * showing and hiding it, and registering click handlers for each attachment type and for the
 * container, with the clicked View as the handler's receiver.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View
import android.view.ViewStub

interface MediaAttachmentDelegate {
    fun isPopupContainerVisible(): Boolean

    fun showMediaAttachmentView(viewStub: ViewStub?)

    fun setLocationButtonClickListener(onClick: View.() -> Unit)

    fun setContactButtonClickListener(onClick: View.() -> Unit)

    fun setDocumentButtonClickListener(onClick: View.() -> Unit)

    fun setGalleryButtonClickListener(onClick: View.() -> Unit)

    fun setCameraButtonClickListener(onClick: View.() -> Unit)

    fun setAudioButtonClickListener(onClick: View.() -> Unit)

    fun setPopupContainerClickListener(onClick: View.() -> Unit)

    fun hideMediaAttachmentContainerView()
}
