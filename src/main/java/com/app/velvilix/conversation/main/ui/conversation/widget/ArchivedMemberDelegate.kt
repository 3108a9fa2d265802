/*
 * Contract for showing, setting the text of, and hiding an archived-member view that is inflated
 * from a ViewStub.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub

interface ArchivedMemberDelegate {
    fun showArchivedMemberView(viewStub: ViewStub?)
    fun setArchivedMemberText(text: String)
    fun dismissArchivedMemberView()
}
