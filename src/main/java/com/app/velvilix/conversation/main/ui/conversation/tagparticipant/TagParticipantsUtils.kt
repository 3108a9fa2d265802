package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import android.text.Spanned
import android.text.TextUtils
import app.call.bridge.ChatUtils2
import app.util4.removeWhitespace
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.TagParticipantsUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.conversation.main.xmpp.Jid
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import profile3.ContactData

object TagParticipantsUtils {

    /**
     * In the regex below, the tagged indicator appears as the literal "@$".
     */
    private const val JID_INDICATOR = "$"
    const val TAGGED_INDICATOR = "@" + JID_INDICATOR

    const val MENTION_STARTER = '@'

    /**
     * Shared by every caller of this object until setCurrentMemberList replaces it.
     */
    private var currentMemberList: List<MucOptions.User>? = null

    //matches a tagged jid: the tagged indicator followed by the jid
    private val jidRegexPattern = """@\$[a-zA-Z0-9-]+@[a-zA-Z0-9-]+\.[a-zA-Z0-9]+\.[com]+""".toRegex()

    /**
     * Creates a tag participant token with the tagged indicator on the jid and the mention starter on the name
     * */
    fun createTagParticipantToken(
        participantJid: String,
        participantName: String,
        participantMobile: String,
        start: Int,
        end: Int,
        length: Int
    ): TagParticipant {
        return TagParticipant(
            addTaggedIndicatorToJid(participantJid),
            addTaggedIndicatorToParticipantNameOrMobile(participantName),
            participantMobile,
            start,
            end,
            length
        )
    }

    //region modify jid/mobile/name for differenct operations example, to add, remove from UI or to backend etc
    private fun addTaggedIndicatorToJid(participantJid: String) =
        if (participantJid.startsWith(TAGGED_INDICATOR)) participantJid else TAGGED_INDICATOR + participantJid

    private fun addTaggedIndicatorToParticipantNameOrMobile(participantName: String) =
        "${MENTION_STARTER}$participantName"

    fun removeTaggedIndicatorWithJid(participantJid: String) =
        participantJid.replace(TAGGED_INDICATOR, "")

    fun removeMentionStarterFromPhoneNumber(participantJid: String) =
        participantJid.replace(MENTION_STARTER.toString(), "")

    fun modifyMessageTextWithParticipantNameByTagParticipantsList(text: String?, tagParticipants: List<TagParticipant>) =
        if(text.isNullOrEmpty() && tagParticipants.isNullOrEmpty()) text.orEmpty() else {
            var temp = text
            tagParticipants.forEach {
                // Each jid is replaced everywhere in the text by the participant's name.
                temp = temp?.replace(it.participantsJid, it.participantsName)
            }
            temp.orEmpty()
        }

    fun modifyMessageBodyWithParticipantNameByTagParticipantsList(message: Message?) =
        message?.tagParticipants?.let {
            modifyMessageTextWithParticipantNameByTagParticipantsList(message.body, it)
        } ?: message?.body.orEmpty()

    fun modifyMessageBodyWithParticipantMobileByTagParticipantsList(message: Message?): String {
        var messageBody = message?.body.orEmpty()
        val tagParticipantsList = message?.tagParticipants ?: emptyList()

        tagParticipantsList.forEach {
            // Each tagged jid becomes "@" plus the mobile, which the range methods below search
            // for.
            messageBody =
                messageBody.replace(
                    it.participantsJid,
                    addTaggedIndicatorToParticipantNameOrMobile(it.participantsMobile)
                )
        }

        return messageBody
    }

    //endregion

