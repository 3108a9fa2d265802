/*
 * Classifies chat links and shows their previews. A stored type name or a URL is mapped to
 * LinksMediaType, and a URL can only come out as YOUTUBE or NO_MEDIA. One shared youtubeRegex both
 * checks YouTube URLs and pulls out their video id. Links whose host isn't the app's domain over
 * http(s) are opened only after the user confirms a dialog; the rest open directly. Preview images
 * load with Glide, which also toggles the preview and play-icon views.
 */
package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.bumptech.glide.Glide

import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager


import app.log.Logger2

import java.util.regex.Pattern

class LinksUtils {

    private fun isTrustedUrl(link: String): Boolean {
        // Only http(s) links whose host is the trusted domain or one of its subdomains
        val uri = Uri.parse(link)
        // A link without a scheme, such as "talkbox.example/x", returns false here.
        val scheme = uri.scheme ?: return false
        val host = uri.host ?: return false
        if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) return false
        // Case is ignored, and the leading dot in the suffix means "m.talkbox.example" passes
        // while "xtalkbox.example" fails.
        return host.equals("talkbox.example", ignoreCase = true) ||
            host.endsWith(".talkbox.example", ignoreCase = true)
    }

    fun getLinksMediaTypeByString(mediaTypeString: String): LinksMediaType {
        return try {
            // The name must match exactly after uppercasing, so "youtube" gives YOUTUBE. An
            // unknown name makes valueOf throw, and that gives NO_MEDIA.
            LinksMediaType.valueOf(mediaTypeString.uppercase())
        } catch (e: IllegalArgumentException) {
            LinksMediaType.NO_MEDIA
        }
    }

    fun getLinksMediaTypeByUrl(url: String): LinksMediaType {
        // URL detection only yields YOUTUBE; the join-via-link types come only from
        // getLinksMediaTypeByString.
        return if (isValidYoutubeMediaUrl(url)) {
            LinksMediaType.YOUTUBE
        } else {
            LinksMediaType.NO_MEDIA
        }
    }

    fun isValidYoutubeMediaUrl(youTubeURl: String): Boolean {
        if (youTubeURl.isEmpty()) return false
        val pattern = youtubeRegex.toRegex()
        // The pattern is compiled again on every call, and matches needs the whole string to fit
        // it.
        return youTubeURl.matches(pattern)
    }

    fun getYoutubeVideoId(youTubeURl: String): String? {
        var videoId: String? = null
        val regex = youtubeRegex
        val compiledPattern = Pattern.compile(regex)
        val matcher = compiledPattern.matcher(youTubeURl)
        // Returns null when the URL doesn't fit the pattern. Group 1 is the id, e.g. "abcdefghijk"
        // from "youtu.be/abcdefghijk?t=5".
        if (matcher.find()) {
            videoId = matcher.group(1)
            // Ids of 10 or 11 characters are accepted; a 10-character id gets a "v" prefix
            if (videoId?.length == 10) videoId = "v$videoId"
            if (videoId?.length != 11) videoId = null
        }
        return videoId
    }

    fun openExternalLink(
        context: Context,
        externalUrl: String?,
        dialogManager: DialogManager? = null
    ) {
        // A null URL does nothing.
        externalUrl?.let { url ->
            if (!isTrustedUrl(url)) {
                // The caller's dialog manager is used when one is given; otherwise a new one is
                // made on each call.
                val dialog = dialogManager ?: DialogManager()
                dialog.showDialog(
                    context = context,
                    title = context.getString(R.string.title_opening_external_url),
                    message = context.getString(R.string.message_opening_external_url, url),
                    positiveButton = context.getString(R.string.button_visit_the_link),
                    listener = object : DialogManager.DialogButtonListener {
                        // Only the positive button opens the link; the negative button, the
                        // neutral button and dismissing the dialog all leave it unopened.
                        override fun onPositiveButtonClicked() {
                            ChatUtils.openLink(context, url)
                        }

                        override fun onNegativeButtonClicked() {
                            // no-op
                        }

                        override fun onNeutralButtonClicked() {
                            // no-op
                        }

                        override fun onDialogDismissed() {
                            // no-op
                        }
                    }
                )
            } else {
                // Trusted domain: Open link directly
                ChatUtils.openLink(context = context, url = url)
            }
        }
    }

    private val youtubeRegex =
        "^(?:https?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:embed|v|live|shorts)/|watch\\?(?:.*&)?v=|@[^/]+/live))([\\w-]{11})(?:\\S+)?$"

    fun handleLinkImageData(
        metaData: LinksMetadata,
        imgPreview: ImageView?,
        imageViewPlayIcon: ImageView?
    ) {
        if (!TextUtils.isEmpty(metaData.image)
            && StringUtils.isValidUrl(metaData.image)
        ) {
            // Returning here also skips the play-icon update below.
            if (imgPreview == null) return
            try {
                /** Display image */
                val context = imgPreview.context ?: return
                Glide.with(context)
                    .load(metaData.image)
                    .into(imgPreview)
            } catch (e: Exception) {
                Logger2.warn(this@LinksUtils.simpleTagName(), "Unknown exception in loading link metadata image")
            }
            // The preview is shown even when the Glide call threw.
            imgPreview.showView()
        } else {
            imgPreview?.hideView()
        }

        /** Display play icon if metadata is youtube link */
        if (!metaData.image.isNullOrEmpty()) {
            // This runs only when the image is non-empty, with no URL check, so an empty image
            // leaves the icon's visibility unchanged.
            when (metaData.mediaType) {
                LinksMediaType.YOUTUBE -> {
                    imageViewPlayIcon?.showView()
                }

                else -> {
                    imageViewPlayIcon?.hideView()
                }
            }
        }
    }

}
