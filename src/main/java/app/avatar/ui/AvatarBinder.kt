/*
 * Decides how an AvatarView is filled for each kind of model it is handed: conversations,
 * contacts, contact list items, accounts, group members, phone contacts and messages. Every path
 * either passes an image source to loadImage, often with a trailing lambda that draws initials, or
 * calls showInitials or loadAvatar directly. A Message with no sender contact is bound again
 * through its Conversation. The own account is read through getCachedAccount, which fills the
 * file-level cachedAccount on first use and keeps it until AvatarBinder.clear empties it.
 * Jid-based items go through loadImageByJidObj, which looks the contact up on the connection
 * service and checks the block list.
 */
package app.avatar.ui

import app.ui.helpers.isAdminAddress
import app.util4.nullIfBlank
import app.call.bridge.AvatarImages
import app.config3.CommunicationUrlHolder
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import app.contactsync.ContactItem
import com.app.velvilix.util.views.avatarview.view.AvatarView
import app.group.GroupManager.GroupType
import phonebook.PhoneContact
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Filled on first successful lookup and kept until [AvatarBinder.clear] (logout), so a later
 * account change is not seen here before that.
 */
private var cachedAccount: Account? = null

/** The binding functions of this file in the `AvatarBinder.x(...)` form most callers use. */
object AvatarBinder {
    @JvmStatic
    fun bindAvatar(avatarView: AvatarView, model: Any?, animate: Boolean) = avatarView.bindAvatar(model, animate)

    /** Forgets the cached account, so the next lookup reads the account signed in then. */
    @JvmStatic
    fun clear() {
        cachedAccount = null
    }
}

/**
 * Asks AccountUtils only while the cache is null, so a null result is not remembered and the next
 * call asks again.
 */
fun getCachedAccount(): Account? {
    if (cachedAccount == null) {
        cachedAccount = AccountUtils.getAccountOrNull()
    }
    return cachedAccount
}

/**
 * The name chain is account.displayName, then a non-blank self-contact name, then resource. A
 * blank but non-null account.displayName is used as it is, because only null falls through the
 * first elvis.
 */
fun setAccountDisplayName(avatarView: AvatarView, account: Account) {
    avatarView.showInitials(
        account.displayName
            ?: account.selfContact
                ?.displayName
                ?.nullIfBlank()
            ?: account.resource,
        account.resource,
    )
}

/**
 * Three cases, checked in order: the own contact with a known account, a contact with a non-blank
 * profilePhoto, and text initials for everything else. For example, displayName "" and systemName
 * "Ann" gives showInitials("Ann", "Ann").
 */
fun handleContact(avatarView: AvatarView, contact: Contact, animate: Boolean) {
    // getCachedAccount is called several times here, but after the first non-null fill each call
    // returns the same cached field.
    if (contact.isSelf && getCachedAccount() != null) {
        avatarView.loadAvatar(
            getCachedAccount()?.avatar,
            getCachedAccount()?.displayName,
            getCachedAccount()?.resource,
        )
    } else if (contact.profilePhoto != null && contact.profilePhoto?.isBlank()
            ?.not() == true
    ) {
        avatarView.loadImage(
            contact.profilePhoto,
            null,
            animate
        ) {
            // The lambda handed to loadImage picks displayName, or systemName when displayName is
            // null or blank, and shows initials from it.
            contact.displayName.let {
                if (it.isNullOrBlank()) contact.systemName else it
            }.let {
                avatarView.showInitials(it, contact.systemName)
            }
        }
    } else {
        val displayName = contact.displayName?.takeUnless { it.isBlank() } ?: contact.systemName
        avatarView.showInitials(displayName, contact.systemName)
    }
}

/**
 * For the own contact both names come from the linked account (displayName, then resource); for
 * anyone else they come from displayName, then systemName. A blank first choice falls back to the
 * second.
 */
fun setContactDisplayName(contact: Contact, avatarView: AvatarView) {
    val displayName = if (contact.isSelf) {
        contact.account?.displayName
    } else {
        contact.displayName
    }
    val fallbackName = if (contact.isSelf) {
        contact.account.resource
    } else {
        contact.systemName
    }
    avatarView.showInitials(
        displayName?.takeUnless { it.isBlank() }
            ?: fallbackName,
        fallbackName,
    )
}

