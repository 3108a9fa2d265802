/*
 * Parses a JSON array of call records into database row values and collects contacts to create
 * along the way. readCallLog walks the array and calls readCallLogEntry once per object. That
 * method maps each JSON key to a column, and after all of an object's keys are read it asks
 * resolveCallContact whether the caller or callee needs a new contact entry. Group call
 * participants are written to the contact database directly while parsing, not returned. An entry
 * that throws is logged and skipped so the loop can move on.
 */
package calllog

import android.content.ContentValues
import app.backup.CallHandler
import app.log.Logger2
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.newrelic.com.google.gson.stream.JsonReader
import com.newrelic.com.google.gson.stream.JsonToken
import profile3.ContactData
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import java.io.BufferedReader
import java.util.UUID

class CallLogImporter : CallHandler() {

    /**
     * Returns a new contact for the side of the call picked by direction, but only when neither
     * the roster nor the contact database knows it. Direction 1 uses jid and any other value uses
     * altJid; readCallLogEntry passes from-jid then to-jid, so direction 1 looks up the sender.
     */
    fun resolveCallContact(
        direction: Int,
        mobile: String?,
        jid: String?,
        altJid: String?
    ): ContactData? {
        // Any missing input means no contact: an empty mobile, or either JID null, even the one
        // direction does not pick.
        if (mobile.isNullOrEmpty() || jid == null || altJid == null) return null

        val jidString = if (direction == 1) jid else altJid
        val contact = AccountUtils.accountOrNull?.roster?.getContact(Jid.of(jidString))
        Logger2.debug(
            simpleTagName(this),
            "appTransferCrossPlatform::  checkForContact | contact from account: $contact"
        )
        // A null roster contact also takes this branch, since both safe calls then give null; the
        // database is checked only when the roster has neither a phone number nor a server name.
        return if (contact?.phoneNumber.isNullOrEmpty() && contact?.serverName.isNullOrEmpty()) {
            val contactByJid = ContactsDataBaseManager.getContactByJid(jidString)
            Logger2.debug(
                simpleTagName(this),
                "appTransferCrossPlatform::  checkForContact | contact from database: $contactByJid"
            )
            if (contactByJid == null) {
                Logger2.debug(
                    simpleTagName(this),
                    "appTransferCrossPlatform::  ApiResult to save in database | $mobile"
                )
                // Side effect: a roster contact found without details gets the mobile as its
                // server name; with no roster contact this does nothing.
                contact?.serverName = mobile
                ContactData().also {
                    it.jid = jidString
                    it.mobile = mobile
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Reads one JSON object, with the reader positioned just before its opening brace, and returns
     * its column values plus an optional contact to create, or null if anything throws. Each row
     * starts with a fresh random uuid and is marked read and notified.
     */
    fun readCallLogEntry(reader: JsonReader): Pair<ContentValues, ContactData?>? = try {
        val callContentValue = ContentValues()
        callContentValue.put("uuid", UUID.randomUUID().toString())
        callContentValue.put("read", 1)
        callContentValue.put("notification_sent", 1)
        reader.beginObject()
        // Stays 0 if call-direction is absent, which makes resolveCallContact use the to-jid.
        var callDirection = 0

        var mobile: String? = null
        var fromJid: String? = null
        var toJid: String? = null

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "room-id" -> {
                    // JSON null and an empty string both store is_jitsi_call 0; any other room id
                    // stores 1.
                    val roomId =
                        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                        else
                            reader.nextString()
                    callContentValue.put("room_id", roomId)
                    callContentValue.put(
                        "is_jitsi_call",
                        if (roomId.isNullOrEmpty()) 0 else 1
                    )

                }

                "phone-number" -> mobile =
                    if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                    else
                        reader.nextString()

                "to-jid" -> {
                    // to-jid and from-jid are read with nextString, so a JSON null in either
                    // throws and the whole entry is dropped.
                    toJid = reader.nextString()
                    callContentValue.put("counterpart", toJid)
                }

                "from-jid" -> {
                    fromJid = reader.nextString()
                    callContentValue.put("from_jid", fromJid)
                }

                "group-jids" -> {
                    val callJids =
                        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                        else
                            reader.nextString()
                    val contact = arrayListOf<ContactData>()
                    // Each comma-separated part is parsed; its JID resource becomes the contact
                    // mobile and its bare JID the contact jid, skipping the own account. A part
                    // Jid.of rejects leaves model null and mapNotNull drops it. The kept bare JIDs
                    // are joined with joinToString's default ", ", so two parts give "a@d, b@d"
                    // with a space.
                    val callJidString = callJids?.let { callsJids ->
                        val groupCallJids = callsJids.split(",").mapNotNull { jid: String ->
                            var model: Jid? = null;
                            try {
                                model = Jid.of(jid).let { jid ->
                                    if (!AccountUtils.isOwnJid(jid.asBareJid().toString())) {
                                        contact.add(ContactData().also {
                                            it.mobile = jid.resource
                                            it.jid = jid.asBareJid().toString()
                                        })
                                    }
                                    jid.asBareJid()
                                }
                            } catch (e: Exception) {

                            }
                            model
                        }
                        groupCallJids.joinToString() ?: String.ignoreStringCompanion()
                    } ?: String.ignoreStringCompanion()
                    // Runs for every group-jids key, even with an empty list; these contacts go
                    // straight to the database rather than into the returned pair.
                    ContactsDataBaseManager.insertContactForJidAndMobile(contact)
                    callContentValue.put("group_call_jids", callJidString)
                }

                "call-start-time" -> {
                    // The start time is also stored as time_sent.
                    val callStartTime = reader.nextLong()
                    callContentValue.put("time_sent", callStartTime)
                    callContentValue.put("call_start_time", callStartTime)
                }

                "call-end-time" -> callContentValue.put(
                    "call_end_time", reader.nextLong()
                )

                "call-type" -> callContentValue.put(
                    "call_type",
                    reader.nextInt()
                )

                "call-direction" -> callContentValue.put(
                    "call_direction",
                    reader.nextInt().also { callDirection = it })

                "session-id" -> callContentValue.put(
                    "session_id",
                    reader.nextString()
                )

                "call-status" -> callContentValue.put(
                    "call_status",
                    statusToCode(reader.nextInt())
                )

                "room-name" -> callContentValue.put(
                    "room_name",
                    if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                    else
                        reader.nextString()
                )

                "is-moderator" -> {
                    // Null and false both store 0.
                    val isMedrator =
                        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                        else
                            reader.nextBoolean()
                    callContentValue.put(
                        "is_moderator",
                        (if (isMedrator == true) 1 else 0)
                    )
                }

                else -> reader.skipValue()
            }
        }
        // Runs after the loop so it sees mobile, direction and both JIDs whatever order the keys
        // came in.
        val contact = resolveCallContact(callDirection, mobile, fromJid, toJid)
        // For room calls, each party that is not the own account is rewritten as
        // StringUtils.removeDomain of its bare JID, then "@", then the configured conversation
        // domain.
        if (!callContentValue.getAsString("room_id").isNullOrEmpty()) {
            val fromJidModel =
                Jid.of(callContentValue.getAsString("from_jid")).asBareJid()
                    .toString()
            val counterpart =
                Jid.of(callContentValue.getAsString("counterpart")).asBareJid()
                    .toString()
            if (!AccountUtils.isOwnJid(fromJidModel)) {
                callContentValue.put(
                    "from_jid", "${
                        StringUtils.removeDomain(fromJidModel)
                    }@${CommunicationUrlHolder.ConversationInfo.domain}"
                )
            }
            if (!AccountUtils.isOwnJid(counterpart)) {
                callContentValue.put(
                    "counterpart", "${
                        StringUtils.removeDomain(counterpart)
                    }@${CommunicationUrlHolder.ConversationInfo.domain}"
                )
            }
        }
        // Consumes the closing brace so the array reader sits at the next entry.
        reader.endObject()
        Pair(callContentValue, contact)

    } catch (e: Exception) {
        Logger2.error(
            simpleTagName(this),
            "Call Log import exception :  ${e.message},  Message :  $this "
        )
        // Skips whatever is left of the current object and closes it, so readCallLog can go on to
        // the next element.
        while (reader.hasNext()) {
            reader.skipValue()
        }
        reader.endObject()
        null
    }

    /**
     * Returns every parsed row and every contact resolveCallContact produced; the lists are not
     * index-aligned, because a row may yield no contact.
     */
    fun readCallLog(reader: BufferedReader): Pair<ArrayList<ContentValues>, ArrayList<ContactData>> {
        val callLogArray = arrayListOf<ContentValues>()
        val contacts = arrayListOf<ContactData>()
        try {
            val messagesArrayReader = JsonReader(reader)
            // The input must be a top-level JSON array of call objects.
            messagesArrayReader.beginArray()

            while (messagesArrayReader.hasNext()) {
                val callLogData = readCallLogEntry(messagesArrayReader)
                callLogData?.apply {
                    first?.let { callLogArray.add(it) }
                    second?.let { contacts.add(it) }
                }
            }
            messagesArrayReader.endArray()
        } catch (e: Exception) {
            // A failure outside an entry, such as broken array syntax, ends parsing but keeps the
            // rows and contacts collected so far.
            Logger2.error(
                simpleTagName(this),
                "Call Log Exception after LOOP ${e.message}"
            )
        }
        return Pair(callLogArray, contacts)
    }

}