    /**
     * Replaces each referenced participant name in the message body with the tagged participant jid
     * and adds a contact for every jid that is not in the map yet
     * */
    @Throws(JSONException::class)
    fun findTagParticipantsFromMessageArray(
        message: Message,
        referencesArray: JSONArray,
        contactHashMap: HashMap<String, ContactData>
    ) {
        var messageBody = message.body
        for (i in 0 until referencesArray.length()) {
            val jsonObject = referencesArray.getJSONObject(i)
            val uri = jsonObject.optString("uri", "")
            val begin = jsonObject.optInt("begin", -1)
            val end = jsonObject.optInt("end", -1)

            // The range is checked against the original body, since begin and end refer to it.
            if (uri.isNotEmpty() && begin != -1 && end != -1 && isRangeInText(message.body, begin, end)) {
                // The substring is cut from the unchanged message.body, because messageBody shifts
                // length as names are replaced with jids.
                val participantName = message.body.substring(
                    begin, end
                )

                val participantJid = addTaggedIndicatorToJid(uri)
                // Replaces every occurrence of the name, ignoring case.
                messageBody = messageBody.replace(participantName, participantJid, true)

                // Only the first reference for a jid creates a contact, and later ones keep the
                // existing entry.
                if (!contactHashMap.contains(participantJid)) {
                    contactHashMap[participantJid] = ContactData().apply {
                        jid = removeTaggedIndicatorWithJid(participantJid)
                        // The referenced text, without '@', is stored as the mobile.
                        mobile = removeMentionStarterFromPhoneNumber(participantName)
                        resetNickname()
                    }
                }
            }
        }

        message.body = messageBody
    }

    /**
     * Returns the tag participants of the message with their ranges moved to the mention of their mobile numbers
     * in the given message body
     * */
    fun getModifiedRangeForMessageWithPhoneNumberForSendingTaggedMessage(
        message: Message,
        tempMessageBody: String
    ): List<TagParticipant> {
        val updatedTagParticipantList = arrayListOf<TagParticipant>()

        message.tagParticipants.forEachIndexed { index, tagParticipant ->
            val phoneNumberWithIndicator =
                addTaggedIndicatorToParticipantNameOrMobile(tagParticipant.participantsMobile)

            // Each search starts at the previous participant's endSpan, so two tags of the same
            // mobile map to successive occurrences in the body rather than both to the first.
            var startPos = if (index == 0) 0 else {
                val prevIndex = index - 1
                updatedTagParticipantList[prevIndex].endSpan
            }

            val indexOfMobileNumber =
                tempMessageBody.indexOf(phoneNumberWithIndicator, startPos /*prevEndPos*/)
            val endPos = indexOfMobileNumber + phoneNumberWithIndicator.length

            // spanLength counts one more than the mention's characters. For example, "@5551234"
            // found at 4 gives startSpan 4, endSpan 12 and spanLength 9. If the mention is not in
            // the body, indexOf returns -1 and the span starts at -1.
            updatedTagParticipantList.add(tagParticipant.copy(startSpan = indexOfMobileNumber, endSpan = endPos, spanLength = endPos - indexOfMobileNumber + 1))
        }

        return updatedTagParticipantList
    }

    /**
     * Returns the tag participants of the message with their ranges moved to the mention of their mobile numbers
     * in the message body where every jid is replaced with the mobile number
     * */
    fun getModifiedRangeAfterReplacingUserNameWithPhoneNumberForSendingTaggedMessage(message: Message): List<TagParticipant> {
        val messageBodyWithParticipantMobile = modifyMessageBodyWithParticipantMobileByTagParticipantsList(message)
        val updatedTagParticipantList = arrayListOf<TagParticipant>()

        message.tagParticipants.forEachIndexed { index, tagParticipant ->
            val phoneNumberWithIndicator =
                addTaggedIndicatorToParticipantNameOrMobile(tagParticipant.participantsMobile)

            // The search resumes after the previous match, as in the method above, so participants
            // must be listed in body order.
            var startPos = if (index == 0) 0 else {
                val prevIndex = index - 1
                updatedTagParticipantList[prevIndex].endSpan
            }

            val indexOfMobileNumber =
                messageBodyWithParticipantMobile.indexOf(phoneNumberWithIndicator, startPos /*prevEndPos*/)
            val endPos = indexOfMobileNumber + phoneNumberWithIndicator.length

            // Uses the same span arithmetic as the method above, with spanLength one more than the
            // mention's characters.
            updatedTagParticipantList.add(tagParticipant.copy(startSpan = indexOfMobileNumber, endSpan = endPos, spanLength = endPos - indexOfMobileNumber + 1))
        }

        return updatedTagParticipantList
    }

