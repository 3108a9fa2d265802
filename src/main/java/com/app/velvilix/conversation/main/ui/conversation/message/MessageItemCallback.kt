/*
 * Diffs chat messages for a RecyclerView through DiffUtil. areItemsTheSame pairs old and new
 * entries by uuid and collage list size. areContentsTheSame compares a long set of displayed
 * fields. Only when it returns false does DiffUtil call getChangePayload, which picks one
 * MessageDataChanges value so the bound view can refresh just that part. The payload branches are
 * checked in a fixed order, so when several fields change at once only the first matching branch
 * is reported.
 */
package com.app.velvilix.conversation.main.ui.conversation.message

import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils

class MessageItemCallback : DiffUtil.ItemCallback<Message>() {

    /**
     * The result is one payload, or null, which makes the adapter bind without a payload. For
     * example, if isStarred and status both change, STAR_MESSAGE_STATUS_CHANGE is returned because
     * its branch comes before SENDING_STATUS_CHANGED.
     */
    override fun getChangePayload(oldItem: Message, newItem: Message): Any? {
        // Collage messages: no payload unless one of the collage items changed
        if (oldItem.type == 64 && newItem.type == 64) {
            // The safe calls make two null collage lists compare as equal, since null == null,
            // while a null list never equals a non-null one.
            if (oldItem.collegeMessage?.size == newItem.collegeMessage?.size
                && oldItem.collegeMessage?.count { it.isStarred } == newItem.collegeMessage?.count { it.isStarred }
                && oldItem.collegeMessage?.map { it.status } == newItem.collegeMessage?.map { it.status }
                && oldItem.collegeMessage?.map { it.fileTransferStatus } == newItem.collegeMessage?.map { it.fileTransferStatus }
                && oldItem.collegeMessage?.map { it.progress } == newItem.collegeMessage?.map { it.progress }
                && oldItem.collegeMessage?.map { it.relativeFilePath } == newItem.collegeMessage?.map { it.relativeFilePath }
            ) {
                // Once both items are type 64, no branch below is reached, so such a pair yields
                // only null or COLLAGE_ITEMS_UPDATED.
                return null
            }
            return MessageDataChanges.COLLAGE_ITEMS_UPDATED
        } else if (oldItem.isCollageLastItem != newItem.isCollageLastItem
            || oldItem.collageItemSize != newItem.collageItemSize
        ) {
            // This is reached only when at least one of the two items is not type 64.
            return MessageDataChanges.COLLAGE_LAST_ITEM_DATA_CHANGE
        } else if (oldItem.isDeleted != newItem.isDeleted) {
            return MessageDataChanges.MESSAGE_DELETE_STATUS_CHANGED
        } else if (oldItem.isStarred != newItem.isStarred) {
            return MessageDataChanges.STAR_MESSAGE_STATUS_CHANGE
        } else if (((oldItem.status == 9 || oldItem.status == 10))
            && (newItem.status == 9 || newItem.status == 10)
            && oldItem.status != newItem.status
        ) {
            // Both statuses are block/unblock statuses and they differ
            return MessageDataChanges.BLOCK_UNBLOCK_STATUS_CHANGE
        } else if ((oldItem.type == 7 || oldItem.type == 71) &&
            (newItem.type == 7 || newItem.type == 71)
            && oldItem.callStatus != newItem.callStatus
        ) {
            return MessageDataChanges.CALL_STATUS_CHANGED
        } else if (oldItem.body != newItem.body && (oldItem.type == 59) &&
            (newItem.type == 59)
        ) {
            // A body change gives this payload only when both items are type 59. Body changes on
            // other types fall through to the later checks.
            return MessageDataChanges.DISAPPEAR_STATUS_CHANGED
        } else if (
            oldItem.fileParams?.size != newItem.fileParams?.size &&
            newItem.progress == 0
        ) {
            // This needs both a fileParams size difference (null against a list also counts) and a
            // new progress of exactly 0. With progress 50 the branch is skipped.
            return MessageDataChanges.FILE_SIZE_CHANGED
        } else if (
            oldItem.cloneContact?.profilePhoto != newItem.cloneContact?.profilePhoto
        ) {
            return MessageDataChanges.MESSAGE_PROFILE_IMAGE_UPDATE
        } else if (newItem.progress == 100 && oldItem.fileTransferStatus != newItem.fileTransferStatus
            && newItem.fileTransferStatus == 209
            || (oldItem.isDownloadPending == 209
                    && oldItem.status == newItem.status)
        ) {
            // Because && binds tighter than ||, this matches either a transfer that reaches
            // progress 100 and newly switches to fileTransferStatus 209, or any pair whose old
            // isDownloadPending is 209 with an unchanged status. Placed before the progress check,
            // a step from 90 to 100 that sets 209 reports LOADING_DONE.
            return MessageDataChanges.LOADING_DONE
        } else if (oldItem.progress != newItem.progress) {
            return MessageDataChanges.DOWNLOAD_PROGRESS_CHANGED
        } else if (oldItem.fileTransferStatus != newItem.fileTransferStatus && oldItem.status == newItem.status) {
            // If status changed as well, this is skipped and SENDING_STATUS_CHANGED follows.
            return MessageDataChanges.DOWNLOAD_PROGRESS_CHANGED
        } else if (oldItem.status != newItem.status) {
            return MessageDataChanges.SENDING_STATUS_CHANGED
        } else if ((oldItem.expiresIn != 0L && newItem.expiresIn != 0L) && oldItem.expiresDate != newItem.expiresDate
        ) {
            // An expiresIn of 0 on either side skips this branch even when expiresDate differs.
            return MessageDataChanges.DISAPPEAR_EXPIRY_DATE_CHANGE
        } else if (!ReactionUtils.reactionPayloadEqual(oldItem, newItem)) {
            return MessageDataChanges.MESSAGE_REACTION_CHANGE
        } else if (oldItem.cloneContact?.displayName != newItem.cloneContact?.displayName ||
            oldItem.cloneContact?.serverName != newItem.cloneContact?.serverName
        ) {
            return MessageDataChanges.MESSAGE_SENDER_NAME_CHANGE
        } else if (!TagParticipantsUtils.isTagParticipantsAreEqual(oldItem, newItem)) {
            return MessageDataChanges.MESSAGE_TAG_PARTICIPANTS_UPDATE
        }

        // Fields checked only in areContentsTheSame, such as mimeType, localName or playbackState,
        // end up here.
        return null
    }

