/*
 * Builds the ContactItem lists that contact and conversation pickers show, drawing on the XMPP
 * service's conversations and on the phone-contact database. loadAll joins the ordered
 * conversation rows from loadConversationListItems with the group and channel rows from
 * loadConversationItems. Both group paths get their subtitles from buildMemberNames, reached
 * through getConversationSubtitle or attachMemberNames. loadContactItems and loadContactPage pick
 * a source by ContactListKind, and the callback variants run them on ioDispatcher and pass the
 * result, or a letter index built from it, to the caller. resourceHelper and ioDispatcher are
 * lateinit, so they must be assigned before any method that reads them runs.
 */
package app.contacts2

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.entities.jidString
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.Patterns
import app.contactsync.ContactItem
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.config3.CommunicationUrlHolder
import app.util4.simpleTagName
import app.ui.helpers.isAdminAddress
import app.group.GroupManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.log.Logger2 as AppLogger
import app.contacts.model.ContactItemType
import app.call.bridge.StringResolver
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.regex.Pattern

/**
 * Loader for contact list data with proper section headers.
 */
class ContactListLoader : ContactListSource {

    /**
     * Supplies the default group picture string; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceHelper: StringResolver
    /**
     * Every async block in this class runs on this dispatcher, and each caller suspends in await
     * until that block finishes.
     */
    lateinit var ioDispatcher: CoroutineDispatcher

    override suspend fun loadAll(
        scope: LifecycleCoroutineScope,
        alphabetical: Boolean
    ): List<ContactItem> {
        val conversationItems = ArrayList<ContactItem>()
        val groupItems = ArrayList<ContactItem>()
        // Both source lists are filled inside the async block, and its last expression, items, is
        // what await returns.
        return scope.async(ioDispatcher) {
            conversationItems.addAll(loadConversationListItems(scope))
            groupItems.addAll(loadConversationItems(scope))
            val items = ArrayList<ContactItem>(conversationItems)
            items.addAll(groupItems)
            if (alphabetical) {
                // sortWith is stable, so names that are equal ignoring case keep conversation rows
                // ahead of group rows; for example, "bob" and "Alice" come out as "Alice", "bob".
                items.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            }
            items
        }.await()
    }

