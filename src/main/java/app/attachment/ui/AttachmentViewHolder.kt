/*
 * Binds a Message to one attachment row in a list. It resolves the file Uri and mime type, fills
 * in the date, conversation and sender labels, then picks a GIF, video or image layout. For every
 * kind except GIFs, it also loads the thumbnail through Glide. The lateinit fields uri, type and
 * mimeType are written during bindItem and read by ClickHandler when the thumbnail is tapped, so
 * bindItem must run before any click.
 */
package app.attachment.ui

import android.net.Uri
import androidx.core.net.toUri
import app.call.bridge.ChatUtils2
import app.contactlist.holders.BaseItemHolder
import com.app.velvilix.conversation.main.entities.Conversation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.binding.AttachmentItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.bumptech.glide.Glide
import java.io.File

class AttachmentViewHolder<T : Any>(
	val binding: AttachmentItemBinding,
	val itemClickListener: (Any) -> Unit
): BaseItemHolder<T>(itemClickListener, binding.root) {
	lateinit var type: Attachment.Type
	lateinit var mimeType: String
	lateinit var uri: Uri

	/**
	 * Holds mediaThumbnail; Glide loads it in place of uri when the message has no file path.
	 */
	lateinit var thumb: String


	override fun bindItem(item: T) {
		super.bindItem(item)
		// The cast assumes every item bound here is a Message; any other T throws
		// ClassCastException.
		with(item as Message) {
			// A null or empty path gives Uri.EMPTY, whose toString() is empty, and that later
			// makes Glide load thumb instead.
			uri =this.relativeFilePath.let{ if (it.isNullOrEmpty()) Uri.EMPTY else File(it).toUri() }
			// An unrecognised type becomes "", which fails both the GIF and video checks and lands
			// in the image branch.
			this@AttachmentViewHolder.mimeType = MimeUtils.guessMimeTypeFromUri(bindingView.context, uri) ?: ""
			thumb = this.mediaThumbnail
			val messageSentDate = this.timeSent
			binding.textViewDate.run { text = UIHelper.customTimeForChat(context, messageSentDate) }

			val conversation = this.conversation
			val conversationIsGroup = conversation?.mode == Conversation.MODE_MULTI

			val conversationName = XmppConnectionService.xmppConnectionServiceRef?.getConversationUuidName(this.conversationUuid)
			val name = UIHelper.getMessageDisplayName(this)

			val conversationNameTextView = binding.textViewConversationName
			val messageUserNameTextView = binding.textViewContactName
			val context = binding.root
			val messageCaptionTextView = binding.textViewCaption

			if (conversationIsGroup) {
				conversationNameTextView.text = conversationName ?: ""
				// Received messages get "name:" while own messages get the plain "you" string;
				// showMediaCaption appends the missing colon later.
				messageUserNameTextView.text = if(isMessageConsiderAsReceivedMessage(this)) "$name:" else VelvilixApp.instance.getString(R.string.you)
				showView(messageUserNameTextView)
				showView(messageCaptionTextView)
			} else {
				conversationNameTextView.text = EmojiWrapper.transform(conversationName ?: "")
				if (!isMessageConsiderAsReceivedMessage(this)) {
					messageUserNameTextView.text = context.context.getString(R.string.you)
					showView(messageUserNameTextView)
					showView(messageCaptionTextView)
				} else {
					// Clearing the label matters because showMediaCaption reads this text as the
					// caption prefix, so a received one-to-one caption gets no sender prefix.
					messageUserNameTextView.text = ""
					hideView(messageUserNameTextView)
					showView(messageCaptionTextView)
				}
			}


			val thumbnailImageView = binding.imageViewThumbnail
			// A new kind-0 ClickHandler on each bind ties the tap to this holder and the message
			// just bound.
			thumbnailImageView.setOnClickListener(ClickHandler(0,this@AttachmentViewHolder,item))



			if(this@AttachmentViewHolder.mimeType == "image/gif"){
				this@AttachmentViewHolder.type = Attachment.Type.IMAGE_GIF

				thumbnailImageView.setImageURI(uri)
				showView(binding.imageViewMediaType)
				hideView(binding.textViewDuration)
				hideView(binding.layoutMediaInfo)

				binding.imageViewMediaType.setImageResource(R.drawable.gif_icon)

				messageCaptionTextView.text = context.context.getString(R.string.gif)
				messageCaptionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_preview_gif,0,0,0)
				// GIFs are shown directly, without loading through Glide
				return
			}else if (this@AttachmentViewHolder.mimeType.startsWith("video/")) {
				this@AttachmentViewHolder.type = Attachment.Type.VIDEO
				showView(binding.imageViewMediaType)
				showView(binding.textViewDuration)
				// When videoDuration is null or empty, the text is computed once with ChatUtils2
				// and written back into fileParams, so later binds reuse it; a null result shows
				// an empty duration.
				var duration = this.fileParams.videoDuration
				val duration2 = if (duration.isNullOrEmpty()) null else duration
				if (duration2 == null) {
					val duration3 = ChatUtils2.getMediaDurationText(this)
					this.fileParams.videoDuration = duration3
					duration = duration3
				}
				binding.textViewDuration.text = duration ?: ""
				binding.imageViewMediaType.setImageResource(R.drawable.video_icon)

				// A non-empty caption replaces the generic "video" label with the sender-prefixed
				// caption.
				if((this.mediaCaption?:"").isNotEmpty()){
					showMediaCaption(this)
				}else{
					if (conversationIsGroup || !isMessageConsiderAsReceivedMessage(this)) showView( messageUserNameTextView)
					showView( binding.textViewDate)
					messageCaptionTextView.text = context.context.getString(R.string.video)
					messageCaptionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_preview_video, 0, 0, 0)
				}

			}else{
				this@AttachmentViewHolder.type = Attachment.Type.IMAGE
				hideView(binding.imageViewMediaType)
				hideView(binding.layoutMediaInfo)

				// A null caption counts as empty here, so the generic photo label and icon are
				// used.
				if((this.mediaCaption?:"").isEmpty()){
					showView(binding.textViewDate)
					messageCaptionTextView.text = context.context.getString(R.string.photo)
					messageCaptionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_preview_photo,0,0,0)
				}else{
					showMediaCaption(this)
				}
			}

			// Takes the file uri when present, otherwise the thumb string; the imagewhitecolored
			// colour shows while loading and on failure.
			Glide.with(thumbnailImageView.context)
				.load(if(uri.toString().isEmpty()) thumb else uri)
				.placeholder(R.color.imagewhitecolored)
				.error(R.color.imagewhitecolored)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
				.into(thumbnailImageView)
		}


	}

	/**
	 * Reads the name view's current text, so it must run after bindItem sets the sender label.
	 * With a caption "Hi", the label "Ann:" gives "Ann:Hi", an empty label gives "Hi", and a label
	 * without a colon gets one inserted. It hides the date and the name and clears the leading
	 * icon.
	 */
	private fun showMediaCaption(message: Message) {
		binding.textViewDate.run { hideView(this) }
		binding.textViewCaption.run { setCompoundDrawablesWithIntrinsicBounds(0,0,0,0) }
		binding.textViewContactName.run { hideView(this) }
		val label = binding.textViewContactName.text.toString()
		binding.textViewCaption.run { text = "${if (label.isEmpty() || label.endsWith(":")) label else "$label:"}${message.mediaCaption}" }
	}
}
