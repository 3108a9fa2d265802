/*
 * Builds and launches system contact-editor intents, parses shared-contact JSON and vCard data,
 * and turns app contacts into database rows. addContactWithPermission asks for contact permissions
 * through Dexter and, once they are granted, either hands the name and number to a caller's
 * callback or launches an insert intent. Shared contacts travel as a JSON array of objects holding
 * name, number, jidList and emails. parseVcardFile produces that shape, and getSenderName,
 * extractFirstNumber, parseJidList and sortJsonByName read it. The object keeps no state of its
 * own.
 */
package app.call.bridge

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.pin.DialogHelper
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.constants.Constant as AppConstants
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.text.MessageFormat
import java.util.Collections
import org.apache.commons.codec.net.QuotedPrintableCodec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Instrumented
object ContactUtil {

	/**
	 * Takes its context from activity first, then from fragment's activity. When both permissions
	 * are granted, a non-null callback wins over launching the editor, and activity wins over
	 * fragment. A plain denial does nothing. A permanent denial opens the app settings screen.
	 */
	@JvmStatic
	fun addContactWithPermission(activity: Activity?,
								 fragment: Fragment?,
								 name: String,
								 number: String,
								 callback: ((name: String?, number: String?) -> Unit)?) {
		Dexter.withContext(activity ?: fragment?.activity)
			.withPermissions(
				arrayListOf(
					Manifest.permission.WRITE_CONTACTS,
					Manifest.permission.READ_CONTACTS,
				)
			)
			.withListener(object : MultiplePermissionsListener {
				override fun onPermissionRationaleShouldBeShown(
					list: MutableList<PermissionRequest>,
					permissionToken: PermissionToken
				) {
					// Continuing lets the system permission dialog appear again without showing a
					// custom rationale first.
					permissionToken.continuePermissionRequest()
				}

				override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
					if (multiplePermissionsReport.areAllPermissionsGranted()) {
						if (activity != null) {
							try {
								val intent = callback
								if (intent != null) {
									intent.invoke(name, number)
								} else {
									// The result returns to the activity's onActivityResult with
									// request code 274, the same code that startAddContact uses on
									// the fragment path.
									activity.startActivityForResult(
										createAddContactIntent(name, number),
										274
									)
								}
							} catch (e: ActivityNotFoundException) {
								// No installed app handles the insert intent. An
								// ActivityNotFoundException thrown by the callback also lands
								// here.
								ChatUtils2.showGenericErrorDialog(activity)
							}
						} else if (fragment != null) {
							try {
								val intent = callback
								if (intent != null) {
									intent.invoke(name, number)
								} else {
									startAddContact(
										fragment,
										name,
										number
									)
								}
							} catch (e: ActivityNotFoundException) {
								ChatUtils2.showGenericErrorDialog(fragment.requireContext())
							}
						}
					} else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
						if (activity != null) {
							PermissionSettings.openAppSettings(activity, null)
						} else if (fragment != null) {
							fragment.activity?.let {
								PermissionSettings.openAppSettings(it, null)
							}
						}
					}
				}
			})
			.check()
	}

	/**
	 * ACTION_INSERT_OR_EDIT lets the user choose an existing contact or create a new one. Unlike
	 * the insert helpers, a null name is passed through unchanged. It throws if no app handles the
	 * intent.
	 */
	@JvmStatic
	@Throws(ActivityNotFoundException::class)
	fun editContact(activity: FragmentActivity, name: String?, number: String) {
		val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
		intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
		activity.startActivity(intent)
	}

	/**
	 * Builds the same intent as createAddContactIntent, but starts it from the fragment so the
	 * result is delivered to that fragment with code 274.
	 */
	@JvmStatic
	@Throws(ActivityNotFoundException::class)
	fun startAddContact(fragment: Fragment, name: String?, number: String) {
		val intent = Intent(Intent.ACTION_INSERT)
		intent.type = ContactsContract.Contacts.CONTENT_TYPE

		var finalName = name
		if (finalName == null) finalName = String.ignoreStringCompanion()
		intent.putExtra(ContactsContract.Intents.Insert.NAME, finalName)
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
		fragment.startActivityForResult(intent, 274)
	}

	/**
	 * Only builds the intent, so the caller decides how to start it and with which request code.
	 */
	@JvmStatic
	fun createAddContactIntent(name: String?,
							   number: String): Intent {
		val intent = Intent(Intent.ACTION_INSERT)
		intent.type = ContactsContract.Contacts.CONTENT_TYPE

		var finalName = name
		if (finalName == null) finalName = String.ignoreStringCompanion()
		intent.putExtra(ContactsContract.Intents.Insert.NAME, finalName)
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
		return intent
	}

	/**
	 * Each number becomes a mobile phone data row and each email a work email row, phones first.
	 * They go into Insert.DATA so the editor opens prefilled with every entry. For example, two
	 * numbers and one email give three ContentValues. The intent is handed to onReady, and nothing
	 * is launched here.
	 */
	@JvmStatic
	@Throws(ActivityNotFoundException::class)
	fun prepareContactIntent(name: String?,
							 numbers: ArrayList<String>,
							 emails: ArrayList<String>?,
							 action: String,
							 type: String,
							 onReady: (Intent) -> Unit) {
		val intent = Intent(action)
		intent.type = type
		val list = ArrayList<ContentValues?>()

		var number: ContentValues
		var email: ContentValues
		for (i in numbers.indices) {
			number = ContentValues()
			number.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
			number.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numbers[i])
			number.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
			list.add(number)
		}

		if (null != emails) {
			for (j in 0 until emails.size) {
				email = ContentValues()
				email.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
				email.put(ContactsContract.CommonDataKinds.Email.ADDRESS, emails[j])
				email.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
				list.add(email)
			}
		}

		var finalName = name
		if (name == null) finalName = String.ignoreStringCompanion()
		intent.putExtra(ContactsContract.Intents.Insert.NAME, finalName)
		intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, list)
		onReady(intent)
	}

	/**
	 * Flattens the jidList arrays of all objects into one list, in order, skipping objects without
	 * the key and empty strings. For example, [{"jidList":["a",""]},{"jidList":["b"]}] gives
	 * ["a","b"]. Malformed JSON ends parsing, and the entries collected so far are returned.
	 */
	@JvmStatic
	fun parseJidList(jidListJson: String): ArrayList<String> {
		val jidList = ArrayList<String>()
		try {
			val jsonArray = JSONArray(jidListJson)
			for (i in 0 until jsonArray.length()) {
				val jsonObject = jsonArray.getJSONObject(i)
				if (jsonObject.has("jidList")) {
					val jidListArray = jsonObject.getJSONArray("jidList")
					for (j in 0 until jidListArray.length()) {
						val jid = jidListArray[j].toString()
						if (!jid.isEmpty()) {
							jidList.add(jid)
						}
					}
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return jidList
	}

	/**
	 * Reads the message body as a contact array sorted by name and takes the first non-empty name.
	 * With three contacts whose first sorted name is Ann, the result is "Ann, and 2 more "
	 * followed by the text_forward_contact string. On a JSON error it returns whatever name had
	 * been read so far.
	 */
	@JvmStatic
	fun getSenderName(message: Message): String {
		var senderName = String.ignoreStringCompanion()
		try {
			val contactsArray = JSONArray(message.body)
			val sorted = sortJsonByName(contactsArray)
			for (i in 0 until sorted.length()) {
				val contact = sorted.getJSONObject(i)
				senderName = contact.getString("name")

				//fall back to the first number if the name is the text "null"
				if (senderName.isNotEmpty()) {
					if (senderName == "null") {
						senderName = extractFirstNumber(message.body)
					}
					break
				}
			}

			//if more than one contact
			if (sorted.length() > 1) {
				senderName = MessageFormat.format(
					"{0}, and {1} more {2}",
					senderName, sorted.length() - 1,
					VelvilixApp.appContext().getString(R.string.text_forward_contact)
				)
			}
		} catch (e: JSONException) {
			Logger2.error(
				"ContactUtil",
				"Exception ${e.localizedMessage}"
			)
		}
		return senderName
	}

	@JvmStatic
	fun contactToValues(contact: Contact): ContentValues {
		val values: ContentValues
		// Holds the monitor of contact.keys while reading, so code that synchronizes on the same
		// object cannot interleave with this copy.
		synchronized(contact.keys) {
			values = ContentValues()
			values.put("accountUuid", contact.accountUuid)
			values.put("systemname", contact.systemName)
			values.put("localname", contact.localName)
			values.put("servername", contact.serverName)
			values.put("jid", contact.jid.toString())
			values.put("options", contact.subscription)
			values.put("photouri", contact.profilePhoto)
			val pgpKeys: JSONObject? = contact.keys
			values.put(
				"pgpkey",
				if (pgpKeys == null) pgpKeys.toString() else JSONObjectInstrumentation.toString(pgpKeys)
			)
			values.put("bio_status", contact.bioStatus)
			values.put("mute_option", contact.muteItemPos)
		}
		return values
	}

	/**
	 * PhoneLookup matches numbers however they are formatted. Uri.encode escapes characters such
	 * as '+' and '#' before they go into the path. The caller owns the returned cursor, which may
	 * be null, and must close it.
	 */
	@JvmStatic
	fun queryContactByPhone(context: Context,
							phoneNumber: String): Cursor? {
		val uri = Uri.withAppendedPath(
			ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
			Uri.encode(phoneNumber)
		)
		val projection = arrayOf(
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME
		)
		return context.contentResolver.query(uri, projection, null, null, null)
	}

	/**
	 * Returns the first element of the first non-empty number array. For example,
	 * [{"number":[]},{"number":["555"]}] gives "555". An object lacking "number" throws, which
	 * ends the search with the result so far.
	 */
	@JvmStatic
	fun extractFirstNumber(jsonArrayString: String): String {
		var number = String.ignoreStringCompanion()
		try {
			val jsonArray = JSONArray(jsonArrayString)

			for (i in 0 until jsonArray.length()) {
				val jsonObject = jsonArray.getJSONObject(i)
				val numberArray = jsonObject.getJSONArray("number")
				if (numberArray.length() > 0) {
					number = numberArray[0].toString()
				}
				if (number.isNotEmpty()) {
					break
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return number
	}

	/**
	 * Sends the hide broadcast for the bottom contact dialog before showing ContactDialogFragment,
	 * then resets the initial message suggestion. A pinLock of null or false shows the dialog at
	 * once.
	 */
	@JvmStatic
	fun openContactDialog(
		activity: FragmentActivity,
		contact: Contact? = null,
		nameEntity: String? = null,
		finishOnDismiss: Boolean = false,
		pinLock: Boolean? = null
	) {
		// Wrapping the steps in a lambda lets the pin callback run them later.
		val block: () -> Unit = {
			val intent = Intent(AppConstants.BROADCAST_LISTENER_HIDE_BOTTOM_CONTACT_DIALOG)
			activity.sendBroadcast(intent)

			val contactDialogFragment = ContactDialogFragment.newInstance(contact?.jid, nameEntity)
			contactDialogFragment.show(activity.supportFragmentManager, ContactDialogFragment.TAG)
			PendingDataUtil.setInitialMessageSuggestion("", true)
		}
		if (pinLock == true) {
			// the dialog is only shown once the pin lock has been passed
			DialogHelper.showPinHideChatDialog(PinVerifyCallback(block, finishOnDismiss, activity), activity, activity.supportFragmentManager)
		} else {
			block()
		}
	}

	/**
	 * Returns the contacts as a JSON string. It returns null when the stream cannot be opened,
	 * when an IOException occurs, or when no card has a TEL line, because cards without a number
	 * are dropped.
	 */
	@JvmStatic
	fun parseVcardFile(context: Context,
					   uri: Uri): String? {
		val vcfContacts = ArrayList<MyVCFContact>()
		var currentContact: MyVCFContact? = null
		var foundNumber = false

		try {
			val contentResolver = context.contentResolver
			val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
			val contentsBuffer = StringBuffer(String.ignoreStringCompanion())
			// Reads one byte at a time and widens each byte to a char; the collected bytes are
			// then decoded as UTF-8.
			inputStream.use {
				while (true) {
					val read = inputStream.read()
					if (read == -1) {
						break
					}
					contentsBuffer.append(read.toChar())
				}
			}
			// ISO-8859-1 maps chars 0–255 back to the same bytes, so this round trip restores the
			// raw file bytes before the UTF-8 decode. That keeps multibyte names intact.
			val contents: String = String(contentsBuffer.toString().toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)

			// Replace encoded line breaks.
			val unfoldedContents =
				contents.replace("=\r\n=", "=")

			val buffer = StringBuffer(
				unfoldedContents
			)
			val input = BufferedReader(StringReader(buffer.toString()))
			var line: String?
			while (input.readLine().also { line = it } != null) {
				// BEGIN starts a fresh contact and resets foundNumber. Lines outside a BEGIN/END
				// pair are ignored because currentContact is null there.
				if (line?.contains("BEGIN:VCARD") == true) {
					currentContact = MyVCFContact(null)
					foundNumber = false
				}
				val parsedContact = currentContact
				if (parsedContact != null) {
					val phoneNumbers = parsedContact.generalMobile
					val emails = parsedContact.emails
					// Keys carry parameters such as TEL;TYPE=CELL, which is why the checks below
					// use startsWith. The value is only the text between the first and second
					// colon.
					val components = line?.split(":")?.toTypedArray()
					if (components != null && components.size > 1) {
						val key = components[0]
						var value = components[1]
						if (key.startsWith("TEL")) {
							if (!phoneNumbers.contains(value)) {
								phoneNumbers.add(value)
							}
							foundNumber = true
						} else if (key.startsWith("FN")) {
							// Quoted-printable names are decoded to UTF-8 text, and the full name
							// is stored in lastName.
							if (key.contains("ENCODING=QUOTED-PRINTABLE")) {
								val bytes = value.toByteArray(Charsets.UTF_8)
								val decodedBytes: ByteArray =
									QuotedPrintableCodec.decodeQuotedPrintable(bytes)
								value = String(decodedBytes, Charsets.UTF_8)
							}
							parsedContact.lastName = value
						} else if (key.startsWith("EMAIL") && !emails.contains(value)) {
							emails.add(value)
						}
					}
				}

				// END is checked after the line's fields are handled. The contact is kept only if
				// some TEL line set foundNumber.
				if (line?.contains("END:VCARD") == true) {
					if (foundNumber && currentContact != null) {
						vcfContacts.add(currentContact)
					}
					currentContact = null
				}
			}
		} catch (e: IOException) {
			e.printStackTrace()
			return null
		}
		if (vcfContacts.isEmpty()) {
			return null
		}
		val jsonArray = JsonArray()

		for (contact in vcfContacts) {
			val jsonObject = JsonObject()
			val numbers = JsonArray()
			val jidList = JsonArray()
			val emailArray = JsonArray()
			val emailList = contact.emails
			val phoneNumbers = contact.generalMobile
			// Falls back to the first phone number. That element exists because foundNumber
			// requires a TEL value to be in the list.
			val name = (if (contact.lastName?.isNotEmpty() == true) contact.lastName else phoneNumbers[0]) ?: ""
			val myUserJid = AccountUtils.getAccountOrNull()
			// jidList stays index-aligned with numbers, one entry per number. A number equal to
			// the account resource maps to the user's own bare JID. A number saved under that
			// system name maps to its bare JID or the placeholder, and any other number maps to
			// the placeholder.
			for (i in phoneNumbers.indices) {
				val number = phoneNumbers[i] ?: ""
				// create json object for jidList
				if (number.equals(myUserJid?.resource, ignoreCase = false)) {
					myUserJid?.jid?.asBareJid()?.let {
						jidList.add(it.toString())
					}
				} else {
					val savedContact = ContactsDataBaseManager.getContactBySystemName(number)
					if (savedContact != null) {
						val jid =
							if (TextUtils.isEmpty(savedContact.jid)) String.ignoreStringCompanion() else savedContact.jid.asBareJid()
								.toString()
						jidList.add(jid)
					} else {
						jidList.add(String.ignoreStringCompanion())
					}
				}
				numbers.add(number)
			}

			for (email in emailList) {
				emailArray.add(email)
			}


			jsonObject.addProperty("name", name)
			jsonObject.add("number", numbers)
			jsonObject.add("jidList", jidList)
			jsonObject.add("emails", emailArray)
			jsonArray.add(jsonObject)
		}
		return jsonArray.toString()
	}

	/**
	 * Copies the objects, sorts them by "name" with case-sensitive String.compareTo, and returns a
	 * new array, leaving the input unchanged. Collections.sort is stable, so equal names keep
	 * their order. A missing name compares as the String.ignoreStringCompanion() value, and a
	 * non-object entry throws JSONException to the caller.
	 */
	@JvmStatic
	@Throws(JSONException::class)
	fun sortJsonByName(jsonArray: JSONArray): JSONArray {
		val jsonValues = ArrayList<JSONObject>()
		val sortedJsonArray = JSONArray()

		for (i in 0 until jsonArray.length()) {
			jsonValues.add(jsonArray.getJSONObject(i))
		}

		Collections.sort(jsonValues, object : Comparator<JSONObject> {
			override fun compare(firstObj: JSONObject, secondObj: JSONObject): Int {
				var valA = String.ignoreStringCompanion()
				var valB = valA
				try {
					valA = firstObj["name"] as String
					valB = secondObj["name"] as String
				} catch (e: JSONException) {
					e.printStackTrace()
				}
				return valA.compareTo(valB)
			}
		})

		for (i in 0 until jsonArray.length()) {
			sortedJsonArray.put(jsonValues[i])
		}
		return sortedJsonArray
	}
}
