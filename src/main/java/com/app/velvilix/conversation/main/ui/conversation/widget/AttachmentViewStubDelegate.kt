/*
 * Contract for showing a clickable attachment view from a ViewStub and hiding it again.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub

interface AttachmentViewStubDelegate {

    fun showAttachmentView(viewStub: ViewStub?, onClickAttachListener: (() -> Unit))

    fun hideAttachmentView()
}