    /**
     * If uuids match but isDeleted flips, an old list of 3 items is compared with 0, so the pair
     * counts as different items and DiffUtil removes and inserts it. An old empty list still
     * matches, since 0 == 0.
     */
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        // A change of the deleted state compares the old collage size against 0
        return oldItem.uuid == newItem.uuid &&
                oldItem.collegeMessage?.size == newItem.collegeMessage?.let {
                    if (oldItem.isDeleted == newItem.isDeleted) it.size else 0
                }
    }

    /**
     * This returns true only when every listed field matches. A false result sends DiffUtil to
     * getChangePayload. The collage comparisons repeat the ones in getChangePayload, so a collage
     * change is never judged same-content.
     */
    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.status == newItem.status &&
                oldItem.treatAsDownloadable() == newItem.treatAsDownloadable() &&
                oldItem.cloneContact?.displayName == newItem.cloneContact?.displayName &&
                oldItem.cloneContact?.serverName == newItem.cloneContact?.serverName &&
                oldItem.cloneContact?.localName == newItem.cloneContact?.localName &&
                oldItem.cloneContact?.profilePhoto == newItem.cloneContact?.profilePhoto &&
                oldItem.needsUploading() == newItem.needsUploading() &&
                oldItem.progress == newItem.progress &&
                oldItem.fileTransferStatus == newItem.fileTransferStatus &&
                oldItem.relativeFilePath == newItem.relativeFilePath &&
                oldItem.type == newItem.type &&
                oldItem.body == newItem.body &&
                oldItem.mimeType == newItem.mimeType &&
                oldItem.isDeleted == newItem.isDeleted &&
                oldItem.fileParams?.size == newItem.fileParams?.size &&
                oldItem.bodyIsOnlyEmojis() == newItem.bodyIsOnlyEmojis() &&
                oldItem.callStatus == newItem.callStatus &&
                oldItem.isDownloadPending == newItem.isDownloadPending &&
                oldItem.isStarred == newItem.isStarred &&
                oldItem.expiresDate == newItem.expiresDate &&
                oldItem.playbackState == newItem.playbackState &&
                ReactionUtils.reactionPayloadEqual(oldItem, newItem) &&
                TagParticipantsUtils.isTagParticipantsAreEqual(oldItem, newItem) &&
                oldItem.collegeMessage?.size == newItem.collegeMessage?.size &&
                oldItem.collegeMessage?.count { it.isStarred } == newItem.collegeMessage?.count { it.isStarred } &&
                oldItem.collegeMessage?.map { it.status } == newItem.collegeMessage?.map { it.status } &&
                oldItem.collegeMessage?.map { it.fileTransferStatus } == newItem.collegeMessage?.map { it.fileTransferStatus } &&
                oldItem.collegeMessage?.map { it.relativeFilePath } == newItem.collegeMessage?.map { it.relativeFilePath } &&
                oldItem.collegeMessage?.map { it.progress } == newItem.collegeMessage?.map { it.progress } &&
                oldItem.isCollageLastItem == newItem.isCollageLastItem &&
                oldItem.collageItemSize == newItem.collageItemSize
    }
}
