/*
 * Binds one conversation to a row: the name with direction handling, a preview line with an
 * optional leading icon taken from the last message, an avatar chosen by conversation mode, and a
 * selection checkbox. The checkbox listener is removed at the start of binding and attached again
 * at the end, so restoring isChecked on a recycled row fires no selection change. The preview is
 * built in stages. Some message types and states are handled first, then a per-type branch sets
 * text and icon, and finally certain types and ephemeral messages replace the text. The last
 * message is also saved on the conversation as cloneLastMessage.
 */
package selectconversation

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.avatar.ui.AvatarBinder
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.ContactUtil
import app.call.bridge.ConversationHelper
import app.config3.CommunicationUrlHolder
import app.disappear2.getDisappearLabel
import app.ui.binding.ConversationRowBinding
import app.ui.helpers.isAdminAddress
import app.ui.helpers.setNormalStyle
import app.ui.helpers.setSelectedStyle
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import color.utils.ColorUtils
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.IrregularUnicodeDetector
import com.app.velvilix.conversation.main.utils.UIHelper
import com.bumptech.glide.Glide
import com.app.velvilix.conversation.main.xmpp.Jid

class ConversationViewHolder(private val binding: ConversationRowBinding, val onConversationSelectionChanged: CheckChangeReference) : BindingViewHolder<Conversation>(binding.root) {
    /**
     * A message counts as ephemeral only when it has a non-zero expiry and is not type 7. Any
     * message with expiresIn 0 is never ephemeral.
     */
    private fun isEphemeral(message: Message): Boolean = message.expiresIn != 0L && message.type != 7
    override fun bindItem(item: Conversation) {
        val conversation = item
        // The listener must be detached before isChecked is set further down. Otherwise the
        // previous conversation's listener would react to the recycled row's new state.
        binding.checkBox.setOnCheckedChangeListener(null)
        val conversationName: CharSequence? = conversation.conversationName
        val conversationNameView = binding.nameText
        val rtl = ColorUtils.isRtl(binding.root.context)
        // In RTL layouts a phone-number name is forced LTR so its digits keep their order, and END
        // gravity keeps it aligned to the right; any other name gets the defaults back.
        if (rtl && PhoneNumberUtils.isGlobalPhoneNumber(conversationName.toString())) {
            conversationNameView.textDirection = View.TEXT_DIRECTION_LTR
            conversationNameView.gravity = Gravity.END
        } else {
            conversationNameView.textDirection = View.TEXT_DIRECTION_INHERIT
            conversationNameView.gravity = Gravity.START
        }
        // Names that are Jid instances are styled by IrregularUnicodeDetector. Every other name
        // goes through the emoji transform.
        conversationNameView.text =
            if (conversationName is Jid) IrregularUnicodeDetector.style(
                conversationNameView.context,
                conversationName
            ) else EmojiWrapper.transform(conversationName)

        // The message found here drives the whole preview and is also stored on the conversation.
        val message = ConversationHelper.getLastMessage(conversation)
        val contact: Contact? = conversation.contact
        String.ignoreStringCompanion()
        conversation.cloneLastMessage = message
        val context: Context = binding.root.context
        val textView = binding.previewText
        // An icon value of 0 means no icon. The check after the preview is built hides the icon
        // view and removes the text padding in that case.
        var icon = 0
        var displayString: CharSequence? = null
        // Direction and gravity are reset on each bind because a recycled row may still carry the
        // LTR/END setting from a type-19 preview.
        textView.textDirection = View.TEXT_DIRECTION_LOCALE
        textView.gravity = Gravity.START
        if (message != null) {
            // Type 104 is tested before deletion, so a deleted type-104 message still shows the
            // change-number text.
            if (message.type == 104) {
                textView.setTextAppearance(R.style.TextAppearance_Conversations_Caption_Small)
                setNormalStyle(textView)
                displayString = UIHelper.getModifiedChangeNumberMessage(message, itemView.context)
            } else {
                textView.setTextAppearance(R.style.TextAppearance_Conversations_Caption_Small)
                if (message.isDeleted()) {
                    setSelectedStyle(textView)
                    displayString = context.getString(R.string.message_deleted_message)
                } else if (contact?.jid?.local == "chatbot") {
                    displayString = context.getString(R.string.about_title)
                    setNormalStyle(textView)
                } else if (contact?.jid != null && contact.jid.isAdminAddress && message.type == 0 && ChatUtils2.containsHtmlTag(message.body)) {
                    displayString = ChatUtils2.htmlToPlainSpannable(message.body)
                    setNormalStyle(textView)
                } else {
                    setNormalStyle(textView)
                    when (message.type) {
                        7, 71 -> {
                            val callType = message.callType
                            val callDirection = message.callDirection
                            val callStatus = message.callStatus
                            val timeSent = message.timeSent
                            // An unset (non-positive) call start or end is replaced by timeSent.
                            // For example, a call with a recorded start but no end is measured
                            // from the start to timeSent.
                            val timeDifference = UIHelper.getTimeDifference(
                                if (message.callStartTime > 0L) message.callStartTime else timeSent,
                                if (message.callEndTime > 0L) message.callEndTime else timeSent
                            )
                            displayString = CallUtils.getCallHistoryText(callDirection, callStatus, context, timeDifference)
                            icon = CallUtils.getCallIconRes(callType, callDirection, callStatus)
                        }

                        11 -> {
                            // Type 11 shows the execute icon only when the message is not
                            // ephemeral. The text is always the sender name.
                            if (isEphemeral(message)) {
                                icon = 0
                            } else {
                                icon = R.drawable.ic_call_execute_exp
                            }
                            displayString = ContactUtil.getSenderName(message)
                        }

                        61, 62, 66 -> {
                            displayString = ChatUtils2.getMessageTypeLabel(message, itemView.context, false)
                            icon = ChatUtils2.getViewOnceIconRes(message)
                        }

                        else -> {
                            val data =
                                UIHelper.getMessagePreview(context, message, 0, null)
                            // Type-19 previews in RTL layouts are forced LTR with END gravity, the
                            // same treatment a phone-number name gets above.
                            if (message.type == 19 && ColorUtils.isRtl(
                                    binding.root.context
                                )
                            ) {
                                textView.textDirection = View.TEXT_DIRECTION_LTR
                                textView.gravity = Gravity.END
                            } else {
                                textView.textDirection = View.TEXT_DIRECTION_LOCALE
                                textView.gravity = Gravity.START
                            }
                            // The icon is decided by the first test that matches, in this order.
                            // Ephemeral gives no icon. A geo URI gives the location icon. Any
                            // collegeMessage list gives the play icon if its first entry is type
                            // 51, otherwise the image icon, and an empty list also gives the image
                            // icon. A file, image or downloadable message is decided by mime type.
                            if (isEphemeral(message)) icon =
                                0 else if (message.isGeoUri()) icon = R.drawable.ic_location_contact else if (message.collegeMessage != null) icon =
                                if (message.collegeMessage?.firstOrNull()?.type == 51) R.drawable.ic_play_icon else R.drawable.image_default_message else if (message.isFileOrImage() || message.treatAsDownloadable()) {
                                // "image/gif" is matched exactly before the major type is looked
                                // at, so GIFs don't get the generic image icon.
                                when ((if (message.mimeType == null) "" else message.mimeType)) {
                                    "image/gif" -> icon = R.drawable.ic_gif_base
                                    else -> {
                                        // Only the part before the first slash is compared. For
                                        // example, "video/mp4" gives "video". A null or
                                        // unrecognised mime type falls to the document icon.
                                        when ((message.mimeType ?: "").split("/".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .firstOrNull()) {
                                            "audio" -> when (message.type) {
                                                // Audio mime types give the voice icon only for type
                                                // 53 whose body ends in "m4a", ignoring case. Other
                                                // type-53 and type-58 audio get the audio icon, and
                                                // audio of any other type gets the document icon.
                                                53 -> icon =
                                                    if (message.body.endsWith(
                                                            "m4a",
                                                            true
                                                        )
                                                    ) R.drawable.ic_voice_attachment else R.drawable.audio_foreground

                                                58 -> icon =
                                                    R.drawable.audio_foreground

                                                else -> icon = R.drawable.ic_preview_document
                                            }

                                            "video" -> icon = R.drawable.ic_play_icon
                                            "image" -> icon = R.drawable.image_default_message
                                            else -> icon = R.drawable.ic_preview_document
                                        }
                                    }
                                }
                            }

                            // A non-empty media caption is preferred. Otherwise the first value of
                            // the preview pair is used, or an empty string if it is null.
                            if (!TextUtils.isEmpty(message.mediaCaption)) {
                                displayString = ChatUtils2.htmlToPlainSpannable(message.mediaCaption)
                            } else {
                                displayString = data?.first?.toString() ?: ""
                            }
                            // File, image and downloadable messages keep the caption or preview
                            // text from above without shortening.
                            if (message.isFileOrImage() || message.treatAsDownloadable()) {
                            } else if (message.type == 15) {
                                displayString = UIHelper.getUpdatedMessage(
                                    EmojiWrapper.transform(UIHelper.shorten(data.first)).toString(), null
                                )
                            } else {
                                // Without tagged participants the plain preview replaces the caption
                                if (message.tagParticipants.isEmpty()) {
                                    displayString = data.first
                                }
                                // Whatever text remains, whether the caption or the plain preview,
                                // is shortened and passed through the emoji transform.
                                displayString =
                                    EmojiWrapper.transform(UIHelper.shorten(displayString)).toString()
                            }
                        }
                    }
                    // These types override whatever preview text was computed above
                    when {
                        // Type 59 shows a disappearing-messages label built from the body.
                        message.type == 59 -> displayString = getDisappearLabel(itemView.context, message.body)
                        // Type 60 puts the conversation contact's display name in front of the
                        // body, separated by a space.
                        message.type == 60 -> displayString = message.conversation.contact.displayName + " " + message.body
                        // Because a when takes only its first matching branch, types 59 and 60 win
                        // over the ephemeral text. Any other ephemeral message, including type 11
                        // or 71, shows the ongoing-disappearing string.
                        isEphemeral(message) -> displayString =
                            binding.root.context.getString(R.string.disappearing_messages_ongoing)
                    }
                }
            }
        } else {
            // With no last message the preview is blank and no icon is shown.
            displayString = ""
            icon = 0
        }
        textView.text = displayString
        val iconView = binding.icon
        if (icon == 0) {
            iconView.hideView()
            textView.setPaddingRelative(0, 0, 0, 0)
        } else {
            // The start padding leaves room for the icon, so text and icon don't overlap.
            textView.setPaddingRelative(
                context.resources.getDimension(R.dimen.small_double_margin).toInt(), 0, 0, 0
            )
            iconView.showView()
            iconView.setImageDrawable(ContextCompat.getDrawable(context, icon))
        }
        val contactNew = conversation.contact
        val imageView = binding.avatar
        // Any pending Glide load on this recycled image view is cancelled, so an earlier request
        // cannot overwrite the avatar bound below.
        Glide.with(imageView.context).clear(imageView)
        // An admin badge from a previous binding is cleared here. Only the admin branch below sets
        // it again.
        conversationNameView.setCompoundDrawablesRelative(null, null, null, null)
        // MODE_MULTI and mode 2 bind the conversation avatar. MODE_SINGLE picks by contact. Any
        // other mode throws.
        when (conversation.mode) {
            Conversation.MODE_MULTI -> {
                AvatarBinder.bindAvatar(imageView, conversation, false)
            }

            2 -> {
                AvatarBinder.bindAvatar(imageView, conversation, false)
            }

            Conversation.MODE_SINGLE -> {
                // Admin single chats show the conversation avatar plus a verified badge at the end
                // of the name.
                if (contactNew?.jid != null && contactNew.jid.isAdminAddress) {
                    AvatarBinder.bindAvatar(imageView, conversation, false)
                    val adminDrawable = ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.ic_device_verified_drawable
                    )

                    val size =
                        imageView.context.resources.getDimensionPixelSize(R.dimen.verified_send_icon_size)
                    // Bounds must be set by hand because setCompoundDrawablesRelative, unlike its
                    // intrinsic-bounds variant, draws a drawable only within the bounds it already
                    // has.
                    adminDrawable?.setBounds(0, 0, size, size)
                    if (adminDrawable != null) {
                        conversationNameView.setCompoundDrawablesRelative(
                            null, null, adminDrawable, null
                        )
                    }
                } else if (!contactNew?.jid?.local.isNullOrEmpty() && contactNew?.jid.toString() == CommunicationUrlHolder.ConversationInfo.url) {
                    imageView.setImageResource(R.drawable.ic_add_contact_large)
                    AvatarBinder.bindAvatar(
                        imageView, VelvilixApp.getAppContext().resources.getString(R.string.virtual_account), false
                    )
                } else AvatarBinder.bindAvatar(imageView, contactNew, false)
            }

            else -> {
                throw IllegalStateException("Invalid conversation type")
            }
        }
        // The checkbox shows the conversation's own selection state, set while no listener is
        // attached.
        val isSelected = conversation.isSelected()
        val checkBox = binding.checkBox
        checkBox.isChecked = isSelected
        // A fresh listener is attached last, carrying this conversation and this holder, so only
        // taps made by the user after binding report a change.
        checkBox.setOnCheckedChangeListener(
            ConversationCheckListener(
                conversation,
                this,

                )
        )
    }
}
