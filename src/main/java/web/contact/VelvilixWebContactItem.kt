/*
 * Models a contact for the web client with Gson-named fields and a JSONObject serializer that uses
 * the same keys. Equality compares all five fields and is kept consistent with hashCode.
 */
package web.contact

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class VelvilixWebContactItem {

	@SerializedName("phoneBookName")
	private var phoneBookName: String?

	@SerializedName("status")
	private val status: String?

	@SerializedName("jid")
	private var jid: String

	@SerializedName("imageUrl")
	private var imageUrl: String?

	@SerializedName("phoneNumber")
	var phoneNumber: String?
		private set

	//constractor
	constructor(
		phoneBookName: String?,
		status: String?,
		jid: String,
		imageUrl: String?,
		phoneNumber: String?
	) {
		// The constructor assigns every property, including the read-only status, so the
		// declarations need no initializers.
		this.phoneBookName = phoneBookName
		this.status = status
		this.jid = jid
		this.imageUrl = imageUrl
		this.phoneNumber = phoneNumber
	}

	/**
	 * A nullable field that is null is left out, because JSONObject.put with a null value removes
	 * the key rather than storing it; jid is always present.
	 */
	fun toJson(): JSONObject {
		val jsonObject = JSONObject()
		jsonObject.put("phoneBookName", this.phoneBookName)
		jsonObject.put("status", this.status)
		jsonObject.put("jid", this.jid)
		jsonObject.put("imageUrl", this.imageUrl)
		jsonObject.put("phoneNumber", this.phoneNumber)
		return jsonObject
	}

	/**
	 * Compares field by field with Kotlin's null-safe !=, so two nulls in the same field count as
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VelvilixWebContactItem) return false

		if (phoneBookName != other.phoneBookName) return false
		if (status != other.status) return false
		if (jid != other.jid) return false
		if (imageUrl != other.imageUrl) return false
		if (phoneNumber != other.phoneNumber) return false

		return true
	}

	/**
	 * Uses the usual 31 multiplier chain over the same fields as equals. Null fields
	 * contribute 0, so every item equals accepts can be hashed.
	 */
	override fun hashCode(): Int {
		var result = phoneBookName?.hashCode() ?: 0
		result = 31 * result + (status?.hashCode() ?: 0)
		result = 31 * result + jid.hashCode()
		result = 31 * result + (imageUrl?.hashCode() ?: 0)
		result = 31 * result + (phoneNumber?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// Fields print in declaration order, and null values appear as the word null.
		return "VelvilixWebContactItem(phoneBookName=$phoneBookName, status=$status, jid=$jid, imageUrl=$imageUrl, phoneNumber=$phoneNumber)"
	}
}
