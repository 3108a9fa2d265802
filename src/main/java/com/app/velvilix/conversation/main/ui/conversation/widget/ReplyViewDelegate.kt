/*
 * Contract for the reply preview: showing it from a ViewStub with a cancel callback, hiding it,
 * setting names, hint and drawable, and exposing the quoted media view.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import com.makeramen.roundedimageview.RoundedImageView

interface ReplyViewDelegate {
    fun showReplyView(viewStub: ViewStub?, onCancelButtonClick: (() -> Unit))

    fun hideReplyView()

    fun setReplyName(name: String)

    fun setNickName(nickName: String)

    fun setTextInputHintDrawable(drawableResId: Int?)

    fun setReplyHint(hint: String)

    fun getQuoteMediaImageView(): RoundedImageView?
}