/**
 * A null model returns at once. A model of a type not listed in the when also leaves the view
 * unchanged, since the when has no else branch.
 */
fun AvatarView.bindAvatar(model: Any?, animate: Boolean) {
    model ?: return
    when (model) {
        is Conversation -> {
            // mode 1: group or broadcast, mode 2: channel
            if (model.mode == Conversation.MODE_MULTI || model.mode == 2) {
                loadImage(
                    model.picture,
                    AvatarImages.mucIconResource(
                        when {
                            // The jid domain is compared case-sensitively (ignoreCase false).
                            // Multi mode with the broadcast domain gives BROADCAST, mode 2 gives
                            // CHANNEL, and any other multi-mode conversation gives GROUP.
                            model.mode == Conversation.MODE_MULTI &&
                                    model.jid.domain.equals(CommunicationUrlHolder.ConversationInfo.broadcastDomain, false) -> GroupType.BROADCAST

                            model.mode == 2 -> GroupType.CHANNEL
                            else -> GroupType.GROUP
                        },
                    ),
                    animate,
                    null,
                )
            } else if (isAdminAddress(model.jid)) {
                // Admin addresses get R.drawable.user as the second loadImage argument and no
                // initials lambda.
                loadImage(
                    model.picture, R.drawable.user,
                    animate, null
                )
            } else {
                // Falls back to model.name when the contact is missing or its display name is null
                // or blank.
                val displayName = model.contact?.displayName.let {
                    if (it.isNullOrBlank()) model.name else it
                }

                if (model.contact?.profilePhoto != null && model.contact?.profilePhoto?.isBlank()
                        ?.not() == true
                ) {
                    loadImage(
                        model.contact?.profilePhoto,
                        null,
                        animate
                    ) {
                        showInitials(
                            displayName,
                            model.contact?.systemName
                        )
                    }
                } else {
                    showInitials(displayName, model.contact?.systemName)
                }
            }
        }

        is Contact -> {
            handleContact(this, model, animate)
        }

        is ContactItem -> {
            // An empty profileImage sends the item down the jid path; a non-empty one is loaded
            // directly unless the contact is blocked.
            val imageUrl = model.profileImage
            val phoneNumber = model.phoneNumber
            if (imageUrl.isNotEmpty().not()) {
                val jidString = model.jId?.takeUnless { it.isEmpty() }
                if (jidString != null) {
                    // A non-empty jIdObject is preferred; otherwise the jId string is parsed and
                    // reduced to its bare form.
                    val jid = model.jIdObject?.takeIf { it.isNotEmpty() }
                        ?: Jid.parse(jidString).asBareJid()
                    if (jid != null) {
                        val isBroadcast = model.isBroadcastMessage
                        val isGroup = model.isTypeGroup
                        val isPending = model.isPending
                        // A placeholder resource is looked up only when at least one of group,
                        // broadcast or pending is true; otherwise it stays null.
                        val placeholder = (isGroup || isBroadcast || isPending).takeIf { it }
                            ?.let { AvatarImages.avatarPlaceholderResource(isGroup, isBroadcast, isPending) }
                        // The last argument is true exactly when one of the three flags is true,
                        // because placeholder can be non-null only in that case. For example,
                        // isGroup true yields placeholderOnEmpty true.
                        loadImageByJidObj(
                            this,
                            jid,
                            model.name,
                            phoneNumber,
                            animate,
                            placeholder,
                            (placeholder != null || isBroadcast || isGroup || isPending),
                        )
                    } else {
                        showInitials(
                            model.name,
                            phoneNumber
                        )
                    }
                } else {
                    showInitials(
                        model.name,
                        phoneNumber
                    )
                }
                return@bindAvatar
            } else {
                val blocked = AccountUtils.checkIfContactIsBlocked(
                    model.jIdObject?.asBareJid().toString()
                )
                // A blocked contact always gets initials, even though an image URL is present.
                if (blocked) {
                    showInitials(
                        model.name,
                        phoneNumber
                    )
                } else {
                    loadImage(
                        imageUrl,
                        null,
                        animate
                    ) {
                        showInitials(
                            model.name,
                            model.phoneNumber
                        )
                    }
                }
            }
        }

        is Account -> {
            // A null or empty avatar goes straight to initials. Otherwise the avatar is loaded,
            // with account initials passed as the lambda.
            if (model.avatar == null || model.avatar?.isNotEmpty() != true) {
                setAccountDisplayName(this, model)
            } else {
                loadImage(
                    model.avatar,
                    null,
                    animate
                ) {
                    setAccountDisplayName(
                        this,
                        model
                    )
                }
            }
        }

        is MucOptions.User -> {
            // A member with a linked contact is handled like any contact. Without one, the member
            // counts as the own account when its realJid equals the account's bare jid.
            if (model.contact != null) {
                handleContact(this, model.contact, animate)
            } else {
                if (model.realJid == getCachedAccount()?.jid?.asBareJid()) {
                    loadAvatar(
                        getCachedAccount()?.avatar,
                        model.name
                    )
                } else {
                    val systemName = model.contact?.systemName
                    showInitials(
                        model.name?.takeUnless { it.isBlank() } ?: systemName,
                        systemName
                    )
                }
            }
        }

        is PhoneContact -> {
            // Parse the first jid string into a Jid object
            try {
                // The !! throws when there is no first jid, and that lands in the catch below
                // together with any parse exception.
                val jid = Jid.parse(model.jids?.firstOrNull())!!

                loadImageByJidObj(
                    this,
                    jid,
                    model.name,
                    model.phoneNumbers?.firstOrNull(),
                    animate
                )

            } catch (e: Exception) {
                val phoneString = model.phoneNumbers?.firstOrNull()
                val name = model.name
                // A blank name falls back to the first phone number, which also serves as the
                // second showInitials argument.
                val display = name.ifBlank { phoneString }
                showInitials(display, phoneString)
                e.printStackTrace()
            }
        }

        is Message -> {
            // When a sender contact is found, this branch binds it and returns. Otherwise the
            // message's conversation is bound instead.
            val senderContact = MessageUtils.getContactFromMessage(model)
            senderContact?.let {
                val imageUrl = senderContact.profilePhoto
                if (imageUrl.isNullOrEmpty()) {
                    setContactDisplayName(senderContact, this)
                } else {
                    loadImage(
                        senderContact.profilePhoto,
                        null,
                        animate
                    ) {
                        setContactDisplayName(
                            senderContact,
                            this
                        )
                    }
                }
                return
            }
            // If conversation is not a Conversation, the safe cast gives null and the recursive
            // call stops at the null check.
            val conversation = model.conversation as? Conversation
            bindAvatar(conversation, animate)
        }
    }
}

