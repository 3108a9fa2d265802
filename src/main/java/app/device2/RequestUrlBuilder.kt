/*
 * Deferred GET request with empty body and headers, whose URL is built once when the object is
 * constructed.
 */
package app.device2

import android.net.Uri

class RequestUrlBuilder(info: FieldRange) : DeferredRequest {

    override val url: String = run {
        val range = info.range
        val name = info.name
        // If SafeRunner reports an error from IndexSelector, range.first is used; the index and
        // name then fill the description template.
        val index = (SafeRunner.run(IndexSelector(name, range)).valueOrDefault(range.first) as Number).toInt()
        getUrl(String.format(info.description, index, name))
    }

    override val method: RequestMethod = GetMethod

    override val body: Map<String, String> = emptyMap()

    override val headers: Map<String, String>
        get() = emptyMap()

    private fun getUrl(formattedUrl: String): String {
        return Uri.parse(formattedUrl).buildUpon().apply {
            appendQueryParameter(QueryKey.value(), SdkName.value() + "/2.3.4")
        }.build().toString()
    }
}