    //region for UI display
    /**
     * Resolves the pair of names shown for a tagged jid, looking at the own account, the current members,
     * the connection service and the database in that order
     * */
    private fun getTaggedUserDetails(uriJid: String): Pair<String, String> {
        //own jid: app name and the account resource
        if (AccountUtils.isOwnJid(uriJid)) {
            return Pair(
                VelvilixApp.getInstance().getString(R.string.velvilix),
                AccountUtils.getAccountOrNull()?.resource.orEmpty()
            )
        }

        //for group chat check for currentMemberList
        val tempMember = currentMemberList?.lastOrNull { it.realJid.asBareJid().toString() == uriJid }
        val contact = tempMember?.contact

        if (tempMember != null && contact != null) {
            return Pair(
                ChatUtils2.resolveContactName(contact) ?: "",
                contact.systemName.orEmpty()
            )
        }

        //for single chat or when jid is not present in the currentMemberList
        val conversationParticipant = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(uriJid))
        if (conversationParticipant != null) {

            var pair: Pair<String, String>?
            if (!conversationParticipant.systemName.isNullOrEmpty()) {
                pair = Pair(
                    ChatUtils2.resolveContactName(conversationParticipant) ?: "",
                    conversationParticipant.systemName.orEmpty()
                )
            } else {
                //no system name: read the names stored for this jid in the database
                pair = ContactsDataBaseManager.getContactServerAndSystemNamesThroughJid(conversationParticipant.jid.toString())
                    ?.let { Pair(it.first.orEmpty(), it.second.orEmpty()) }

                // A local name is kept when it differs from the system name, ignoring whitespace.
                // Otherwise the database names are used.
                if (!conversationParticipant.localName.isNullOrEmpty() && (conversationParticipant.localName.removeWhitespace() != pair?.second)) {
                    pair = Pair(
                        conversationParticipant.displayName,
                        pair?.second.orEmpty()
                    )
                } else {
                    // The names read from the database are cached on the contact, so the next
                    // lookup finds a system name.
                    conversationParticipant.serverName = pair?.first.orEmpty()
                    conversationParticipant.systemName = pair?.second.orEmpty()
                }
            }

            // A null database result falls through to the last lookup below.
            if (pair != null) {
                return pair
            }

        }

