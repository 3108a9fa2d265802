/*
 * Detects the first URL typed into a message, fetches its metadata in the background and shows it
 * in a lazily inflated preview panel that has a cancel button. A caller binds the delegate with an
 * activity, a stub and a LinksUtils supplier. It then passes text to performLinkPreviewCheck and
 * hands any returned URL to getLinkMetaDataFromUrl. The task's callback then drives
 * showLinkPreview on the UI thread. currentUrl, linksMetadata and isPreviewDismiss are shared
 * between the text check, the callback and the cancel button, so a stale fetch or a dismissed link
 * stays hidden.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.os.AsyncTask
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.services.GetLinksMetadataTask
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.databinding.LinkPreviewLayoutBinding
import app.util4.hideView as hide
import app.util4.showView as show

class LinkPreviewDelegateImp : LinkPreviewDelegate, DefaultLifecycleObserver {

    /**
     * Last URL found by findFirstValidUrl; it is cleared on hide, so a fetch that finishes
     * afterwards is ignored by the callback.
     */
    private var currentUrl: String? = null
    private var linksMetadata: LinksMetadata? = null
    /**
     * Set when the user taps cancel; it makes getLinkMetaData return null and keeps the same link
     * from being shown again.
     */
    private var isPreviewDismiss: Boolean = false
    private var viewStub: ViewStub? = null
    /**
     * Measured height of the preview container, reset to 0 whenever the panel is hidden.
     */
    private var heightOfLinkViewStub: Int = 0
    private lateinit var linkPreviewLayoutBinding: LinkPreviewLayoutBinding
    private var linkPreviewAvailable: LinkPreviewAvailable? = null
    /**
     * A supplier rather than an instance, invoked each time a fetch or image load needs
     * LinksUtils; it stays null until bind is called.
     */
    private var linksUtils: (() -> LinksUtils)? = null

    private var activity: FragmentActivity? = null

    private val metaDataCallBack = object : GetLinksMetadataTask.LinksMetadataCallback {
        override fun onLinksMetadata(metaData: LinksMetadata?) {
            val isCurrentUrl =
                metaData?.let {
                    it.link.isNotEmpty() && it.link == currentUrl && it.title.length > 0
                }
            if (metaData != null && !currentUrl.isNullOrBlank() && isCurrentUrl == true) {
                showLinkPreview(metaData)
            }
        }
    }

    override fun bindLinkPreviewDelegate(
        fragmentActivity: FragmentActivity,
        viewStub: ViewStub?,
        linksUtils: () -> LinksUtils,
        linkPreviewAvailable: LinkPreviewAvailable?
    ) {
        this.activity = fragmentActivity
        this.viewStub = viewStub
        this.linksUtils = linksUtils
        this.linkPreviewAvailable = linkPreviewAvailable
        fragmentActivity.lifecycle?.addObserver(this)
    }

    override fun dismissLinkPreview() {
        hideViewAndClearMetadata(false)
    }

    override fun getHeightOfLinkStub(): Int = heightOfLinkViewStub

    override fun getLinkMetaData(): LinksMetadata? {
        // Stored metadata is kept but reported as absent while the preview is dismissed.
        return if (isPreviewDismiss) null
        else linksMetadata
    }

    override fun getLinkMetaDataFromUrl(url: String) {
        val linksMetadataCallBack = metaDataCallBack
        // Does nothing until bind has supplied linksUtils; the result arrives later through
        // metaDataCallBack.
        linksUtils?.invoke()?.let {
            GetLinksMetadataTask(url, null, linksMetadataCallBack, -1, it).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR
            )
        }
    }

    override fun performLinkPreviewCheck(text: String): String? {
        return findFirstValidUrl(text)
    }

    override fun setLinkMetaData(linksMetadata: LinksMetadata?) {
        this.linksMetadata = linksMetadata
    }

    override fun showLinkPreview(linksMetadata: LinksMetadata?) {
        this.linksMetadata = linksMetadata
        isPreviewDismiss = false
        // The callback may run off the main thread, so the view work is posted to the UI thread.
        activity?.runOnUiThread {
            viewStub?.let { viewStub ->
                if (viewStub.parent == null) {
                    viewStub.show()
                    linkPreviewAvailable?.isLinkPreviewAvailable(true)
                    updateLinkMetaData(linksMetadata)
                } else {
                    // On first use, the inflated layout is bound and cancel is wired before
                    // filling; the listener is set before inflate() so that it receives the
                    // inflated view.
                    viewStub.setOnInflateListener { stub, inflated ->
                        linkPreviewLayoutBinding =
                            LinkPreviewLayoutBinding.bind(inflated)
                        initClickListeners()
                        updateLinkMetaData(linksMetadata)
                    }
                    viewStub.inflate()
                }
            }

        }
    }

    private fun calculateHeight() {
        // The height is unknown until layout, so a one-shot listener records it on the next layout
        // pass and then removes itself.
        linkPreviewLayoutBinding.linkPreviewContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                heightOfLinkViewStub = linkPreviewLayoutBinding.linkPreviewContainer.height
                linkPreviewLayoutBinding.linkPreviewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun findFirstValidUrl(input: String): String? {
        var newFoundedUrl: String?

        val urlPattern = "\\b(?:https?|ftp)://\\S+\\b/?".toRegex()
        currentUrl = urlPattern.find(input)?.value
        newFoundedUrl =
            if (currentUrl == null) {
                setLinkMetaData(null)
                hideViewAndClearMetadata(false)
                return null
            } else {
                currentUrl
            }

        newFoundedUrl?.let {
            linksMetadata?.let {
                if (it.link == newFoundedUrl) {
                    newFoundedUrl = it.link
                    // The user dismissed this same link earlier, so it stays hidden and the
                    // dismissed flag is kept.
                    if (isPreviewDismiss) {
                        hideViewAndClearMetadata(true)
                        return null
                    }
                }
            }
        }
        // Metadata for this URL is already held, so there is nothing new to fetch.
        linksMetadata?.let {
            if (it.link == newFoundedUrl) {
                newFoundedUrl = it.link
                return null
            }
        }

        // A regex match can still fail StringUtils.isValidUrl; the panel is then hidden and null
        // is returned.
        if (!StringUtils.isValidUrl(newFoundedUrl)) {
            hideViewAndClearMetadata(false)
            newFoundedUrl = null
        }

        // A non-null return is a new URL that the caller should pass to getLinkMetaDataFromUrl.
        return newFoundedUrl

    }

    private fun updateLinkMetaData(linksMetadata: LinksMetadata?) {
        calculateHeight()
        // The binding only exists once the stub has been inflated
        if (::linkPreviewLayoutBinding.isInitialized) {
            linkPreviewLayoutBinding.run {
                linkTextView.text = linksMetadata?.link ?: ""
                textViewSourceDescription.text = linksMetadata?.description ?: ""
                title.text = linksMetadata?.title ?: ""
                // A missing or empty description hides its view instead of leaving a blank line.
                if ((linksMetadata?.description ?: "").isEmpty()) {
                    textViewSourceDescription.hide()
                } else {
                    textViewSourceDescription.show()
                }

                // Image loading is delegated to LinksUtils with both the static and the animated
                // image views.
                linksMetadata?.let { i ->
                    linksUtils?.invoke()?.handleLinkImageData(
                        i, imageView, animatedImageView
                    )
                }
            }
        }
    }

    private fun hideViewAndClearMetadata(isPreviewDismissByUser: Boolean) {
        currentUrl = null
        // Text changes pass false, which resets the dismissed state; the cancel button passes
        // true, which makes the dismissal stick for that link.
        isPreviewDismiss = isPreviewDismissByUser
        viewStub?.hide()
        heightOfLinkViewStub = 0
        linkPreviewAvailable?.isLinkPreviewAvailable(false)
        heightOfLinkViewStub = 0
    }

    private fun initClickListeners() {
        linkPreviewLayoutBinding.run {
            cancel.setOnClickListener {
                hideViewAndClearMetadata(true)
            }
        }

    }
}
