package com.app.velvilix.conversation.main.entities

import android.content.ContentValues
import android.database.Cursor
import android.util.Base64
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

/**
 * A contact's service discovery (disco#info) answer: its identities, features and extended data
 * forms, cached in discovery_results under the entity-capabilities hash and ver (XEP-0115) it
 * answers for. ver is computed from the answer, so a reply can be checked against the ver a
 * presence advertised.
 */
class ServiceDiscoveryResult {

    class Identity(val category: String, val type: String, val lang: String, val name: String)

    class Form(val formType: String, val fields: Map<String, List<String>>)

    val hash: String
    val ver: String
    val identities: List<Identity>
    val features: List<String>
    val forms: List<Form>

    constructor(packet: IqPacket) {
        val query = packet.query()
        val identityList = ArrayList<Identity>()
        val featureList = ArrayList<String>()
        val formList = ArrayList<Form>()
        for (child in query.children) {
            when (child.name) {
                "identity" -> identityList.add(
                    Identity(
                        child.getAttribute("category").orEmpty(),
                        child.getAttribute("type").orEmpty(),
                        child.getAttribute("xml:lang").orEmpty(),
                        child.getAttribute("name").orEmpty()
                    )
                )
                "feature" -> child.getAttribute("var")?.let { featureList.add(it) }
                "x" -> if (child.namespace == "jabber:x:data") readForm(child)?.let { formList.add(it) }
            }
        }
        identities = identityList
        features = featureList
        forms = formList
        hash = "sha-1"
        ver = computeVer()
    }

    /**
     * Reads a stored row; throws JSONException when its result column is not the JSON written by
     * [contentValues].
     */
    constructor(cursor: Cursor) {
        hash = cursor.getString(cursor.getColumnIndexOrThrow("hash"))
        ver = cursor.getString(cursor.getColumnIndexOrThrow("ver"))
        val json = JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("result")))
        val identityArray = json.getJSONArray("identities")
        identities = (0 until identityArray.length()).map {
            val o = identityArray.getJSONObject(it)
            Identity(o.optString("category"), o.optString("type"), o.optString("lang"), o.optString("name"))
        }
        val featureArray = json.getJSONArray("features")
        features = (0 until featureArray.length()).map { featureArray.getString(it) }
        val formArray = json.optJSONArray("forms") ?: JSONArray()
        forms = (0 until formArray.length()).map {
            val o = formArray.getJSONObject(it)
            val fieldsJson = o.getJSONObject("fields")
            val fields = LinkedHashMap<String, List<String>>()
            for (key in fieldsJson.keys()) {
                val values = fieldsJson.getJSONArray(key)
                fields[key] = (0 until values.length()).map { i -> values.getString(i) }
            }
            Form(o.getString("form_type"), fields)
        }
    }

    val contentValues: ContentValues
        get() {
            val values = ContentValues()
            values.put("hash", hash)
            values.put("ver", ver)
            values.put("result", toJson().toString())
            return values
        }

    private fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("identities", JSONArray(identities.map {
            JSONObject().put("category", it.category).put("type", it.type).put("lang", it.lang).put("name", it.name)
        }))
        json.put("features", JSONArray(features))
        json.put("forms", JSONArray(forms.map { form ->
            val fields = JSONObject()
            form.fields.forEach { (key, values) -> fields.put(key, JSONArray(values)) }
            JSONObject().put("form_type", form.formType).put("fields", fields)
        }))
        return json
    }

    /**
     * The verification string of XEP-0115 section 5.1 over identities, features and forms, hashed
     * with SHA-1 and Base64 encoded.
     */
    private fun computeVer(): String {
        val s = StringBuilder()
        identities.sortedWith(compareBy({ it.category }, { it.type }, { it.lang }, { it.name })).forEach {
            s.append(it.category).append('/').append(it.type).append('/').append(it.lang).append('/')
                .append(it.name).append('<')
        }
        features.sorted().forEach { s.append(it).append('<') }
        forms.sortedBy { it.formType }.forEach { form ->
            s.append(form.formType).append('<')
            form.fields.keys.sorted().forEach { key ->
                s.append(key).append('<')
                form.fields.getValue(key).sorted().forEach { s.append(it).append('<') }
            }
        }
        val digest = MessageDigest.getInstance("SHA-1").digest(s.toString().toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    private fun readForm(x: Element): Form? {
        var formType: String? = null
        val fields = LinkedHashMap<String, List<String>>()
        for (field in x.children) {
            if (field.name != "field") continue
            val key = field.getAttribute("var") ?: continue
            val values = field.children.filter { it.name == "value" }.map { it.content.orEmpty() }
            if (key == "FORM_TYPE") {
                formType = values.firstOrNull()
            } else {
                fields[key] = values
            }
        }
        return formType?.let { Form(it, fields) }
    }
}
