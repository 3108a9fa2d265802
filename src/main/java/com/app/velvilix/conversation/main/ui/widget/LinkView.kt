/*
 * Shows a link preview card inside a chat message. bind fills the title, description and host
 * text, passes the image and play icon to linkUtils, and sets a click listener. On click, the
 * link's mediaType is turned into an Events callback. The view inflates its layout during
 * construction. Base URLs from the injected settings are used to tag join-group and join-channel
 * links, in a coroutine that bind starts.
 */
package com.app.velvilix.conversation.main.ui.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.log.Logger2 as Logger
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.utils.LinksMediaType
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.di.ApplicationScope
import com.makeramen.roundedimageview.RoundedImageView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.call.bridge.ChatUtils2.showGenericErrorDialog
import app.util4.extractHost
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName

class LinkView : Hilt_LinkView {
    private var imgPreview: RoundedImageView? = null
    private var imageViewPlayIcon: AppCompatImageView? = null

    private var txtTitle: TextView? = null
    private var txtSource: TextView? = null
    private var txtDesc: TextView? = null
    private var linkContainer: ViewGroup? = null

    @Inject
    lateinit var preferenceManager : SecureSettings

    @Inject
    @ApplicationScope
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    lateinit var linkUtils : LinksUtils

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after the superclass constructor, so the child views are looked up once per instance,
     * before any bind call.
     */
    init {
        init()
    }

    /**
     * Sets mediaType to the type of the first base URL the link starts with, in list order, and
     * leaves it unchanged if none match. Both the add-to-group QR URL and the conference-call URL
     * map to JOIN_GROUP_VIA_LINK. The work runs in a new scope on defaultDispatcher and bind does
     * not wait for it, so the type may change after bind returns. launchUrl reads the type only at
     * click time.
     */
    private fun checkLinkForJoinGroup(metaData: LinksMetadata) {
        CoroutineScope(defaultDispatcher).launch {
            val linksMap = listOf(
                preferenceManager.getAddToGroupQrBaseUrl() to LinksMediaType.JOIN_GROUP_VIA_LINK,
                preferenceManager.getString("joinConfCallBaseUrl", true) to LinksMediaType.JOIN_GROUP_VIA_LINK,
                preferenceManager.getAddToChannelQrBaseUrl() to LinksMediaType.JOIN_CHANNEL_VIA_LINK
            )

            val mediaTypePair = linksMap.firstOrNull {
                metaData.link.startsWith(it.first)
            }

            mediaTypePair?.let { metaData.mediaType = it.second }
        }
    }

    private fun init() {
        // Any id that is missing from the layout leaves its field null, and the null-safe calls
        // elsewhere tolerate that.
        val layout = inflate(context, R.layout.pd_layout_link, this)
        linkContainer = layout.findViewById(R.id.link_container)
        imgPreview = layout.findViewById(R.id.img_link_preview)
        imageViewPlayIcon = layout.findViewById(R.id.imageViewPlayIcon)
        txtTitle = layout.findViewById(R.id.textViewWebsiteTitle)
        txtSource = layout.findViewById(R.id.textViewWebsiteUrl)
        txtDesc = layout.findViewById(R.id.textViewWebsiteDescription)
    }

    /**
     * Each text is filled and shown when its value is non-empty and hidden otherwise. The source
     * line shows only the link's host, not the full link.
     */
    private fun handleTextData(metaData: LinksMetadata) {
        if (!TextUtils.isEmpty(metaData.title)) {
            txtTitle?.text = metaData.title
            txtTitle?.showView()
        } else {
            txtTitle?.hideView()
        }
        if (!TextUtils.isEmpty(metaData.description)) {
            txtDesc?.text = metaData.description
            txtDesc?.showView()
        } else {
            txtDesc?.hideView()
        }

        if (!TextUtils.isEmpty(metaData.link)) {
            txtSource?.text = metaData.link.extractHost()
            txtSource?.showView()
        } else {
            txtSource?.hideView()
        }
    }

    fun hide() {
        linkContainer?.hideView()
    }

    fun show() {
        linkContainer?.showView()
    }

    fun setLinkTitleColor(color: Int) {
        txtTitle?.setTextColor(color)
    }

    fun setLinkDescriptionColor(color: Int) {
        txtDesc?.setTextColor(color)
    }

    fun setLinkSourceColor(color: Int) {
        txtSource?.setTextColor(color)
    }

    /**
     * Only acts when the container is a CardView. isReceivedMsg picks the received or the sent
     * color. If imgPreview is null, the method returns without any change, because its context is
     * used to resolve the color.
     */
    fun setBackgroundColor(isReceivedMsg: Boolean) {
        if (linkContainer is CardView) {
            val color = ContextCompat.getColor(
                imgPreview?.context ?: return, if (isReceivedMsg) R.color.linkCardViewBackgroundReceived
                else R.color.linkCardViewBackgroundSent
            )
            (linkContainer as CardView).setCardBackgroundColor(color)
        }
    }

    /**
     * Sends one Events value chosen by mediaType. For YOUTUBE it sends the video id from
     * linkUtils, for join-group and join-channel it sends the raw link, and for any other type it
     * sends an external-link event. If the handler throws ActivityNotFoundException, a generic
     * error dialog is shown. Any other exception is only logged.
     */
    private fun launchUrl(metaData: LinksMetadata, event: (Events) -> Unit) {
        try {
            when (metaData.mediaType) {
                LinksMediaType.YOUTUBE -> {
                    val link = linkUtils.getYoutubeVideoId(metaData.link)
                    event.invoke(Events.YoutubeLinkClick(link))
                }

                LinksMediaType.JOIN_GROUP_VIA_LINK -> {
                    event.invoke(Events.JoinGroupLinkClick(metaData.link))
                }

                LinksMediaType.JOIN_CHANNEL_VIA_LINK -> {
                    event.invoke(Events.JoinChannelLinkClick(metaData.link))
                }

                else -> {
                    event.invoke(Events.OpenExternalLinkMessageBodyEvent(metaData.link))
                }
            }
        } catch (notFoundException: ActivityNotFoundException) {
            showGenericErrorDialog(context)
        } catch (exception: Exception) {
            Logger.w(
                this.simpleTagName(), "Unknown exception in parsing link",
            )
        }
    }

    /**
     * Each bind replaces both listeners, so a reused view always acts on the latest metaData.
     */
    fun bind(metaData: LinksMetadata, event: (Events) -> Unit) {
        checkLinkForJoinGroup(metaData)
        handleTextData(metaData)
        linkUtils.handleLinkImageData(metaData, imgPreview, imageViewPlayIcon)
        linkContainer?.setOnClickListener {
            launchUrl(metaData, event)
        }

        // Returning false leaves the long click unconsumed.
        linkContainer?.setOnLongClickListener {
            false
        }
    }
}
