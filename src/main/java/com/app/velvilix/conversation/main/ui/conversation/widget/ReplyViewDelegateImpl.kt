/*
 * Shows a reply preview above the message input from a ViewStub, inflating it on first use and
 * binding its child views by hand. showReplyView stores the stub and the cancel callback. It then
 * either inflates the stub, whose inflate listener builds the ReplyBinding and wires the cancel
 * button, or shows the already inflated stub again. The setters write into that binding through
 * safe calls, so before the first inflation they do nothing. hideReplyView hides whichever stub
 * showReplyView last received.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.databinding.ReplyBinding
import ui.bindClick
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R

class ReplyViewDelegateImpl : ReplyViewDelegate {
    /**
     * Null until the stub is inflated; it is assigned once, by the inflate listener.
     */
    private var binding: ReplyBinding? = null
    private var viewStub: ViewStub? = null
    /**
     * Read at click time, so each showReplyView call replaces the action of the cancel button that
     * is already wired.
     */
    private var onCancelButtonClick: (() -> Unit)? = null

    override fun getQuoteMediaImageView(): RoundedImageView? {
        return binding?.quoteMediaImage
    }

    override fun hideReplyView() {
        viewStub?.hideView()
    }

    override fun setNickName(nickName: String) {
        // An empty nickname hides the title view; any other value shows it.
        binding?.nickNameText?.apply {
            text = nickName
            if (nickName.isEmpty()) {
                hideView()
            } else {
                showView()
            }
        }
    }

    override fun setReplyHint(hint: String) {
        binding?.replyHintText?.text = hint
    }

    override fun setReplyName(name: String) {
        binding?.replyNameText?.text = name
    }

    override fun setTextInputHintDrawable(drawableResId: Int?) {
        // A null resource id becomes 0, which leaves no start drawable; the other three sides are
        // always cleared.
        binding?.replyHintText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId ?: 0, 0, 0, 0)
    }

    override fun showReplyView(viewStub: ViewStub?, onCancelButtonClick: () -> Unit) {
        this.viewStub = viewStub
        this.onCancelButtonClick = onCancelButtonClick
        viewStub?.let {
            // A ViewStub leaves its parent when it is inflated, so a parent here means this is the
            // first show and the stub must still be inflated.
            if (it.parent != null) {
                it.setOnInflateListener { _, inflated ->
                    // Bind the inflated layout; the first missing child view fails with its resource name.
                    var missingId = R.id.quote_media_image
                    val quoteMediaImage = ViewBindings.findChildViewById(inflated, R.id.quote_media_image) as RoundedImageView?
                    if (quoteMediaImage != null) {
                        // reply_container and reply_message_text must exist, but they are not
                        // stored in the binding.
                        missingId = R.id.reply_container
                        if ((ViewBindings.findChildViewById(inflated, R.id.reply_container) as ConstraintLayout?) != null) {
                            missingId = R.id.reply_cancel_button
                            val cancelButton = ViewBindings.findChildViewById(inflated, R.id.reply_cancel_button) as AppCompatImageView?
                            if (cancelButton != null) {
                                missingId = R.id.reply_hint_text
                                val replyHintText = ViewBindings.findChildViewById(inflated, R.id.reply_hint_text) as AppCompatTextView?
                                if (replyHintText != null) {
                                    missingId = R.id.reply_name_text
                                    val replyNameText = ViewBindings.findChildViewById(inflated, R.id.reply_name_text) as AppCompatTextView?
                                    if (replyNameText != null) {
                                        missingId = R.id.reply_message_text
                                        if ((ViewBindings.findChildViewById(inflated, R.id.reply_message_text) as AppCompatTextView?) != null) {
                                            missingId = R.id.text_title
                                            val nickNameText =
                                                ViewBindings.findChildViewById(inflated, R.id.text_title) as AppCompatTextView?
                                            if (nickNameText != null) {
                                                // Only reached when all seven lookups succeed; the
                                                // inflated root is cast to ConstraintLayout.
                                                binding = ReplyBinding(
                                                    inflated as ConstraintLayout,
                                                    quoteMediaImage,
                                                    cancelButton,
                                                    replyHintText,
                                                    replyNameText,
                                                    nickNameText,
                                                )
                                                // The click listener needs the binding, so it is
                                                // wired only after the binding is assigned.
                                                initClickListeners()
                                                return@setOnInflateListener
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // missingId holds the id of the first lookup that returned null, e.g.
                    // reply_name_text if the first four lookups passed.
                    val resourceName = inflated.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // ViewStub calls the inflate listener before inflate returns, so binding is set by
                // the time this line finishes.
                it.inflate()
            } else {
                // Later calls reuse the inflated layout and only call showView on the stub.
                it.showView()
            }
        }
    }

    private fun initClickListeners() {
        binding?.cancelButton?.bindClick {
            onCancelButtonClick?.invoke()
        }
    }
}
