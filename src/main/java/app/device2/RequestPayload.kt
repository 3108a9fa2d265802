package app.device2

import android.net.Uri
import com.garvatro.frames.utils.extensions.a_2
import org.json.JSONObject

internal class RequestPayload(
    private val url: String, private val appId: String,
    private val token: String?, private val deviceId: String?,
    private val sessionId: String?, private val customField: String?,
    private val events: List<JsonField>, private val extras: Map<String, Any?>,
    private val userId: String?, private val isDebug: Boolean,
    private val attributes: List<Pair<String, String>>
) : Payload {

    /**
     * Headers are built once per instance, and every headersMap call returns this same map.
     */
    private val headers: Map<String, String> =
        a_2.a(HeaderNameKeys.table.decodeString(), HeaderValueKeys.table.decodeString())

    override fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // Custom field and app info are nested under the payload key with code 0. A null
        // customField is sent as "".
        val context = mapOf(
            ParamKeys.CUSTOM_FIELD to (customField ?: ""),
            ParamKeys.CUSTOM_VALUE to AppInfo.table.decodeString()
        ).let {
            mapOf(
                PayloadKeys.table.decodeString() to it,
                CodeKeys.table.decodeString() to 0
            )
        }
        map[ParamKeys.APP_ID] = appId
        map[ParamKeys.USER_ID] = userId ?: ""
        map[ParamKeys.CONTEXT] = context

        // Token, device id and session id each map to code -1 alone when null or empty, otherwise
        // to code 0 plus the value.
        map[ParamKeys.TOKEN] = if (token.isNullOrEmpty()) {
            mapOf(CodeKeys.table.decodeString() to -1)
        } else {
            val map1 = listOf(
                CodeKeys.table.decodeString() to 0,
                PayloadKeys.table.decodeString() to token
            ).let { mapOf(*it.toTypedArray()) }
            map1
        }

        map[ParamKeys.DEVICE_ID] = if (deviceId.isNullOrEmpty()) {
            mapOf(CodeKeys.table.decodeString() to -1)
        } else {
            val map1 = listOf(
                CodeKeys.table.decodeString() to 0,
                PayloadKeys.table.decodeString() to deviceId
            ).let { mapOf(*it.toTypedArray()) }
            map1
        }

        map[ParamKeys.SESSION_ID] = if (sessionId.isNullOrEmpty()) {
            mapOf(CodeKeys.table.decodeString() to -1)
        } else {
            val map1 = listOf(
                CodeKeys.table.decodeString() to 0,
                PayloadKeys.table.decodeString() to sessionId
            ).let { mapOf(*it.toTypedArray()) }
            map1
        }

        // The debug flag appears only when true, and extras only when non-empty.
        if (isDebug) map[ParamKeys.IS_DEBUG] = 1
        if (extras.isNotEmpty()) map[ParamKeys.EXTRAS] = extras
        // Each event is stored under its own name, so a duplicate or clashing name overwrites the
        // earlier entry.
        events.forEach {
            val map1 = listOf(
                CodeKeys.table.decodeString() to it.source.code,
                PayloadKeys.table.decodeString() to it.json
            ).let { mapOf(*it.toTypedArray()) }
            map[it.name] = JSONObject(map1)
        }
        return map
    }

    override fun marker(): Marker {
        return CodeTableBase.instance
    }

    override fun headersMap(): Map<String, String> = headers

    override fun buildUrl(): String {
        // App info with the fixed version comes first, then one repeated parameter per attribute,
        // formatted "first/second", in list order.
        val builder = Uri.parse(url).buildUpon().apply {
            appendQueryParameter(
                QueryKeys.table.decodeString(),
                "${AppInfo.table.decodeString()}/2.3.4"
            )
            attributes.forEach {
                appendQueryParameter(
                    PathKeys.table.decodeString(),
                    "${it.first}/${it.second}"
                )
            }
        }
        return builder.build().toString()
    }
}
