package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.utils.LinksUtils

/**
 * The preview card of the first link in a chat input's text, shown in a ViewStub above the input
 * ([LinkPreviewDelegateImp]).
 */
interface LinkPreviewDelegate {
    /**
     * Must be called before the other members: the stub the card is inflated into, the utils that
     * fetch and draw the metadata, and who hears when the card shows or goes.
     */
    fun bindLinkPreviewDelegate(
        fragmentActivity: FragmentActivity,
        viewStub: ViewStub?,
        linksUtils: () -> LinksUtils,
        linkPreviewAvailable: LinkPreviewAvailable?
    )

    fun dismissLinkPreview()

    fun getHeightOfLinkStub(): Int

    fun getLinkMetaData(): LinksMetadata?

    /** Fetches the metadata of [url]; the card shows when it comes. */
    fun getLinkMetaDataFromUrl(url: String)

    /** The link of [text] whose metadata is to be fetched, or null. */
    fun performLinkPreviewCheck(text: String): String?

    fun setLinkMetaData(linksMetadata: LinksMetadata?)

    fun showLinkPreview(linksMetadata: LinksMetadata?)
}