    /**
     * Returns one group-style row per group or channel conversation, in the service's conversation
     * order; with no service reference, no conversations or no matching ones, the result is an
     * empty list.
     */
    internal suspend fun loadConversationItems(scope: LifecycleCoroutineScope): MutableList<ContactItem> {
        val result: MutableList<ContactItem> = ArrayList()
        val xmppService = XmppConnectionService.xmppConnectionServiceRef
            ?: return result

        val conversations = xmppService.conversations ?: return result
        // only group (mode 1) and channel (mode 2) conversations
        val groupConversations = conversations
            .filterTo(ArrayList()) { c -> c.mode == Conversation.MODE_MULTI || c.mode == 2 }
            .takeIf { it.isNotEmpty() }
            ?: return result

        // attachMemberNames keeps the order of groupConversations and pairs each one with its
        // joined member names, or with null when it has no stored members.
        for ((wu2, memberNames) in attachMemberNames(scope, groupConversations)) {
            val url = wu2.name.toString()
            val jid = wu2.jid
            // A conversation without a picture falls back to the group_default_picture string,
            // which needs resourceHelper to be set.
            val avatarUrl = wu2.picture ?: resourceHelper.getString(R.string.group_default_picture)
            val account = wu2.account
            // The members' names, as the recent chats show them; a group without stored members
            // shows its description.
            val description = memberNames ?: wu2.description ?: ""
            val status = wu2.status
            // A multi-user conversation whose domain contains the broadcast domain
            // (case-sensitive, since ignoreCase is false) is a broadcast, mode 2 is a channel, and
            // anything else is a plain group; only the broadcast outcome reaches the item here.
            val groupType = if (wu2.mode == Conversation.MODE_MULTI
                && wu2.jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)
            ) {
                GroupManager.GroupType.BROADCAST
            } else if (wu2.mode == 2) {
                GroupManager.GroupType.CHANNEL
            } else {
                GroupManager.GroupType.GROUP
            }
            // The name field carries the conversation name and the phoneNumber field carries the
            // member-name text, and isTypeGroup is true for every row here, channels and
            // broadcasts included.
            val item = ContactItem(
                name = url,
                phoneNumber = description,
                profileImage = avatarUrl,
                jIdObject = jid,
                account = account,
                conversationStatus = status,
                isTypeGroup = true,
                isBroadcastMessage = groupType == GroupManager.GroupType.BROADCAST
            )
            result.add(item)
        }
        return result
    }

    /**
     * VELVILIX_CONTACTS and VELVILIX_CONTACTS_EXISTING_GROUP load the same list, while
     * CREATE_GROUP_NEW_CONTACTS_LIST differs only in the contactType stamped on each row.
     */
    suspend fun loadContactItems(scope: ContactListKind): List<ContactItem> {
        return when (scope) {
            ContactListKind.VELVILIX_CONTACTS -> getConversationSubtitleItems()
            // The two sources are concatenated and then sorted together, so Velvilix and non-Velvilix
            // contacts interleave by name.
            ContactListKind.VELVILIX_AND_NON_VELVILIX_CONTACTS -> {
                val result: MutableList<ContactItem> = ArrayList()
                val nonVelvilixContacts = PhoneContactsDataBaseManager.getNonVelvilixContactsEfficiently()
                // The EMPTY_CONTACT placeholder is kept only when there are no non-Velvilix
                // contacts. For example, no app contacts plus three phone-only contacts gives just
                // the three phone rows.
                result.addAll(getConversationSubtitleItems().filter {
                    nonVelvilixContacts.isEmpty() || it.contactType != ContactItemType.EMPTY_CONTACT.ordinal
                })
                result.addAll(nonVelvilixContacts)
                result.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                result
            }
            ContactListKind.NON_VELVILIX_CONTACTS -> {
                // Unlike the other branches, an empty result here gets no placeholder row.
                val result = PhoneContactsDataBaseManager.getNonVelvilixContactsEfficiently() as MutableList<ContactItem>
                result.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                result
            }
            ContactListKind.CREATE_GROUP_NEW_CONTACTS_LIST -> getConversationSubtitleItems(
                ContactItemType.VELVILIX_CONTACT_WITHOUT_CALL.ordinal
            )
            ContactListKind.VELVILIX_CONTACTS_EXISTING_GROUP -> getConversationSubtitleItems()
            ContactListKind.GROUP_MEMBERS -> {
                val result: MutableList<ContactItem> = ArrayList()
                // Members come from the app's current conversation; with no current conversation
                // or no MUC options, the list is empty.
                val connection = VelvilixApp.getInstance().currentConversation ?: return result
                val muc = connection.mucOptions ?: return result
                val users = muc.getUsers()
                for (member in users) {
                    val contact = member.contact
                    val nameHolder = lazy { contact.jid.local ?: "" }
                    // The display name prefers a non-empty local name, then the system name, then
                    // the jid's local part. The lazy holder computes that fallback at most once
                    // per member, even when both names need it, so with localName "", a null
                    // systemName and local part "ann", both fields become "ann".
                    val contactName = when {
                        !contact.localName.isNullOrEmpty() -> contact.localName
                        contact.systemName != null -> contact.systemName
                        else -> nameHolder.value
                    }

                    // This second field takes only the system name or the jid local part, never
                    // the local name, so it can differ from the display name.
                    val placeholderName = if (contact.systemName != null)
                        contact.systemName
                    else
                        nameHolder.value

                    val memberJid = contact.jid.asBareJid().toString()
                    val avatarUrl = contact.profilePhoto ?: ""

                    result.add(
                        ContactItem(
                            contactName,
                            placeholderName,
                            memberJid,
                            avatarUrl,
                            member.realJid,
                            null,
                            false,
                            false,
                            "",
                            false,
                            0,
                            false,
                            isHidden = false
                        )
                    )
                }
                result
            }
        }
    }

    /**
     * Header rows differ from contacts only by contactType being the HEADER ordinal, with the
     * label held in the name field.
     */
    internal fun createHeaderItem(label: String): ContactItem {
        val item = ContactItem(label, "")
        item.contactType = ContactItemType.HEADER.ordinal
        return item
    }

    /**
     * u is stored unchanged as contactType; the callers here pass EMPTY_CONTACT to mark the
     * placeholder row.
     */
    fun createEmptyItem(u: Int): ContactItem {
        val item = ContactItem("", "")
        item.contactType = u
        return item
    }

    /**
     * Loads the phone contacts with arguments "1" and true and stamps each with type u, its parsed
     * jid and extraInfo s. A list that ends up empty gets a single EMPTY_CONTACT placeholder;
     * otherwise it is sorted case-insensitively by name.
     */
    suspend fun getConversationSubtitleItems(
        u: Int = ContactItemType.VELVILIX_CONTACT.ordinal,
        s: String = ""
    ): MutableList<ContactItem> {
        val contactItems: MutableList<ContactItem> = ArrayList()
        try {
            val phoneContacts = PhoneContactsDataBaseManager.getPhoneContactList("1", true)
            phoneContacts.forEach { contact ->
                contact.contactType = u
                // Only IndexOutOfBoundsException is caught below, so any other exception from the
                // database call or Jid.parse propagates to the caller; rows added before a caught
                // exception stay in the list.
                contact.jIdObject = Jid.parse(contact.jId)
                contact.extraInfo = s
                contactItems.add(contact)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            AppLogger.log(simpleTagName(), "Index out of bound exception e=$e")
        }

        if (contactItems.isEmpty()) {
            contactItems.add(createEmptyItem(ContactItemType.EMPTY_CONTACT.ordinal))
        } else {
            contactItems.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        }
        return contactItems
    }

    /**
     * Returns one row per ordered conversation, in the order the service wrote them. Multi-user
     * conversations get member names through getConversationSubtitle, which means one IO round
     * trip per group, while other chats get a saved phone number as their subtitle.
     */
    internal suspend fun loadConversationListItems(scope: LifecycleCoroutineScope): MutableList<ContactItem> {
        val conversations = ArrayList<Conversation>()
        // If the service reference is null, the list stays empty and the loop produces no items.
        // The service fills the list in its own coroutine: the items are read once it reports completion.
        XmppConnectionService.xmppConnectionServiceRef?.let { service ->
            suspendCancellableCoroutine { filled ->
                service.populateWithOrderedConversations(conversations, true, true, true, false) { filled.resume(Unit) }
            }
        }
        val items: MutableList<ContactItem> = ArrayList()
        val phoneContacts = PhoneContactsDataBaseManager.getVelvilixPhoneContactsMap()
        for (conversation in conversations) {
            val contact = conversation.contact ?: continue
            val jid = contact.jid
            // Conversations are skipped if they have no contact or no jid, if the jid is an admin
            // address, if the local part is "chatbot", or if the account is deleted.
            if (jid == null || jid.isAdminAddress() || contact.jid.local == "chatbot"
                || conversation.isAccountDeleted
            ) {
                continue
            }
            val subtitle = if (conversation.mode == Conversation.MODE_MULTI) {
                getConversationSubtitle(scope, conversation)
            } else {
                // The lookup key is conversation.jid.toString(); a missing entry or a null
                // phoneNumber yields an empty subtitle.
                phoneContacts[conversation.jid.toString()]?.phoneNumber ?: ""
            }
            // Multi-user or channel conversations with a picture use it, single chats get an empty
            // avatar, and every other case, such as a group without a picture, gets the default
            // group picture.
            val avatarUrl = if ((conversation.mode == Conversation.MODE_MULTI || conversation.mode == 2) && conversation.picture != null) {
                conversation.picture
            } else if (conversation.mode == Conversation.MODE_SINGLE) {
                ""
            } else {
                resourceHelper.getString(R.string.group_default_picture)
            }
            val groupType = if (conversation.mode == Conversation.MODE_MULTI
                && conversation.jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)
            ) {
                GroupManager.GroupType.BROADCAST
            } else if (conversation.mode == 2) {
                GroupManager.GroupType.CHANNEL
            } else {
                GroupManager.GroupType.GROUP
            }
            val item = ContactItem(
                conversation.name,
                subtitle,
                conversation.jidString(),
                avatarUrl,
                conversation.jid,
                conversation.account,
                selected = false,
                conversationStatus = conversation.status,
                isTypeGroup = conversation.mode == Conversation.MODE_MULTI,
                isHidden = isHidden(conversation),
                isBroadcastMessage = groupType == GroupManager.GroupType.BROADCAST
            )
            // isChannel is set after construction from mode 2, separately from isTypeGroup, which
            // follows MODE_MULTI only.
            item.isChannel = conversation.mode == 2
            items.add(item)
        }
        return items
    }

    /**
     * The callback runs inside the async block on ioDispatcher, and its return value is what this
     * method returns.
     */
    override suspend fun loadContactsWithCallback(
        scope: LifecycleCoroutineScope,
        contactListKind: ContactListKind,
        phoneNumber: Function1<Any?, *>,
        loadMore: Boolean
    ): Any? {
        return scope.async(ioDispatcher) {
            val items = loadContactItems(contactListKind)
            phoneNumber(items)
        }.await()
    }

    /**
     * Loads a page of contacts and hands [phoneNumber] the letter index of the page: each first
     * letter of a name, upper-cased, mapped to the position of its first contact.
     */
    suspend fun loadContactsAsync(
        scope: LifecycleCoroutineScope,
        contactListKind: ContactListKind,
        phoneNumber: Function1<HashMap<String, Int>, *>,
        loadMore: Boolean
    ): ArrayList<ContactItem> {
        return scope.async(ioDispatcher) {
            // putIfAbsent keeps the first position for each letter, so the index is only correct
            // when names sharing a first letter are adjacent. For example, "adam", "Anna", "ben"
            // gives {A=0, B=2}, and rows with an empty name, like the placeholder, add no key.
            val items = ArrayList(loadContactPage(contactListKind, loadMore, ""))
            val letterIndex = HashMap<String, Int>()
            items.forEachIndexed { position, item ->
                item.name.firstOrNull()?.let { letterIndex.putIfAbsent(it.uppercaseChar().toString(), position) }
            }
            // The callback receives the index on the IO dispatcher, before the items are returned
            // to the caller.
            phoneNumber(letterIndex)
            items
        }.await()
    }

    /**
     * Any exception from the database page or from Jid.parse leaves an empty list. The placeholder
     * row is added only for a first page (loadMore false), so an empty follow-up page adds
     * nothing, and query is written to extraInfo only for VELVILIX_CONTACTS.
     */
    suspend fun loadContactPage(
        kind: ContactListKind,
        loadMore: Boolean,
        query: String
    ): List<ContactItem> {

        val items: MutableList<ContactItem> = try {
            val contacts = PhoneContactsDataBaseManager.getPhoneContactListPage(kind, loadMore)
            if (kind == ContactListKind.VELVILIX_CONTACTS) {
                contacts.forEach { it.extraInfo = query }
            }
            // The app's users (a row with a jid, in every list but the phone-only one) carry it parsed.
            contacts.forEach { if (!it.jId.isNullOrEmpty()) it.jIdObject = Jid.parse(it.jId) }
            contacts.toMutableList()
        } catch (e: Exception) {
            ArrayList()
        }

        if (!loadMore && items.isEmpty()) {
            items.add(createEmptyItem(ContactItemType.EMPTY_CONTACT.ordinal))
        }
        return items
    }

    /**
     * Fetches every conversation's members in one IO block, then builds the names on the caller's
     * dispatcher in input order. Conversations that share a bare jid share one map entry, and the
     * last fetched list wins because associate overwrites earlier keys.
     */
    private suspend fun attachMemberNames(
        scope: LifecycleCoroutineScope,
        conversations: ArrayList<Conversation>
    ): List<Pair<Conversation, String?>> {
        // group members keyed by the conversation's bare jid
        val membersByJid: Map<String, List<GroupMembers>> = scope.async(ioDispatcher) {
            conversations.associate { conversation ->
                conversation.jid.asBareJid().toString() to
                    (XmppConnectionService.xmppConnectionServiceRef?.getGroupMembers(conversation) ?: emptyList())
            }
        }.await()

        val named = ArrayList<Pair<Conversation, String?>>()
        for (conversation in conversations) {
            // An empty member list is treated like a missing one, and that conversation gets no
            // member names.
            val members = membersByJid[conversation.jid.asBareJid().toString()]
                ?.takeUnless { it.isEmpty() }
            named.add(conversation to members?.let { buildMemberNames(conversation, it) })
        }
        return named
    }

    /**
     * Works like attachMemberNames for a single conversation, except that an empty member list
     * falls back directly to the description, or to empty text when that is null.
     */
    suspend fun getConversationSubtitle(scope: CoroutineScope, conversation: Conversation): String {
        val members: List<GroupMembers> = scope.async(ioDispatcher) {
            XmppConnectionService.xmppConnectionServiceRef?.getGroupMembers(conversation) ?: emptyList()
        }.await()

        if (members.isEmpty()) {
            return conversation.description ?: ""
        }

        return buildMemberNames(conversation, members)
    }

    /**
     * Joins the visible member names with ", " and shows the account's own entry as the "you"
     * resource string. Members with no name are dropped, and in a broadcast so are members whose
     * affiliation is null.
     */
    private fun buildMemberNames(conversation: Conversation, members: List<GroupMembers>): String {
        val names = StringBuilder()

        val groupType = if (conversation.mode == Conversation.MODE_MULTI
            && conversation.jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false)
        ) {
            GroupManager.GroupType.BROADCAST
        } else if (conversation.mode == 2) {
            GroupManager.GroupType.CHANNEL
        } else {
            GroupManager.GroupType.GROUP
        }

        val filtered = if (groupType == GroupManager.GroupType.BROADCAST) {
            // broadcast lists leave out their owner
            members.filter { member ->
                member.affiliation != null
                        && !member.affiliation.equals("owner", true)
                        && !member.memberName.isNullOrEmpty()
            } as MutableList<GroupMembers>
        } else {
            members.filter { member ->
                !member.memberName.isNullOrEmpty()
            } as MutableList<GroupMembers>
        }

        // A member counts as a number only when its whole name matches the phone pattern, because
        // matches() needs a full match.
        val phonePattern = Pattern.compile(Patterns.PHONE.pattern())
        val accountJid = conversation.account.jid.asBareJid().toString()
        // own account first, then saved names before bare phone numbers, then alphabetical
        filtered.sortWith(Comparator { first, second ->
            val firstIsMe = first.memberJid.equals(accountJid, true)
            val secondIsMe = second.memberJid.equals(accountJid, true)
            // Returns -1 or 1 so that the member whose jid equals the account jid, ignoring case,
            // sorts first; the next check pushes numeric names after saved names.
            if (firstIsMe != secondIsMe) {
                return@Comparator if (firstIsMe) -1 else 1
            }
            val firstIsNumber = phonePattern.matcher(first.memberName.orEmpty()).matches()
            val secondIsNumber = phonePattern.matcher(second.memberName.orEmpty()).matches()
            if (firstIsNumber != secondIsNumber) {
                return@Comparator if (firstIsNumber) 1 else -1
            }
            // When both rules tie, members fall back to a case-insensitive name comparison, so
            // "anna" sorts before "Bob".
            first.memberName.orEmpty().compareTo(second.memberName.orEmpty(), true)
        })

        // A separator follows every name except the last, so a single member yields no comma.
        filtered.forEachIndexed { i, member ->
            names.append(
                if (member.memberJid.equals(conversation.account.jid.asBareJid().toString(), true)) {
                    VelvilixApp.getInstance().getString(R.string.you)
                } else {
                    member.memberName ?: ""
                }
            )
            if (i != filtered.size - 1) {
                names.append(", ")
            }
        }
        return names.toString()
    }
}