/**
 * Picks one of three outcomes: placeholder-only loading, image loading, or initials. The name used
 * for initials is the given name, then the looked-up contact's display name, then the phone.
 */
fun loadImageByJidObj(
    avatarView: AvatarView,
    jid: Jid,
    name: String?,
    phone: String?,
    animate: Boolean,
    placeholder: Int? = null,
    placeholderOnEmpty: Boolean = false,
) {
    // Because this is lazy, the block-list lookup runs only in the second when branch, and only
    // after the image list has proved non-empty.
    val isBlocked by lazy {
        AccountUtils.checkIfContactIsBlocked(jid.asBareJid().toString())
    }

    // contact is null whenever the service reference is null or has no entry for the jid, which
    // leaves imageUrls null as well.
    val contact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(jid)
    val imageUrls = contact?.profilePhoto

    when {
        // pending group/broadcast, no image yet
        placeholderOnEmpty && imageUrls.isNullOrEmpty() -> {
            avatarView.loadImage(imageUrls, placeholder, animate, null)
        }
        // known contact with image and not blocked
        imageUrls?.isNotEmpty() == true && !isBlocked -> {
            avatarView.loadImage(
                imageUrls,
                placeholder,
                animate,
                if (placeholder == null) {
                    {
                        avatarView.showInitials(
                            name
                                ?.nullIfBlank()
                                ?: contact?.displayName?.nullIfBlank()
                                ?: phone,
                            phone,
                        )
                    }
                } else {
                    null
                },
            )
        }
        // fallback, text-only avatar
        else -> {
            avatarView.showInitials(
                name
                    ?.nullIfBlank()
                    ?: contact?.displayName?.nullIfBlank()
                    ?: phone,
                phone,
            )
        }
    }
}
