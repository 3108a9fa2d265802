/*
 * Maps GIPHY media to a chosen rendition, and that rendition to a parsed URI for a requested
 * format. A caller first picks an Image with selectImage, then calls parseImageUri on it. The
 * second step yields null when the chosen format's URL is null or empty.
 */
package app.giphy

import android.net.Uri
import app.gif.ImageFormat
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType

/**
 * The when is an expression over the RenditionType enum, so it must cover every constant. A
 * constant added to the library enum stops this compiling until it gets a branch.
 */
fun Media.selectImage(imageType: RenditionType) = when (imageType) {
    RenditionType.original -> images.original
    RenditionType.downsized -> images.downsized
    RenditionType.downsizedLarge -> images.downsizedLarge
    RenditionType.downsizedMedium -> images.downsizedMedium
    RenditionType.downsizedSmall -> images.downsizedSmall
    RenditionType.downsizedStill -> images.downsizedStill
    RenditionType.fixedWidth -> images.fixedWidth
    RenditionType.fixedWidthDownsampled -> images.fixedWidthDownsampled
    RenditionType.fixedWidthSmall -> images.fixedWidthSmall
    RenditionType.fixedHeight -> images.fixedHeight
    RenditionType.fixedHeightStill -> images.fixedHeightStill
    RenditionType.fixedHeightDownsampled -> images.fixedHeightDownsampled
    RenditionType.fixedHeightSmall -> images.fixedHeightSmall
    RenditionType.fixedHeightSmallStill -> images.fixedHeightSmallStill
    RenditionType.looping -> images.looping
    RenditionType.originalStill -> images.originalStill
    RenditionType.preview -> images.preview
    RenditionType.fixedWidthSmallStill -> images.fixedWidthSmall
    RenditionType.fixedWidthStill -> images.fixedWidthStill
}

/**
 * Each branch checks only its own format's URL field. For example, a GIF request returns null when
 * gifUrl is empty, even if webPUrl or mp4Url is set, because there is no fallback.
 */
fun Image.parseImageUri(imageFormat: ImageFormat) = when (imageFormat) {
    ImageFormat.WEBP -> takeIf { !webPUrl.isNullOrEmpty() }?.let { Uri.parse(webPUrl) }
    ImageFormat.MP4 -> takeIf { !mp4Url.isNullOrEmpty() }?.let { Uri.parse(mp4Url) }
    ImageFormat.GIF -> takeIf { !gifUrl.isNullOrEmpty() }?.let { Uri.parse(gifUrl) }
}
