/*
 * Turns a message whose body is a JSON array of shared contacts into a contact card. bindItem runs
 * the whole pass: it parses and sorts the body, builds the title from the first non-empty name,
 * and calls setProfileImage to draw up to three avatars. Each avatar uses a roster photo when
 * possible and falls back to initials from findNameAndNumber. For a single contact, bindItem
 * chooses between a save button, an invite button and the message, audio and video actions. Every
 * choice reaches the caller only through the event callback.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.contact

import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.ui.bindAvatar
import app.log.Logger2
import app.call.bridge.ContactUtil
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.nullIfBlank
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.util.views.avatarview.view.AvatarView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.core.content.ContextCompat
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The holder keeps the root view and finds every child by id on each bind. It holds no state
 * between binds, so every bind must reset everything it may have changed before.
 */
open class ContactViewCommonViewHolder(
    private val view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedCommonViewHolder(view, event, expandedMessagesProvider) {

    @Suppress("NestedBlockDepth")
    private fun findNameAndNumber(
        jsonArray: JSONArray,
        profilePictureAvatar: AvatarView,
        position: Int
    ) {
        // Any failure, such as a missing name key, an empty number array or a position past the
        // end, is printed and leaves the avatar as it was. A bad entry never stops the bind.
        try {
            // Get JSON Object from json array by position
            val jsonObject = jsonArray[position]
            // Initialize json object
            var jsonObjectLocal: JSONObject? = null
            // An entry that is not a JSON object is skipped without an error.
            if (jsonObject is JSONObject) {
                jsonObjectLocal = jsonObject
            }
            // Parse the JSON Object when it's not null
            jsonObjectLocal?.let { json ->
                val jsonKeyName = json.getString("name")
                // Only the first number is used. It also stands in when the name is blank: name ""
                // with numbers ["12345","678"] gives initials from "12345".
                val jsonKeyNumber = json.getJSONArray("number")[0].toString()
                // Set the user name and number for user
                profilePictureAvatar.showInitials(
                    jsonKeyName.ifBlank {
                        jsonKeyNumber
                    },
                    jsonKeyNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the first JID of each entry that has a non-empty jidList. The list is compacted, so
     * for entries [no jidList, [a], [b]] it returns [a, b]. Index i is therefore not tied to entry
     * i.
     */
    private fun getAllJidList(jsonArray: JSONArray): List<String> {
        val jidList = mutableListOf<String>()
        // A non-object entry makes getJSONObject throw JSONException. That exception escapes to
        // bindItem's catch and ends the bind.
        repeat(jsonArray.length()) { index ->
            val jsonObject = jsonArray.getJSONObject(index)
            if (jsonObject.has("jidList")) {
                val jidListJsonValues = jsonObject.getJSONArray("jidList")
                if (jidListJsonValues.length() > 0) {
                    jidList.add(jidListJsonValues[0].toString())
                }
                // Stops once three JIDs are found, one for each avatar slot.
                if (jidList.size > 2) {
                    return jidList
                }
            }
        }
        return jidList
    }

    private fun loadImage(
        jid: String?,
        jsonArray: JSONArray,
        viewId: Int,
        position: Int
    ) {
        // The slot is always made visible. A roster photo is drawn only for a resolved JID whose
        // contact has a valid URL photo. No account, an unknown contact or an invalid URL all fall
        // back to initials from the entry at this position.
        val profilePictureAvatar = view.findViewById<AvatarView>(viewId)
        profilePictureAvatar.visibility = View.VISIBLE
        val jidEntity = jid?.nullIfBlank()?.let { Jid.of(it) }
        if (jidEntity == null) {
            findNameAndNumber(jsonArray, profilePictureAvatar, position)
        } else {
            val contact = AccountUtils.accountOrNull?.roster?.getContactFromContactList(jidEntity)
            if (contact != null && URLUtil.isValidUrl(contact.profilePhoto)) {
                profilePictureAvatar.bindAvatar(contact, false)
            } else {
                findNameAndNumber(jsonArray, profilePictureAvatar, position)
            }
        }
    }

    /**
     * At most three avatars are filled, even for longer arrays. For length 1 or 2, the later
     * avatar views are hidden.
     */
    private fun setProfileImage(jsonArrLength: Int, jsonArray: JSONArray) {
        val jidList = getAllJidList(jsonArray)
        // Slots 2 and 3 are hidden first, so a reused holder does not keep avatars from an
        // earlier, longer message. loadImage shows again only the slots it fills.
        view.findViewById<AvatarView>(R.id.profile_picture_avatar2).hideView()
        view.findViewById<AvatarView>(R.id.profile_picture_avatar3).hideView()
        // Slot 1 is shown even for an empty array. In that case findNameAndNumber's catch leaves
        // it unfilled.
        loadImage(jid = jidList.getOrNull(0), jsonArray = jsonArray, viewId = R.id.profile_picture_avatar1, position = 0)

        // Return if json array length == 1
        if (jsonArrLength == 1)
            return

        loadImage(jid = jidList.getOrNull(1), jsonArray = jsonArray, viewId = R.id.profile_picture_avatar2, position = 1)
        // Return if json array length == 2
        if (jsonArrLength == 2)
            return

        // Longer arrays stop here too. The contacts beyond three appear only in the title's count.
        loadImage(jid = jidList.getOrNull(2), jsonArray = jsonArray, viewId = R.id.profile_picture_avatar3, position = 2)

    }

    @Suppress("LongMethod", "LoopWithTooManyJumpStatements", "CyclomaticComplexMethod")
    override fun bindItem(item: Message) {
        // The base holder binds first, so its part is done before the JSON below is parsed and
        // whether or not parsing succeeds.
        super.bindItem(item)
        // A body that is not a JSON array throws here. The final catch then logs it, and the card
        // keeps whatever the previous bind left.
        try {
            // sort the json array by name
            val mUserJsonArray =
                ContactUtil.sortJsonByName(JSONArray(item.body))
            String.ignoreStringCompanion()
            var contactName = ""
            // Takes the first non-empty name in sorted order. If every name is empty, contactName
            // ends as an empty string. A missing name key throws and ends the bind.
            for (i in 0 until mUserJsonArray.length()) {
                val json = mUserJsonArray.getJSONObject(i)
                contactName = json.getString("name")
                if (contactName.isNotEmpty()) {
                    break
                }
            }
            val jsonArrLength = mUserJsonArray.length()

            val txtContactName = itemView.findViewById<TextView>(R.id.contact_name)
            val txtSaveContact = itemView.findViewById<TextView>(R.id.save_contact)
            val vSeparator = itemView.findViewById<View>(R.id.v_separator)
            val contactActionLayout = itemView.findViewById<ConstraintLayout>(R.id.contact_action_layout)
            // Hide the audio video call or message layout
            contactActionLayout.hideView()
            // Show the save contact text view
            txtSaveContact.showView()
            // Each bind starts from the save state: the actions are hidden, the save button is
            // shown and the flag is false. The single-contact branch below may change this.
            var isSaveContact = false
            // Update the border and save contact text view color based on incoming / outgoing message type
            val strokeColor = if (isReceiverMessage) {
                // Incoming cards use the divider color and outgoing cards use the outgoing save
                // color. The same color is reused for the border and both texts.
                ContextCompat.getColor(itemView.context, R.color.chatLogListItemDividerColor)
            } else {
                ContextCompat.getColor(itemView.context, R.color.chatOutgoingSaveContactTextColor)
            }
            itemView.findViewById<View>(R.id.outgoing_border).setBackgroundColor(strokeColor)
            // Set image for group or one - to - one contact
            setProfileImage(
                jsonArrLength = jsonArrLength,
                jsonArray = mUserJsonArray,
            )
            // If json array length > 1 --> Contact:{contact name} / number and more
            if (jsonArrLength > 1) {
                // With several contacts and no names, the title falls back to the first number
                // taken from the raw body.
                if (contactName.isEmpty()) {
                    val jidBody: String = item.body
                    contactName = ContactUtil.extractFirstNumber(jidBody)
                }
                // The arguments are the name, the count of other contacts and the "more" label.
                // For 4 contacts the count is 3.
                val messageTitle = String.format(
                    VelvilixApp.appContext().getString(R.string.contact_and_more_text),
                    contactName,
                    jsonArrLength - 1,
                    itemView.context.resources.getString(R.string.lbl_more_text)
                )
                // Set the title
                txtContactName.text = messageTitle
                // Display save contact button
                txtSaveContact.text = itemView.context.resources.getString(R.string.save_contacts)
            } else {
                val jidBody: String = item.body
                var phoneNumber = ContactUtil.extractFirstNumber(jidBody)
                // org.json's getString turns a JSON null into the text "null", so that text is
                // treated like a blank name.
                val displayName = if (contactName.isBlank() || contactName == "null") {
                    phoneNumber
                } else {
                    contactName
                }
                // Count the numbers of the last readable contact in the body
                var phoneListSize: Int
                val jsonBody = item.body
                try {
                    val jsonBodyArray = JSONArray(jsonBody)
                    phoneListSize = 1
                    // The unsorted body is parsed again. The count comes from the last entry with
                    // a number array, and the loop stops at the first entry without one.
                    for (i in 0 until jsonBodyArray.length()) {
                        try {
                            val eachJson = jsonBodyArray.getJSONObject(i)
                            phoneListSize = eachJson.getJSONArray("number").length()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            break
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    phoneListSize = 1
                }
                // Several numbers or no jidList give a plain save button. With an empty array,
                // getJSONObject(0) throws, and the bind ends in the final catch.
                if (phoneListSize > 1 || !mUserJsonArray.getJSONObject(0).has("jidList")) {
                    txtSaveContact.text = itemView.context.resources.getString(R.string.save_contact)
                } else {
                    val jsonBodyForJidList = item.body
                    val contactJidList = ContactUtil.parseJidList(jsonBodyForJidList)

                    // If no JID is parsed, the button reads invite, and the ViewContact event
                    // carries true.
                    if (contactJidList.isEmpty()) {
                        // No JIDs found
                        txtSaveContact.text = itemView.context.resources.getString(R.string.invite)
                        isSaveContact = true
                    } else {
                        val jidEntity = Jid.of(contactJidList[0])
                        // The event contact carries the extracted number and the raw contactName,
                        // not displayName.
                        val contact = Contact(jidEntity).apply {
                            systemName = phoneNumber
                            localName = contactName
                        }
                        // For the user's own JID, the action layout stays hidden and the save
                        // button is shown instead.
                        if (AccountUtils.isOwnJid(contactJidList[0])) {
                            contactActionLayout.hideView()
                            txtSaveContact.showView()
                            txtSaveContact.text = itemView.context.resources.getString(R.string.save_contact)
                        } else {
                            contactActionLayout.showView()
                            txtSaveContact.hideView()
                        }

                        // The listeners are set even when the layout is hidden. Each one sends the
                        // same contact with a different action tag.
                        contactActionLayout.getViewById(R.id.text_message_layout).setOnClickListener {
                            event(Events.ContactAudioVideoMessage(contact, "contact_message"))
                        }
                        contactActionLayout.getViewById(R.id.audio_call_layout).setOnClickListener {
                            event(Events.ContactAudioVideoMessage(contact, "contact_audio_call"))
                        }
                        contactActionLayout.getViewById(R.id.video_call_layout).setOnClickListener {
                            event(Events.ContactAudioVideoMessage(contact, "contact_video_call"))
                        }
                    }
                }
                // Set the contact name, falling back to the phone number
                txtContactName.text = displayName
            }
            /**
             * Click listener for save contact text view
             * */
            txtSaveContact.setOnClickListener {
                // The flag is read when the tap happens. After this bind it is true only in the
                // invite case.
                event(Events.ViewContact(item, isSaveContact))
            }
            /**
             * Click listener for the separator
             * */
            vSeparator.setOnClickListener {
                // The separator always opens the contact with the flag false.
                event(Events.ViewContact(item, false))
            }

            // Set the text color dynamically for sent and received message
            txtSaveContact.setTextColor(strokeColor)
            // Sets the text colors last, so both texts match the border color on every path.
            txtContactName.setTextColor(strokeColor)
        } catch (e: JSONException) {
            // Only JSONException is caught here. Any other exception from the views or helpers
            // goes on to the caller.
            Logger2.log("MUCHelper", "JSONException ${e.localizedMessage}")
        }
    }
}
