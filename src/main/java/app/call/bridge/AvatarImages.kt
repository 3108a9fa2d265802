/*
 * Chooses placeholder drawables and loads avatar images into ImageViews with Glide for contacts,
 * conversations, accounts, messages and room users. It also starts camera capture behind a runtime
 * permission check. loadAvatarFor dispatches on the runtime type of its argument and picks a photo
 * link and a placeholder. It then hands off to loadContactAvatar or loadImage, and the Glide work
 * itself happens in loadImage. openCameraForItem relies on FileUtilsKt's shared output Uri being
 * set up before it is read.
 */
package app.call.bridge

import android.Manifest
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.config3.CommunicationUrlHolder
import app.contactsync.ContactItem
import app.group.GroupManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.media5.addRetryListener
import app.media5.loadAvatar
import app.media5.resolveImageUrl
import androidx.activity.result.ActivityResultLauncher as IntentResultLauncher
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object AvatarImages {

    /**
     * Maps the group type to flags for avatarPlaceholderResource. BROADCAST sets isGroup and gives
     * ic_group_no_photo, GROUP sets isContact and gives ic_room_no_photo, and CHANNEL sets
     * isPending and gives ic_stanza_no_photo. Any other type gives ic_contact_no_photo.
     */
    @DrawableRes
    fun mucIconResource(mucTypes: GroupManager.GroupType): Int {
       return when (mucTypes){
            GroupManager.GroupType.BROADCAST -> {
                avatarPlaceholderResource(isGroup = true)
            }GroupManager.GroupType.GROUP -> {
                avatarPlaceholderResource(isContact = true)
            }GroupManager.GroupType.CHANNEL -> {
                avatarPlaceholderResource(isPending = true)
            }else -> { avatarPlaceholderResource() }
        }
    }

    /**
     * MODE_MULTI on a jid domain ending in the broadcast domain is BROADCAST, mode 2 is CHANNEL,
     * and everything else, single-user conversations included, is GROUP. The broadcast test runs
     * first.
     */
    fun conversationIconResource(conversation: Conversation): Int {
        return mucIconResource( if (conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.endsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain)) {
            GroupManager.GroupType.BROADCAST
        } else if (conversation.mode == 2) {
            GroupManager.GroupType.CHANNEL
        } else {
            GroupManager.GroupType.GROUP
        })
    }

    /**
     * Flags are tested in the order isGroup, isContact, isPending, and the first true one wins.
     * For example, isContact = true with isGroup = true returns ic_group_no_photo.
     */
    @DrawableRes
    fun avatarPlaceholderResource(isContact: Boolean = false, isGroup: Boolean = false, isPending: Boolean = false): Int {

        return if (isGroup) R.drawable.ic_group_no_photo
        else if (isContact) R.drawable.ic_room_no_photo
        else if (isPending) R.drawable.ic_stanza_no_photo
        else R.drawable.ic_contact_no_photo

    }

    /**
     * Text that equals String.ignoreStringCompanion() or the localized R.string.unknown counts as
     * not real.
     */
    fun hasRealText(text: String?, resolver: StringResolver): Boolean {

        return text != null && text != String.ignoreStringCompanion() && text != resolver.getString(R.string.unknown)
    }

    /**
     * A null jid, no service instance, no matching contact or a null photo all end with only the
     * flag-derived placeholder set, and no request is made.
     */
    fun loadContactAvatar(
        jid: Jid?,
        imageView: ImageView,
        isGroup: Boolean,
        isContact: Boolean,
        isPending: Boolean,
    ) {
        if (jid != null && XmppConnectionService.xmppConnectionServiceRef != null) {
            val connectionServiceStatic = XmppConnectionService.xmppConnectionServiceRef
            val contact = connectionServiceStatic?.getContactByJid(jid)
            val photoUrl = contact?.profilePhoto
            if (photoUrl != null) {
                loadImage(
                    imageView, photoUrl,
                    avatarPlaceholderResource(isContact, isGroup, isPending), false
                )
            } else {
                imageView.setImageResource(
                    avatarPlaceholderResource(
                        isContact,
                        isGroup,
                        isPending
                    )
                )
            }
        } else {
            imageView.setImageResource(
                avatarPlaceholderResource(
                    isContact,
                    isGroup,
                    isPending
                )
            )
        }
    }
    /**
     * A null or blank link shows placeholder if one is given and otherwise calls onFailure, then
     * returns without a request. The retry lambda re-enters loadImage with the same arguments, so
     * a retry keeps the same round choice and cache flag. A non-null placeholder is used both
     * while loading and as the error image.
     */
    fun loadImage(imageView: ImageView,link: String?,placeholder: Int?,isRound: Boolean = false,  onFailure: (() -> Unit)? = null,fromCache: Boolean = false ) {
        if (link.isNullOrBlank()) {
            if (placeholder != null) {
                imageView.setImageResource(placeholder)
            } else {
                onFailure?.invoke()
            }
            return
        }
        // Round mode resolves the link with resolveImageUrl, logs it, and loads a Bitmap into
        // CircleBitmapTarget. Square mode passes the raw link to loadAvatar.
        if (isRound) {
            val bitmapRequest = Glide.with(imageView.context).asBitmap()
            val processedUrl = resolveImageUrl(link, fromCache)
            Logger2.log(bitmapRequest.simpleTagName(), "ProcessedImageUrl: $processedUrl")
            bitmapRequest
                .load(processedUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addRetryListener(onFailure,{ _ -> loadImage(imageView, link, placeholder, isRound, onFailure, fromCache) }).let { request -> placeholder?.let { request.placeholder(it).error(it) } ?: request }
                .into(CircleBitmapTarget(imageView, onFailure))

        } else {
            Glide.with(imageView.context)
                .loadAvatar(link, fromCache)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addRetryListener(onFailure,{ _ -> loadImage(imageView, link, placeholder, isRound, onFailure, fromCache) })
                .let { request -> placeholder?.let { request.placeholder(it).error(it) } ?: request }
                .into(imageView)
        }
    }
    /**
     * A null obj returns at once and leaves the current image in place. Unlisted types get
     * ic_contact_no_photo.
     */
    fun loadAvatarFor(imageView: ImageView, obj: Any?) {
        if (obj == null) return
        when (obj) {
            is ContactItem -> {
                // With no usable jid, the empty profileImage still goes to loadImage, which treats
                // it as blank and shows ic_contact_no_photo.
                if (obj.profileImage.isNotEmpty()) {
                    loadImage(imageView, (obj ).profileImage, R.drawable.ic_contact_no_photo,false)
                } else {
                    val jid = (obj ).jId?.takeIf { it.isNotEmpty() }
                    if (jid != null) {
                        // isBroadcastMessage fills the isContact slot, so a broadcast item without
                        // the group flag gets ic_room_no_photo.
                        val bareJid = obj.jIdObject?.takeIf { it.isNotEmpty() } ?: Jid.of(jid).asBareJid()
                        loadContactAvatar(bareJid, imageView,obj.isTypeGroup,obj.isBroadcastMessage,obj.isPending)
                    } else {
                        loadImage(imageView, (obj ).profileImage, R.drawable.ic_contact_no_photo,false)
                    }
                }
            }
            is app.contactpick.ContactItem -> {
                loadContactAvatar(Jid.of(obj.jidList?.get(0)), imageView, false, false, false)
            }
            is Conversation -> {
                // Non-group modes use the contact's photo. A null contact or photo goes through
                // loadImage's blank path to ic_contact_no_photo.
                if (obj.mode == Conversation.MODE_MULTI || obj.mode == 2) {
                    val imagePhoto = obj.picture
                    if (imagePhoto != null) {
                            loadImage(imageView,imagePhoto ,conversationIconResource(obj),false)
                    } else {
                        imageView.setImageResource(conversationIconResource(obj))
                    }
                } else {
                    val contact2 = obj
                    loadImage(imageView, contact2?.contact?.profilePhoto, R.drawable.ic_contact_no_photo,false)
                }
            }
            is Contact -> {
                if (obj.profilePhoto != null)
                    loadImage(imageView, obj.profilePhoto ?: "",R.drawable.ic_contact_no_photo,false)
                else imageView.setImageResource(R.drawable.ic_contact_no_photo)
            }
            is Account -> {
                if (obj.avatar != null)
                    loadImage(imageView, obj.avatar?:"", R.drawable.ic_contact_no_photo,false)
                else imageView.setImageResource(R.drawable.ic_contact_no_photo)
            }
            is Message -> {
                val contact = MessageUtils.getContactFromMessage(obj)
                if (contact?.profilePhoto != null) loadImage(imageView, contact.profilePhoto ?: "", R.drawable.ic_contact_no_photo,false)
                else imageView.setImageResource(R.drawable.ic_contact_no_photo)
            }
            is MucOptions.User -> {
                if (obj.contact != null) {
                    // The user's own contact shows the current account avatar, and the early
                    // return skips the contact-photo branch.
                    if (obj.contact.isSelf) {
                        loadImage(imageView, AccountUtils.accountOrNull?.avatar, R.drawable.ic_contact_no_photo,false)
                        return
                    }
                    if ((obj).contact?.profilePhoto != null) loadImage(imageView, obj.contact?.profilePhoto ?: "", R.drawable.ic_contact_no_photo,false)
                    else imageView.setImageResource(R.drawable.ic_contact_no_photo)
                } else {
                    // Without a contact, the user counts as self only when realJid equals the
                    // current account's bare jid.
                    if (obj.realJid == AccountUtils.accountOrNull?.jid?.asBareJid()) loadImage(
                        imageView,
                        AccountUtils.accountOrNull?.avatar,R.drawable.ic_contact_no_photo, false
                    )
                    else imageView.setImageResource(R.drawable.ic_contact_no_photo)
                }
            }
            else -> {
                imageView.setImageResource(R.drawable.ic_contact_no_photo)
            }
        }
    }
    /**
     * setupOutputUri must run before FileUtilsKt.outputUri is read, because the launcher gets
     * whatever Uri that shared field holds. Nothing launches when resultCallback or the Uri is
     * null.
     */
    fun openCameraForItem(fragment: Fragment, activity: FragmentActivity, resultCallback: IntentResultLauncher<Uri>?, item: CaptureMode) {
        when (item) {
            CaptureMode.CAMERA -> {
                if (PermissionSettings.hasCameraPermission) {
                    FileUtilsKt.setupOutputUri(activity, fragment)
                    if (resultCallback != null) {
                        FileUtilsKt.outputUri?.let { resultCallback.launch(it) }
                    }
                    return
                }
                // Without the permission, CameraPermissionListener repeats the same
                // setup-then-launch steps once Dexter reports every permission granted.
                Dexter.withContext(activity)
                    .withPermissions(setOf(Manifest.permission.CAMERA))
                    .withListener(
                        CameraPermissionListener(
                            fragment,
                            activity,
                            resultCallback,
                            item
                        )
                    )
                    .check()
            }
        }
    }
}