        //If there is no such contact and normal style
        val tempContact = ContactsDataBaseManager.getContactByJidForTagParticipant(Jid.of(uriJid).asBareJid().toString())
        return if (tempContact != null) {
            Pair(
                ChatUtils2.resolveContactName(tempContact) ?: "",
                tempContact.systemName.orEmpty()
            )
        } else {
            // With no match anywhere, both names are empty.
            Pair("", "")
        }
    }

    /**
     * Replaces the referenced participant names in the message body with the tagged jids. Tag participants
     * without a name get the referenced text as name and mobile, their jids are passed to [fetchUser]
     * and the ranges of the tag participants are updated afterwards.
     */
    fun findTagParticipantsFromMessagePacket(
        message: Message,
        messagePacket: MessagePacket,
        fetchUser: (ArrayList<String>) -> Any
    ) {
        var messageBody = message.body
        val participantJidWithNameMap = hashMapOf<String, String>()

        //region first update the participant jid information
        val references = messagePacket
            .children
            ?.filter { it.name == "reference" }
            ?.ifEmpty { null }
            ?: return

        references
            .mapNotNull {
                // References without a uri or with an invalid range are dropped.
                val uri = it.getAttribute("uri") ?: return@mapNotNull null
                val begin = it.getAttribute("begin")?.toIntOrNull()
                val end = it.getAttribute("end")?.toIntOrNull()
                if (begin == null || end == null || !isRangeInText(message.body, begin, end)) {
                    return@mapNotNull null
                }
                Pair(
                    addTaggedIndicatorToJid(uri),
                    message.body.substring(
                        begin,
                        end
                    )
                )
            }
            .map {
                val participantName = it.second
                val participantJid = it.first
                messageBody = messageBody.replace(
                    participantName,
                    participantJid, true
                )
                // A later reference to the same jid overwrites the earlier name.
                participantJidWithNameMap[participantJid] = participantName

            }

        message.body = messageBody
        //endregion

        //region Fetch names of those participant jid from the server asynchronously
        val participantJids = message.tagParticipants
            .filter { it.participantsName.isEmpty() || it.participantsName.trim() == MENTION_STARTER.toString() }
            .map { participantDetail ->

                participantDetail.apply {
                    // With no reference for the jid, the name becomes just "@" and the mobile is
                    // empty.
                    val participantMobile = participantJidWithNameMap[participantsJid] ?: ""
                    participantsName = addTaggedIndicatorToParticipantNameOrMobile(participantMobile)
                    participantsMobile = participantMobile
                }

                //return the jid without the tagged indicator
                removeTaggedIndicatorWithJid(participantDetail.participantsJid)
            }
            .ifEmpty { null }

        if (participantJids != null) {
            // fetchUser receives bare jids, since the tagged indicator was removed above.
            fetchUser(participantJids as ArrayList<String>)
            // Ranges are recomputed only after the names and mobiles above were filled in, because
            // the search uses the mobiles.
            message.tagParticipants = getModifiedRangeAfterReplacingUserNameWithPhoneNumberForSendingTaggedMessage(message)
        }
        //endregion
    }
    //endregion

    //region utils
    private fun isRangeInText(text: String?, begin: Int, end: Int): Boolean =
        text != null && begin >= 0 && begin <= end && end <= text.length

    fun setCurrentMemberList(currentMemberList: List<MucOptions.User>) {
        this.currentMemberList = currentMemberList
    }

    /**
     * This function will return all the tag participants from a provided start range and end range
     * */
    fun getAllTagParticipantsInAText(
        spanned: Spanned,
        start: Int,
        end: Int
    ): List<TagParticipant> {
        return spanned.getSpans(
            start,
            end,
            TagParticipant::class.java
        ).filter(::isTagParticipantToken)
    }

    /**
     * This function will return all the tag participants from a given text
     * */
    fun getTagParticipantsFromTaggedText(text: CharSequence?): List<TagParticipant> {
        // Tag spans exist only on Spanned text, so plain text yields no participants.
        if (text !is Spanned) return emptyList()

        try {
            val originalTagParticipants = getAllTagParticipantsInAText(text, 0, text.length).toMutableList()

            val replacedTagParticipants = originalTagParticipants.map {
                val spanStart = text.getSpanStart(it)
                val spanEnd = text.getSpanEnd(it)

                val formattedTagParticipant = TagParticipant(
                    participantsJid = addTaggedIndicatorToJid(it.participantsJid),
                    participantsName = it.participantsName,
                    participantsMobile = it.participantsMobile,
                    startSpan = spanStart,
                    endSpan = spanEnd, spanLength =  spanEnd - spanStart + if(spanStart != 0) 1 else 0
                )

                formattedTagParticipant
            }

            // Spans come back in text order, which the index-based pairing in
            // updateMessageBodyWithParticipantsName relies on.
            return replacedTagParticipants.sortedBy { it.startSpan }.toList()
        } catch (e: ArrayIndexOutOfBoundsException) {
            return emptyList()
        }
    }

    private fun getTaggedTokens(input: String): List<MatchResult> = jidRegexPattern.findAll(input).toList()

    /**
     * Finds the tagged jids in the message body, replaces each of them with the mention starter followed by the
     * resolved name and returns the tag participants with their ranges in the replaced body
     */
    fun getTagParticipantsFromMessageBodyWithJid(messageBody: String): List<TagParticipant> {
        // Get tagged Tokens
        val taggedTokens = getTaggedTokens(messageBody)

        var taggedUserDetails = taggedTokens.map {
            val participantJidWithIndicator = it.value
            // Strips the tagged indicator so the lookup uses the bare jid.
            val participantJid = participantJidWithIndicator.replace(TAGGED_INDICATOR, "")
            val taggedUserDetail = getTaggedUserDetails(participantJid)
            // The mention starter is followed by the resolved name, so "Ann" becomes "@Ann". An
            // unresolved jid becomes just "@".
            val replacementString = "$MENTION_STARTER${taggedUserDetail.first}"
            Pair(
                participantJidWithIndicator,
                Pair(
                    replacementString,
                    taggedUserDetail.second
                )
            )
        }

        // Update message body
        var messageBody = messageBody // var used for editable access
        // String.replace swaps every occurrence, so a jid tagged twice is renamed everywhere in
        // one pass.
        taggedUserDetails.forEach { messageBody = messageBody.replace(it.first, it.second.first) }

        //prepare the tag participants, each searched from the end of the previous one
        val tagParticipantList = arrayListOf<TagParticipant>()
        taggedUserDetails.forEachIndexed { index, it ->
            val participantName = it.second.first

            // Each name is searched from the previous participant's end, so repeated names map to
            // successive occurrences.
            val startPos = if (index == 0) 0 else tagParticipantList[index - 1].endSpan
            val startIndex = messageBody.indexOf(participantName, startPos)
            val endIndex = (participantName.length + startIndex)

            tagParticipantList.add(
                TagParticipant(
                    participantsJid = it.first,
                    participantsName = it.second.first,
                    participantsMobile = it.second.second,
                    startSpan = startIndex,
                    endSpan = endIndex,
                    spanLength = endIndex - startIndex + 1
                )
            )
        }
        return tagParticipantList
    }

    fun isTagParticipantToken(tagParticipant: TagParticipant): Boolean {
        // A span counts as a tag only with a jid and a positive length. This drops zero-length
        // spans.
        return tagParticipant.participantsJid.isNotEmpty() && tagParticipant.spanLength > 0
    }

    /**
     * @return true if both messages tag the same participant names in the same order, else false
     * */
    fun isTagParticipantsAreEqual(oldItem: Message, newItem: Message): Boolean {
        // Only names are compared, joined with ", ", so a change of jid alone counts as equal.
        val previousNames = oldItem.tagParticipants.joinToString { it.participantsName }
        val nextNames = newItem.tagParticipants.joinToString { it.participantsName }

        return previousNames == nextNames
    }

    /**
     * Replaces the text of each tag participant span in the message body with the participant jid.
     * The spans of the tag participants are shifted by [leadingSpaceCount] first.
     * A message body that already contains tagged jids is returned unchanged.
     * */
    fun updateMessageBodyWithParticipantsJid(
        messageBody: String,
        tagParticipants: List<TagParticipant>,
        leadingSpaceCount: Int = 0
    ): String {
        // A body that already holds tagged jids is returned as is, so jids are not replaced a
        // second time.
        if (messageBody.isEmpty() || getTaggedTokens(messageBody).isNotEmpty()) {
            return messageBody
        }

        //Contains all the values to replace in the message body
        val tagValues = tagParticipants.map {
            // This shifts the passed participants in place, so calling the method twice on the
            // same list shifts them twice.
            it.startSpan -= (leadingSpaceCount)
            it.endSpan -= (leadingSpaceCount)
            // Offsets must lie inside the body after the shift, or substring throws.
            messageBody.substring(it.startSpan, it.endSpan)
        }

        var temp = messageBody

        //Replace each span text with the jid of its participant
        tagValues.forEachIndexed { index, value ->
            temp = temp.replaceFirst(value, tagParticipants[index].participantsJid, true)
        }

        return temp
    }

    /**
     * This function will replace the tagged jids in the input string with the participantsName of the [TagParticipant] objects in order
     * If [tagParticipants] is null or empty, does not update the input string
     */
    fun updateMessageBodyWithParticipantsName(
        messageBody: String,
        tagParticipants: List<TagParticipant>?
    ): String {

        //Find all the current tagged tokens
        var temp = messageBody
        val tokens = getTaggedTokens(messageBody)

        //Since we have ensured that participants jid are in the same order, change all the tokens to their actual values
        tagParticipants
            ?.takeIf { it.isNotEmpty() } //if we do not find any tag participant, let's not continue updating the input string
            ?.apply {
                // Tokens are paired with participants by position. Both must follow the same
                // order, and there must be no more tokens than participants.
                tokens.mapIndexed { index, it ->
                    temp = temp.replace(it.value, this[index].participantsName)
                }
            }

        return temp
    }

    /**
     * This function update all the messages which have tag participants with latest names
     * */
    fun updateTagParticipantsMessagesOnPhonebookUpdate(
        conversations: List<Conversation>,
        jid: String? = null,
        nickName: String? = null
    ) {
        //first update the currentMemberList in the util if jid is set
        if (!TextUtils.isEmpty(jid)) {
            // The nickname goes to the latest member entry for this jid, so later name lookups use
            // it.
            val lastEntryOfParticipant = currentMemberList?.lastOrNull { it.realJid.asBareJid().toString() == jid }
            lastEntryOfParticipant?.contact?.serverName = nickName
        }

        //extract all the messages
        val allMessages = conversations.flatMap { it.messages }

        //filter only the ones which are tagged
        allMessages.filter { it.tagParticipants.isNotEmpty() }.forEach { message ->

            //for each message update the tagged participants names again
            getTagParticipantsFromMessageBodyWithJid(message.body).apply {
                // Ranges and names are rebuilt from the jid body with the current names.
                message.tagParticipants = this
            }
        }

        //send the event to the UI components for updates
        EventBus.getDefault().post(TagParticipantsUpdateEvent())
    }
    //endregion
}
