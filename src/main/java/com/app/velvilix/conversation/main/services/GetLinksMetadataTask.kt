package com.app.velvilix.conversation.main.services

import android.os.AsyncTask
import android.text.Html
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.LinksUtils
import app.log.Logger2
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the page behind a link and reads its preview: the Open Graph title, description and image,
 * falling back to the page's <title> and description meta tag. The callback gets null when the page
 * cannot be read or has no title.
 */
class GetLinksMetadataTask(
    private val link: String?,
    private val message: Message?,
    private val callback: LinksMetadataCallback?,
    private val dataPosition: Int,
    private val linksUtils: LinksUtils,
) : AsyncTask<Void, Void, LinksMetadata?>() {

    interface LinksMetadataCallback {
        fun onLinksMetadata(metadata: LinksMetadata?)
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): LinksMetadata? {
        val link = link ?: return null
        return try {
            val url = if (link.startsWith("http://") || link.startsWith("https://")) link else "https://$link"
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.instanceFollowRedirects = true
            try {
                if (connection.responseCode !in 200..299) return null
                val html = connection.inputStream.bufferedReader().use { reader ->
                    // The head of the page holds the meta tags, so only its first part is read.
                    val text = StringBuilder()
                    val buffer = CharArray(8192)
                    while (text.length < MAX_CHARS) {
                        val read = reader.read(buffer)
                        if (read < 0) break
                        text.append(buffer, 0, read)
                    }
                    text.toString()
                }
                val title = metaContent(html, "og:title") ?: pageTitle(html)
                if (title.isNullOrBlank()) return null
                LinksMetadata(
                    link = link,
                    title = title,
                    description = metaContent(html, "og:description") ?: metaContent(html, "description") ?: "",
                    image = metaContent(html, "og:image") ?: "",
                    mediaType = linksUtils.getLinksMediaTypeByUrl(link),
                    dataPosition = dataPosition,
                ).also { it.message = message }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Logger2.warn(TAG, "Link metadata not read: ${e.message}")
            null
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: LinksMetadata?) {
        callback?.onLinksMetadata(result)
    }

    private fun metaContent(html: String, name: String): String? {
        val quoted = Regex.escape(name)
        val patterns = listOf(
            Regex("<meta[^>]+(?:property|name)=[\"']$quoted[\"'][^>]*content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE),
            Regex("<meta[^>]+content=[\"']([^\"']*)[\"'][^>]*(?:property|name)=[\"']$quoted[\"']", RegexOption.IGNORE_CASE),
        )
        for (pattern in patterns) {
            val value = pattern.find(html)?.groupValues?.get(1)?.trim()
            if (!value.isNullOrEmpty()) return decode(value)
        }
        return null
    }

    private fun pageTitle(html: String): String? =
        Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.trim()
            ?.takeIf { it.isNotEmpty() }?.let { decode(it) }

    private fun decode(text: String): String = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()

    companion object {
        private const val TAG = "GetLinksMetadataTask"
        private const val TIMEOUT_MS = 10_000
        private const val MAX_CHARS = 256 * 1024
    }
}
